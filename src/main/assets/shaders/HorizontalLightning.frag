#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float u_u1;
uniform float u_u2;
uniform float u_v1;
uniform float u_v2;
uniform float u_dt;
uniform float u_random;
uniform float u_part_size;
uniform sampler2D u_texture_disp;

// A lightning bolt along the strip: each part (u_part_size of the length) is shifted across the
// strip by the displacement texture, read at the part's place, this bolt's u_random and the phase
// u_dt, so the bolt zigzags and flickers.
void main()
{
    // The point inside the region, 0 to 1 on both axes.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    float part = floor(p.x / u_part_size) * u_part_size;
    float shift = texture2D(u_texture_disp, fract(vec2(part + u_random, u_dt * 0.159))).r - 0.5;
    float across = clamp(p.y + shift * 0.6, 0.0, 1.0);
    vec4 color = v_color * texture2D(u_texture, vec2(v_texCoords.x, u_v1 + across * (u_v2 - u_v1)));
    gl_FragColor = vec4(color.rgb, color.a * (0.7 + 0.3 * sin(u_dt * 8.0 + u_random * 6.2831)));
}
