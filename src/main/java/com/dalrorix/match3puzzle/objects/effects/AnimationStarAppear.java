/*
 * Drives a delayed pop-in for another display object, not for itself. The constructor hides the
 * parent by zeroing its alpha and sets a delay that grows with the star number. Each Update counts
 * that delay down, then plays the matching star sound once. After that it fades the parent in
 * while the parent's scale first grows and then shrinks back, and it pins the scale to 1 at the
 * end.
 */
package com.dalrorix.match3puzzle.objects.effects;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.GameSound;

public class AnimationStarAppear extends DisplayObject {
    private float _AlphaSpeed = 0.05f;
    private float _ScaleSpeed = 0.05f;

    private boolean _IsAnimationEnded = false;
    private boolean _IsSoundPlayed = false;
    private float _Delay = 0;

    private int _StarNum = 0;

    private DisplayObject _Parent;

    public AnimationStarAppear(DisplayObject parent, int starNum) {
        _Parent = parent;
        _Parent.SetAlpha(0);

        _StarNum = starNum;
        // Stars appear one after another: star 0 waits 30 DeltaTime units, star 1 waits 50 and
        // star 2 waits 70.
        _Delay = _StarNum * 20 + 30;
    }

    @Override
    public void Update() {
        super.Update();
        if(!_IsAnimationEnded){
            _Delay -= Globals.DeltaTime;
            if(_Delay > 0){
                return;
            }

            // The flag makes the sound play only on the first update after the delay runs out, and
            // only for star numbers 0 to 2.
            if(!_IsSoundPlayed){
                switch (_StarNum){
                    case 0: GameSound.PlaySound(GameSound.SoundStar1);  break;
                    case 1: GameSound.PlaySound(GameSound.SoundStar2);  break;
                    case 2: GameSound.PlaySound(GameSound.SoundStar3);  break;
                }
                _IsSoundPlayed = true;
            }

            _Parent.SetAlpha(_Parent.GetOwnAlpha()+ _AlphaSpeed);

            _Parent.SetScale(_Parent.GetScale() + _ScaleSpeed);

            // Scale speed starts at 0.05 and loses 0.005 per update, so it reaches zero after ten
            // updates and then goes negative. That turns the growth into a shrink and gives an
            // overshoot-and-settle pop.
            _ScaleSpeed -= 0.005f;

            // The animation ends only once the parent is fully opaque, the scale is shrinking and
            // the scale has come back to 1 or below. The scale is then snapped to exactly 1.
            if(_Parent.GetAlpha() == 1 && _ScaleSpeed < 0 && _Parent.GetScale() <= 1){
                _Parent.SetScale(1);
                _IsAnimationEnded = true;
            }
        }
    }
}
