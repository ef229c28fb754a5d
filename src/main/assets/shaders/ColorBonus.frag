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

// Colour gem: the gem's shape shines in colours that run through the rainbow with u_dt.
void main()
{
    // The point inside the region, 0 to 1 on both axes.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    float phase = u_dt + (p.x + p.y) * 3.0;
    vec3 rainbow = 0.5 + 0.5 * vec3(sin(phase), sin(phase + 2.094), sin(phase + 4.188));
    gl_FragColor = vec4(mix(color.rgb, rainbow, 0.6), color.a);
}
