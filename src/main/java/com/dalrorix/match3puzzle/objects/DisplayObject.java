/*
 * Scene-graph node for 2D sprites: each object holds a texture region, a position relative to its
 * parent, a size, scale, rotation, tint and blend mode, plus two child lists. Update and Draw
 * recurse through the tree. Background children draw before the object's own texture and
 * foreground children after it. The batch colour is multiplied on the way down, so tint and alpha
 * compound through ancestors. Positions are kept in a top-left, Y-down space and are flipped to
 * the batch's Y-up space only at the draw call, where an optional shader is swapped in by ending
 * and restarting the batch.
 */
package com.dalrorix.match3puzzle.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.dalrorix.match3puzzle.logic.Input;
import com.dalrorix.match3puzzle.logic.Tools;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffect;
import com.dalrorix.match3puzzle.resources.Shaders;

import java.util.ArrayList;

public class DisplayObject {
    private TextureRegion _Texture;
    /**
     * Offset from the parent's top-left corner, or from the screen's when there is no parent; GetX
     * and GetY add up the chain to get absolute values.
     */
    private float _x = 0;
    private float _y = 0;
    private float _w = 0;
    private float _h = 0;
    private float _Rotation = 0;
    private float _Scale = 1;
    private float _Alpha = 1;
    /**
     * Rotation and scale origin as a fraction of the size; the Y value is stored already inverted
     * for the Y-up batch (see SetHotSpot).
     */
    private float _HotspotX = 0.5f;
    private float _HotspotY = 0.5f;
    private float _R = 1;
    private float _G = 1;
    private float _B = 1;

    protected boolean _IsToDelete = false;
    private ArrayList<DisplayObject> _Childs = new ArrayList<DisplayObject>();
    /**
     * Drawn before this object's own texture so they appear behind it; foreground children are
     * drawn after it.
     */
    private ArrayList<DisplayObject> _BackgroundChilds = new ArrayList<DisplayObject>();
    private DisplayObject _Parent = null;

    private ShaderProgram _Shader = null;
    private ShaderEffect _ShaderEffect = null;

    /**
     * Blend factors applied while this object and its children draw.
     */
    private int _BlendSrcFunc = GL20.GL_SRC_ALPHA;
    private int _BlendDstFunc = GL20.GL_ONE_MINUS_SRC_ALPHA;

    public DisplayObject(){

    }

    public DisplayObject(Texture texture){
        SetTexture(texture);
    }

    public DisplayObject(TextureRegion texture){
        SetTexture(texture);
    }

    public void Update(){
        UpdateChilds();
    }

    public void Draw(SpriteBatch spr){
        // Multiplies this object's tint into the current batch colour, so nested objects compound:
        // a parent at alpha 0.5 holding a child at 0.5 leaves the batch at 0.25 while the child
        // draws. The saved colour is restored at the end.
        float r = spr.getColor().r,
              g = spr.getColor().g,
              b = spr.getColor().b,
              a = spr.getColor().a;

        spr.setColor(_R * r, _G * g, _B * b, _Alpha * a);
        spr.setBlendFunction(_BlendSrcFunc, _BlendDstFunc);

        DrawBackgroundChilds(spr);
        DrawObject(spr);
        DrawChilds(spr);

        // Blend is reset to the standard alpha blend rather than to whatever the batch had on
        // entry.
        spr.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        spr.setColor(r, g, b, a);
    }

    protected void DrawObject(SpriteBatch spr){
        // Without a texture nothing is drawn here, but children still draw. The draw call flips Y:
        // with screen height 800, y 100 and h 50 the sprite's bottom edge goes to 650. Rotation is
        // negated because the flip reverses its direction.
        if(_Texture != null){
            if(_Shader != null){
                // Switching shaders mid-batch needs end and begin so sprites already queued are
                // flushed with the previous shader; uniforms are set while the batch is stopped.
                spr.end();
                spr.setShader(_Shader);
                UpdateShader();
                spr.begin();
            }
            // Screen Y axis points up, object Y axis points down
            spr.draw(_Texture,
                    GetX(),
                    Gdx.graphics.getHeight() - (GetY() + GetH()),
                    _w * _HotspotX,
                    _h * _HotspotY,
                    _w, _h,
                    GetScale(), GetScale(),
                    -GetRotation());
            // Afterwards the default shader is installed, not the one the batch held before.
            if(_Shader != null){
                spr.end();
                spr.setShader(Shaders.ShaderDefault);
                spr.begin();
            }
        }
    }

