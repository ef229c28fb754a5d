/*
 * Base for objects that live on the game grid. It keeps the integer grid cell apart from the pixel
 * destination the object moves toward. Update chooses one of two modes. In normal mode the object
 * accelerates toward its destination and snaps onto it. In falling mode it uses gravity with a
 * bounce until it settles. Subclasses read _IsActive for their own effects, and PlaceAtGrid,
 * MoveToGridPosition and SetPosition all rewrite the destination.
 */
package com.dalrorix.match3puzzle.objects.grid;

import com.badlogic.gdx.Gdx;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;

public class GridObject extends DisplayObject {
    protected static final float MOVE_SPEED_INC_COEF = 0.0015f;

    protected int _GridX = 0;
    protected int _GridY = 0;

    protected boolean _IsActive = false;

    protected float _DestX = 0;
    protected float _DestY = 0;

    protected float _MoveX = 0, _MoveY = 0;
    protected float _MoveInc;

    private boolean _IsFalling = false;

    public GridObject(){
        InitDefaultParameters();
    }

    private void InitDefaultParameters() {
        // Acceleration scales with screen width. On a 1000-pixel-wide screen, speed grows by 1.5
        // pixels per DeltaTime unit.
        _MoveInc = MOVE_SPEED_INC_COEF*Gdx.graphics.getWidth();
    }

    @Override
    public void Update() {
        super.Update();

        if(_IsFalling) UpdateFalling();
        else UpdateMovement();
    }

    /**
     * Velocity on each axis builds up toward the destination. Once the remaining gap is smaller
     * than the current speed, the object snaps onto the destination and that axis's speed resets.
     * This is what lets IsAtDestination's exact comparison succeed.
     */
    protected void UpdateMovement(){
        if(GetX() != _DestX){
            if(GetX() < _DestX) _MoveX += _MoveInc*Globals.DeltaTime;
            if(GetX() > _DestX) _MoveX -= _MoveInc*Globals.DeltaTime;
            if(Math.abs(GetX() - _DestX) < Math.abs(_MoveX)){
                SetX(_DestX);
                _MoveX = 0;
            }
        }

        if(GetY() != _DestY){
            if(GetY() < _DestY) _MoveY += _MoveInc*Globals.DeltaTime;
            if(GetY() > _DestY) _MoveY -= _MoveInc*Globals.DeltaTime;
            if(Math.abs(GetY() - _DestY) < Math.abs(_MoveY)){
                SetY(_DestY);
                _MoveY = 0;
            }
        }

        Move(_MoveX, _MoveY);
    }

    private void UpdateFalling() {
        if(_MoveX != 0){
            _MoveX *= 0.95f;
        }
        // Vertical speed grows while the object is above its destination. A landing faster than 1%
        // of the screen height reverses the speed and divides it by 9 to 12, giving a small random
        // bounce. A slower landing settles exactly on the destination and leaves falling mode.
        if(GetY() < _DestY) _MoveY += _MoveInc*Globals.DeltaTime;
        if(GetY() + _MoveY >= _DestY){
            if(_MoveY > Globals.Height * 0.01f) _MoveY = (float) ((-_MoveY)/(9 + Math.random() * 3));
            else{
                SetY(_DestY);
                _MoveY = 0;
                _IsFalling = false;
            }
        }

        Move(_MoveX, _MoveY);
    }

    public void Fall() {
        _IsFalling = true;
    }

    public void FallOutOfScreen() {
        Fall();
        _DestY = Globals.Height * 1.1f;
        // Sets a random sideways drift of up to ±7.5% of the object's width. The drift then decays
        // by 5% per update while falling.
        _MoveX = (float) ((-0.5 + Math.random()) * GetW() * 0.15f);
    }

    /**
     * Also moves the destination to the new position, so the object stays where it was placed
     * instead of sliding back to its old target.
     */
    @Override
    public void SetPosition(float x, float y) {
        super.SetPosition(x, y);
        SetDestination(x, y);
    }

    public void SetGridPosition(int gridX, int gridY) {
        _GridX = gridX;
        _GridY = gridY;
    }

    /**
     * Snaps straight to the cell with no animation. The cell-centred destination is computed first
     * and then used as the position.
     */
    public void PlaceAtGrid(int gridX, int gridY) {
        MoveToGridPosition(gridX, gridY);
        SetPosition(_DestX, _DestY);
    }

    public void MoveToGridPosition(int gridX, int gridY) {
        SetGridPosition(gridX, gridY);
        // Uses the same centring formula as the Gem constructor: the cell origin plus half the
        // space left over inside the cell.
        SetDestination(GameProcess.GemOffsetX + gridX * GameProcess.GemSize + (GameProcess.GemSize - GetW())/2,
                GameProcess.GemOffsetY + gridY * GameProcess.GemSize + (GameProcess.GemSize - GetH())/2);
    }

    public void SetDestination(float destX, float destY) {
        _DestX = destX;
        _DestY = destY;
    }

    public int GetGridX() {
        return _GridX;
    }

    public int GetGridY() {
        return _GridY;
    }

    public void Activate(){
        _IsActive = true;
    }

    public void Deactivate(){
        _IsActive = false;
    }

    public boolean IsActive(){
        return _IsActive;
    }

    public boolean IsAtDestination(){
        return _DestX == GetX() && _DestY == GetY();
    }
}
