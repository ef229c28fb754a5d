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

// Line gem (vertical): a bright band down the middle column of the gem, pulsing with u_dt.
void main()
{
    // The point inside the region, 0 to 1 on both axes.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    float band = clamp(1.0 - abs(p.x - 0.5) * 6.0, 0.0, 1.0) * (0.6 + 0.4 * sin(u_dt));
    gl_FragColor = vec4(color.rgb + band * color.a, color.a);
}