    //region Position

    public boolean IsTouched(){
        // True only while input is held and the pointer is inside this object's absolute
        // rectangle.
        return Input.IsTouched() && IsMouseOver();
    }

    public boolean IsJustTouched(){
        return Input.IsJustTouched() && IsMouseOver();
    }

    public boolean IsMouseOver(){
        // Uses absolute X and Y with unscaled W and H, so scale and rotation do not change the hit
        // area.
        return Tools.IsRectTouched(GetX(), GetY(), GetW(), GetH());
    }

    public void SetTexture(Texture texture){
        // Wraps the whole texture in a new region.
        SetTexture(new TextureRegion(texture));
    }

    public void SetTexture(TextureRegion texture){
        _Texture = texture;
    }

    public TextureRegion GetTexture(){ return _Texture; }

    public void SetX(float x){
        _x = x;
    }

    public float GetX(){
        // Sums offsets up the parent chain, e.g. a parent at 100 and a child offset of 20 give
        // 120.
        return _Parent == null ? _x : _Parent.GetX() + _x;
    }

    public float GetCenterX(){ return GetX() + GetW() / 2; }

    /**
     * Return X position related to parent object
     */
    public float GetOffsetX(){
        return _x;
    }

    /**
     * Return Y position related to parent object
     */
    public float GetOffsetY(){
        return _y;
    }

    public void SetY(float y){
        _y = y;
    }

    public float GetY(){
        return _Parent == null ? _y : _Parent.GetY() + _y;
    }

    public float GetCenterY(){ return GetY() + GetH() / 2; }

    public void SetPosition(float x, float y){
        SetX(x);
        SetY(y);
    }

    public void SetPositionCoef(float coefX, float coefY){
        SetPositionCoefX(coefX);
        SetPositionCoefY(coefY);
    }

    public void SetPositionCoefX(float coefX){
        // The coefficient is a fraction of the parent's width (the screen's without a parent),
        // stored as an offset: 0.5 under a 400-wide parent gives offset 200.
        SetX(GetParentWidth() * coefX);
    }

    public void SetPositionCoefY(float coefY){
        SetY(GetParentHeight() * coefY);
    }

    public void SetCenterCoefX(float coefX){
        SetPositionCoefX(coefX);
        // Shifts by half the width so coefX places the centre: parent width 400, width 100 and
        // coef 0.5 give offset 150. The size must be set first.
        MoveX(-GetW() / 2);
    }

    public void SetCenterCoefY(float coefY){
        SetPositionCoefY(coefY);
        MoveY(-GetH() / 2);
    }

    public void SetCenterCoef(float coefX, float coefY){
        SetCenterCoefX(coefX);
        SetCenterCoefY(coefY);
    }

    public void SetCenterPosition(float cx, float cy){
        SetCenterX(cx);
        SetCenterY(cy);
    }

    public void SetCenterX(float x){
        SetX(x);
        // The centre setters also need the size set beforehand; the argument is an offset in the
        // parent's space.
        Move(-GetW() / 2, 0);
    }

    public void SetCenterY(float y){
        SetY(y);
        Move(0, -GetH() / 2);
    }

    public void SetW(float w){
        _w = w;
    }

    public void SetH(float h){
        _h = h;
    }

    public void SetSize(float w, float h){
        SetW(w);
        SetH(h);
    }

    public void SetSizeOfParent(){
        SetW(GetParentWidth());
        SetH(GetParentHeight());
    }

