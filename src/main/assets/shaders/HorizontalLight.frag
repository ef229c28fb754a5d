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
uniform float u_light_distance;

// A light sweeping across from left to right: u_dt is where the light stands (it runs from
// before 0 to past 1), u_light_distance how far it reaches on each side.
void main()
{
    // The point inside the region, 0 to 1 on both axes.
    vec2 p = vec2((v_texCoords.x - u_u1) / (u_u2 - u_u1), (v_texCoords.y - u_v1) / (u_v2 - u_v1));
    vec4 color = v_color * texture2D(u_texture, v_texCoords);
    float light = clamp(1.0 - abs(p.x + p.y * 0.3 - u_dt) / u_light_distance, 0.0, 1.0);
    gl_FragColor = vec4(color.rgb + light * 0.6 * color.a, color.a);
}
