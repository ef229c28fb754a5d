/*
 * Animates an icon that idles and now and then hops: on each Update while waiting it has about a
 * 1% chance to start a jump. A jump starts with a random negative Y speed and spins at that same
 * rate in a random direction. A constant per-frame increase pulls the speed back, and the icon
 * snaps to its start height on landing.
 */
package com.dalrorix.match3puzzle.objects.gui.shop_items.elements;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.objects.DisplayObject;

public class BonusJumping extends DisplayObject {

    private float _MoveYSpeed = 0;
    private float _RotateSpeed = 0;
    private float _StartY;

    private static final int STATE_WAITING = 0;
    private static final int STATE_JUMPING = 1;

    private int _State = STATE_WAITING;

    public void Update() {
        super.Update();

        switch (_State) {

            case STATE_WAITING:
                if (Math.random() > 0.99f) {
                    Jump();
                }
                break;

            case STATE_JUMPING:
                Move(0.0f, _MoveYSpeed);
                Rotate(_RotateSpeed);

                _MoveYSpeed += 0.001f * Globals.Height;
                // The positive-speed check makes sure the icon has passed the apex before the
                // landing test can end the jump.
                if (_MoveYSpeed > 0 && GetOffsetY() >= _StartY) {
                    SetY(_StartY);
                    _State = STATE_WAITING;
                }
                break;
        }
    }

    private void Jump() {

        _StartY = GetOffsetY();
        _MoveYSpeed = (float) (-(0.005f + 0.007f * Math.random()) * Globals.Height);
        _RotateSpeed = (Math.random() > 0.5 ? _MoveYSpeed : -_MoveYSpeed);
        _State = STATE_JUMPING;
    }
}