    public void ScaleToWidth(float coef){
        if(_Parent == null){
            // Keeps the texture region's aspect ratio: a 64x32 region at coef 0.5 of a 200-wide
            // reference becomes 100x50. A texture must be set; without a parent the screen width
            // is the reference.
            SetW(Gdx.graphics.getWidth() * coef);
            SetH(GetTexture().getRegionHeight() * GetW() / GetTexture().getRegionWidth());
        } else {
            SetW(_Parent.GetW() * coef);
            SetH(GetTexture().getRegionHeight() * GetW() / GetTexture().getRegionWidth());
        }
    }

    public void ScaleToFit(float maxXCoef, float maxYCoef){
        ScaleToWidth(maxXCoef);
        // Fits to width first, then rescales by height only when the result is taller than
        // maxYCoef of the parent's height.
        if(GetH() / GetParentHeight() > maxYCoef){
            ScaleToHeight(maxYCoef);
        }
    }

    public void ScaleToHeight(float coef){
        if(_Parent == null){
            SetH(Gdx.graphics.getHeight() * coef);
            // Mirror of ScaleToWidth: height is the reference and width follows the region's
            // aspect ratio.
            SetW(GetTexture().getRegionWidth() * GetH() / GetTexture().getRegionHeight());
        } else {
            SetH(_Parent.GetH() * coef);
            SetW(GetTexture().getRegionWidth() * GetH() / GetTexture().getRegionHeight());
        }
    }

    public void ScaleToSquare(float scaleCoef){
        ScaleToWidth(scaleCoef);
        // Same width-then-height check as ScaleToFit, with one coefficient for both axes.
        if(GetH() > GetParentHeight() * scaleCoef){
            ScaleToHeight(scaleCoef);
        }
    }

    public float GetW(){
        return _w;
    }

    public float GetH(){
        return _h;
    }

    public float GetParentWidth(){
        return HaveParent() ? _Parent.GetW() : Gdx.graphics.getWidth();
    }

    public float GetParentHeight(){
        return HaveParent() ? _Parent.GetH() : Gdx.graphics.getHeight();
    }

    public void MoveX(float x){
        _x += x;
    }

    public void MoveY(float y){
        _y += y;
    }

    public void Move(float x, float y){
        MoveX(x);
        MoveY(y);
    }

    public void MoveCoef(float coefX, float coefY){
        // Like Move, but the deltas are fractions of the parent's size, or of the screen's without
        // a parent.
        MoveX((_Parent == null ? Gdx.graphics.getWidth() : _Parent.GetW()) * coefX);
        MoveY((_Parent == null ? Gdx.graphics.getHeight() : _Parent.GetH()) * coefY);
    }

    //endregion Position

    //region Attributes

    public void SetScale(float val){
        _Scale = val;
    }

    public float GetScale(){
        return _Scale;
    }

    public void AddScale(float val){ _Scale += val; }

    public void SetRotation(float val){ _Rotation = val; }

    public float GetRotation(){ return _Rotation; }

    public float GetRotationRad(){ return GetRotation() * 3.14f / 180f; }

    public void Rotate(float val){ _Rotation += val; }

    /**
     * Move Hotspot of texture
     */
    public void SetHotSpot(float x, float y){
        _HotspotX = x;
        // Y is inverted because the batch measures the origin from the bottom; an argument of 0
        // means the top of the texture in object space.
        _HotspotY = 1 - y;
    }

    private void SetParent(DisplayObject parent){ _Parent = parent; }

    public boolean HaveParent(){
        return _Parent != null;
    }

    public DisplayObject GetParent(){ return _Parent; }

    //endregion Attributes

    //region Childs

    public void AddChild(DisplayObject obj){
        // Duplicates are ignored in the foreground list only. The parent link is always set to
        // this object, and the object is not taken out of a former parent's lists.
        if(!_Childs.contains(obj)){
            _Childs.add(obj);
        }
        obj.SetParent(this);
    }

    /**
     * Background children draw behind this object's own texture.
     */
    public void AddBackgroundChild(DisplayObject obj) { _BackgroundChilds.add(obj); obj.SetParent(this); }

    public boolean ContainsChild(DisplayObject obj){
        return _Childs.contains(obj) || _BackgroundChilds.contains(obj);
    }

