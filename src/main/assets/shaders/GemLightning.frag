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
uniform sampler2D u_texture_disp;

// A flickering glow: the displacement texture, scrolled by the phase u_dt, brightens the region
// in moving patches.
void main()
{
    // The point inside the region, 0 to 1 on both axes.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    float flicker = texture2D(u_texture_disp, fract(p + vec2(u_dt * 0.159, u_dt * 0.08))).r;
    float glow = flicker * (0.5 + 0.5 * sin(u_dt));
    gl_FragColor = vec4(color.rgb + glow * 0.5 * color.a, color.a);
}
