/*
 * A grid gem built on GridObject's movement, adding its visual states. Update runs these in order
 * each frame: the scale pulse, the rotation wobble, drag tracking and burning. The active flag
 * drives the pulse and wobble. StartDrag and IsStopDragging bracket a touch-drag whose offset is
 * read through GetDragX and GetDragY. Burn starts a particle effect and fade, and IsDisappeared
 * reports when that burn has finished or the gem has fallen below the screen.
 */
package com.dalrorix.match3puzzle.objects.grid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.Input;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.decorate.GemLight;
import com.dalrorix.match3puzzle.resources.Particles;
import com.dalrorix.match3puzzle.resources.Shaders;
import com.dalrorix.match3puzzle.resources.textures.Textures;

public class Gem extends GridObject {
    /**
     * Resting scale, slightly above 1. UpdateScaleEffect returns the gem to it when the gem is
     * deactivated.
     */
    private static final float DEFAULT_SCALE = 1.05f;

    private static final float ROTATION_SPEED = 0.75f;
    private static final float MAX_ROTATION_OFFSET = 20;

    private static final float MAX_ACTIVE_SCALE = 1.15f;
    private static final float SCALE_SPEED_INCREMENT = 0.01f;

    private int _GemType = 0;

    private float _RotationSpeed = ROTATION_SPEED;

    private boolean _IsDragging = false;
    private float _StartDragX = 0;
    private float _StartDragY = 0;
    private float _DragX = 0, _DragY = 0;
    
    /**
     * Stays null until Burn is called. UpdateBurning, DrawObject and IsDisappeared only touch it
     * while _IsBurning is true.
     */
    private ParticleEffect _ParticleBurn;
    private boolean _IsBurning = false;
    private int _BurningTimer = 0;

    private boolean _IsCollectedByBonus = false;

    private boolean _IsBonus = false;
    private int _BonusType = BonusGemType.BONUS_TYPE_NONE;

    private float _ShaderDT = 0;

    public Gem(int gemType, int gridX, int gridY) {
        SetType(gemType);
        // The gem fills 90% of a cell and is inset by half the leftover. With GemSize 100 it is 90
        // wide and sits 5 pixels in from the cell edge.
        SetSize(GameProcess.GemSize * 0.9f, GameProcess.GemSize * 0.9f);
        SetGridPosition(gridX, gridY);
        SetPosition(GameProcess.GemOffsetX + gridX * GameProcess.GemSize + (GameProcess.GemSize - GetW())/2,
                GameProcess.GemOffsetY + gridY * GameProcess.GemSize + (GameProcess.GemSize - GetH())/2);
        SetScale(DEFAULT_SCALE);
    }

    public void SetType(int gemType) {
        _GemType = gemType;
        SetGemTexture();
    }

    private void SetGemTexture() {
        // The gem sheet holds 128-pixel tiles in three columns. Type 4, for example, picks column
        // 1 and row 1, which is the region at (128, 128).
        int tx = (_GemType % 3) * 128;
        int ty = (_GemType / 3) * 128;
        SetTexture(new TextureRegion(Textures.TexGems, tx, ty, 128, 128));
    }

    @Override
    public void Update() {
        super.Update();
        UpdateScaleEffect();
        UpdateRotationEffect();
        UpdateDragging();
        UpdateBurning();
    }

    private void UpdateBurning() {
        if(_IsBurning){
            _BurningTimer++;
            if(GetAlpha() > 0){
                SetAlpha(GetAlpha() - 0.04f * Globals.DeltaTime);
            }
            // The constant is 1/60, so each DeltaTime unit advances the particle effect by one
            // sixtieth of a second.
            _ParticleBurn.update(0.01666666666666666666666666666667f * Globals.DeltaTime);
        }
    }

    @Override
    public void DrawObject(SpriteBatch spr) {
        super.DrawObject(spr);
        if(_IsBurning){
            _ParticleBurn.draw(spr);
        }
    }

    @Override
    protected void OnUpdateShader() {
        // The shader time value climbs by 0.015 per DeltaTime unit and wraps to 0 at 1, about
        // every 67 units.
        _ShaderDT += 0.015f*Globals.DeltaTime;
        if(_ShaderDT >= 1){
            _ShaderDT = 0;
        }
        Put("u_dt", _ShaderDT);
    }