    private void DrawChilds(SpriteBatch spr){
        // The size is read on each pass, so children appended while drawing are also drawn.
        for(int i = 0; i < _Childs.size(); i++){
            _Childs.get(i).Draw(spr);
        }
    }

    private void DrawBackgroundChilds(SpriteBatch spr) {
        for(int i = 0; i < _BackgroundChilds.size(); i++){
            _BackgroundChilds.get(i).Draw(spr);
        }
    }

    private void UpdateChilds(){
        int i = 0;
        // Foreground children update before background ones; the index loop also reaches children
        // added during the pass.
        for(i = 0; i < _Childs.size(); i++){
            _Childs.get(i).Update();
        }
        for(i = 0; i < _BackgroundChilds.size(); i++){
            _BackgroundChilds.get(i).Update();
        }
    }

    public void RemoveChild(DisplayObject obj){
        // Removes the object from both lists; its parent link stays set.
        if(_BackgroundChilds.contains(obj)){
            _BackgroundChilds.remove(obj);
        }
        if(_Childs.contains(obj)){
            _Childs.remove(obj);
        }
    }

    //endregion Childs

    //region Appearance

    /**
     * Set alpha to this object
     */
    public void SetAlpha(float value){
        _Alpha = value;
        // Clamps the value to 0..1; SetColor assigns alpha without clamping.
        if(_Alpha > 1){
            _Alpha = 1;
        }
        if(_Alpha < 0){
            _Alpha = 0;
        }
    }

    /**
     * Return alpha of this object related to parent alpha
     */
    public float GetAlpha(){
        // Product up the chain: own 0.5 under a parent at 0.5 returns 0.25. Draw uses the object's
        // own alpha and relies on the batch colour for compounding.
        return _Alpha * (HaveParent() ? _Parent.GetAlpha() : 1);
    }

    /**
     * Return Alpha of this object
     */
    public float GetOwnAlpha(){
        return _Alpha;
    }

    public void SetColor(float r, float g, float b, float a){
        _R = r;
        _G = g;
        _B = b;
        _Alpha = a;
    }

    public void SetColor(int color){
        // libGDX Color(int) reads the value as RGBA8888.
        Color c = new Color(color);
        _R = c.r;
        _G = c.g;
        _B = c.b;
        _Alpha = c.a;
    }

    public void SetBlendMultiply(){
        // A destination factor of ONE adds the source colour onto what is already drawn instead of
        // blending over it.
        _BlendSrcFunc = GL20.GL_SRC_ALPHA;
        _BlendDstFunc = GL20.GL_ONE;
    }

    /**
     * Return true if Object is marked to delete
     */
    public boolean IsToDelete(){ return _IsToDelete; }

    /**
     * Mark Object to delete
     */
    public void SetToDelete(){ _IsToDelete = true; }

    public void SetShaderEffect(ShaderEffect effect){
        _ShaderEffect = effect;
        // A null effect falls back to the default shader, so DrawObject still swaps shaders around
        // the draw.
        if(_ShaderEffect == null){
            SetShader(Shaders.ShaderDefault);
        } else {
            SetShader(_ShaderEffect.GetShader());
        }
    }

    //endregion Appearance

    //region Shader

    public void SetShader(ShaderProgram shader){
        _Shader = shader;
    }

    private void UpdateShader(){
        // Uniforms can only be set while the program is bound. The region's UV bounds are passed
        // so the shader can locate the sprite inside an atlas texture; the effect and the subclass
        // hook then add their own uniforms.
        _Shader.begin();
        {
            Put("u_u1", GetTexture().getU());
            Put("u_u2", GetTexture().getU2());
            Put("u_v1", GetTexture().getV());
            Put("u_v2", GetTexture().getV2());

            if(_ShaderEffect != null) {
                _ShaderEffect.UpdateShader();
            }

            OnUpdateShader();
        }
        _Shader.end();
    }

    /**
     * Hook for subclasses to set extra uniforms; it runs while the shader is bound.
     */
    protected void OnUpdateShader(){

    }

    protected void Put(String location, float v){
        // Looks up the uniform location by name on every call.
        _Shader.setUniformf(_Shader.getUniformLocation(location), v);
    }

    //endregion Shader
}
