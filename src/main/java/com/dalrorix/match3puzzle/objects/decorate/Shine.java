/*
 * Twinkle that runs only once attached to a parent. Each cycle picks a random centre at 20 to 80
 * percent of the parent and a random speed, grows to 0.125 of the parent's width while spinning,
 * and shrinks back to nothing. It then waits a random 20 to 40 units of DeltaTime before the next
 * cycle.
 */
package com.dalrorix.match3puzzle.objects.decorate;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class Shine extends DisplayObject {

    private float _Speed = 0;
    private float _ScaleCoef = 0;
    private float _Timer = 0;
    private float _CX = 0, _CY = 0;

    public Shine(){
        SetTexture(TextureInterface.TexShine);
        SetHotSpot(0.5f, 0.5f);
    }

    @Override
    public void Update() {
        super.Update();
        if(GetParent() != null) {
            UpdateShine();
        }
    }

    private void UpdateShine(){
        // The timer starts at 0, so the first cycle begins on the first update.
        if(_Timer > 0){
            _Timer -= Globals.DeltaTime;
        } else {
            if(_Speed == 0){
                // A speed of 0 marks the start of a cycle; the growth step is 0.0017 to 0.0067 per
                // update.
                _Speed = 0.0017f + (float)Math.random() * 0.005f;
                _CX = (float)Math.random() * 0.6f + 0.2f;
                _CY = (float)Math.random() * 0.6f + 0.2f;
            }

            _ScaleCoef += _Speed;
            if(_ScaleCoef < 0){
                _ScaleCoef = 0;
            }
            if(_ScaleCoef > 0.125f){
                _ScaleCoef = 0.125f;
            }

            ScaleToWidth(_ScaleCoef);
            // Spin uses the speed's magnitude, so the shine keeps turning the same way while it
            // shrinks.
            Rotate(Math.abs(_Speed) * 100f);

            SetCenterCoef(_CX, _CY);

            if(_ScaleCoef >= 0.125f && _Speed > 0){
                _Speed = -_Speed;
            }

            if(_ScaleCoef <= 0 && _Speed < 0){
                _Speed = 0;
                _Timer = (float)(20 + Math.random() * 20);
            }
        }
    }
}