    private void UpdateDragging() {
        if(_IsDragging){
            _DragX = Input.GetTouchX();
            _DragY = Input.GetTouchY();
        }
    }

    /**
     * While active, the gem wobbles between roughly -20 and +20 degrees at 0.75 degrees per
     * update. When inactive, the rotation decays by 10% per update and snaps to 0 once it is under
     * one degree.
     */
    private void UpdateRotationEffect() {
        if(_IsActive){
            SetRotation(GetRotation() + _RotationSpeed);
            if(GetRotation() > MAX_ROTATION_OFFSET && _RotationSpeed > 0){
                _RotationSpeed = -ROTATION_SPEED;
            }
            if(GetRotation() < -MAX_ROTATION_OFFSET && _RotationSpeed < 0){
                _RotationSpeed = ROTATION_SPEED;
            }
        }

        if(!_IsActive && GetRotation() != 0){
            SetRotation(GetRotation() * 0.9f);
            if(Math.abs(GetRotation()) < 1){
                SetRotation(0);
            }
        }
    }

    /**
     * Active gems grow toward 1.15. Inactive gems shrink back and are clamped so they never fall
     * below 1.05.
     */
    private void UpdateScaleEffect() {
        if(_IsActive){
            if(GetScale() < MAX_ACTIVE_SCALE){
                SetScale(GetScale() + SCALE_SPEED_INCREMENT * Globals.DeltaTime);
            }
        }

        if(!_IsActive){
            if(GetScale() > DEFAULT_SCALE){
                SetScale(GetScale() - SCALE_SPEED_INCREMENT * Globals.DeltaTime);
                if(GetScale() < DEFAULT_SCALE) SetScale(DEFAULT_SCALE);
            }
        }
    }

    public int GetGemType() {
        return _GemType;
    }

    public void StartDrag() {
        _IsDragging = true;
        // Start and current positions begin equal, so the drag offset starts at zero.
        _DragX = _StartDragX = Input.GetTouchX();
        _DragY = _StartDragY = Input.GetTouchY();
    }

    public boolean IsDragging() {
        return _IsDragging;
    }

    /**
     * Returns true only once, on the first check after the touch is released. Later calls return
     * false because dragging has been cleared.
     */
    public boolean IsStopDragging(){
        if(!_IsDragging) return false;
        if(!Input.IsTouched()){
            _IsDragging = false;
            return true;
        }
        return false;
    }

    public float GetDragX() {
        return _DragX - _StartDragX;
    }

    public float GetDragY() {
        return  _DragY - _StartDragY;
    }

    /**
     * Every call with a bonus type other than none adds another GemLight behind the gem. Setting
     * the type back to none restores the default shader but leaves any lights already added.
     */
    public void SetBonusType(int bonusType) {
        if(bonusType == BonusGemType.BONUS_TYPE_NONE){
            _IsBonus = false;
            _BonusType = BonusGemType.BONUS_TYPE_NONE;

            SetShader(Shaders.ShaderDefault);
            return;
        }

        _IsBonus = true;
        _BonusType = bonusType;

        SetShader(BonusGemType.GetShader(_BonusType));

        GemLight gl = new GemLight();
        AddBackgroundChild(gl);
        gl.SetCenterCoef(0.5f, 0.5f);
    }

    public boolean IsBonus() {
        return _IsBonus;
    }

    public int GetBonusType() {
        return _BonusType;
    }

    public void Burn(){
        _IsBurning = true;
        _ParticleBurn = Particles.GetGemParticleEffect();
        // The particle's vertical coordinate is the screen height minus the gem centre, which
        // flips the vertical axis between the gem's coordinates and the particle's.
        _ParticleBurn.setPosition(GetCenterX(),Gdx.graphics.getHeight() - GetCenterY());
        _ParticleBurn.start();
    }

    public boolean IsDisappeared(){
        // A burning gem counts as gone when its particles complete or after 400 updates, whichever
        // comes first. A falling gem counts as gone once its top edge reaches the screen height.
        if(_IsBurning && (_ParticleBurn.isComplete() || _BurningTimer >= 400)) return true;
        if(GetY() >= Globals.Height) return true;
        return false;
    }

    public void SetCollectedByBonus(){
        _IsCollectedByBonus = true;
    }

    public boolean IsCollectedByBonus() {
        return _IsCollectedByBonus;
    }
}
