/*
 * Glow sprite 2.25 times a gem's size whose alpha starts at 0, rises by 0.0075 per update, then
 * keeps pulsing between 0.75 and 1.
 */
package com.dalrorix.match3puzzle.objects.decorate;

import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

/**
 * Class that contains object of light behind gem
 */
public class GemLight extends DisplayObject {
    private float _AlphaSpeed = 0.0075f;

    public GemLight(){
        SetTexture(TextureInterface.TexGemLight);
        SetSize(GameProcess.GemSize * 2.25f, GameProcess.GemSize * 2.25f);
        SetAlpha(0);
    }

    @Override
    public void Update() {
        super.Update();

        // The lower bound only flips a falling speed, so the first fade-in from 0 passes 0.75
        // unchanged; steps are per update, not scaled by frame time.
        if(GetAlpha() >= 1.0f && _AlphaSpeed > 0){
            _AlphaSpeed = -_AlphaSpeed;
        }
        if(GetAlpha() <= 0.75f && _AlphaSpeed < 0){
            _AlphaSpeed = -_AlphaSpeed;
        }

        SetAlpha(GetAlpha() + _AlphaSpeed);
    }
}
