/*
 * Star particle that drifts by a fixed random step each update, spins in step with its horizontal
 * drift and fades until it marks itself for deletion, which its owner must act on.
 */
package com.dalrorix.match3puzzle.objects.decorate;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class StarEffect extends DisplayObject {
    private float _MoveX;
    private float _MoveY;

    public StarEffect(){
        SetTexture(TextureInterface.TexStarFill);

        // Steps are fractions of the screen width: up to plus or minus 0.0025 horizontally and
        // 0.005 vertically per update.
        _MoveX = (float)((Math.random() - 0.5) * 0.005f * Globals.Width);
        _MoveY = (float)((Math.random() - 0.5) * 0.01f * Globals.Width);
    }

    @Override
    public void Update() {
        super.Update();

        Move(_MoveX, _MoveY);         // Move star
        SetAlpha(GetAlpha() - 0.025f * Globals.DeltaTime);       // Alpha is decreasing
        // Alpha reaches exactly 0 because SetAlpha clamps negative values.
        if(GetAlpha() == 0){                                    // Mark Object to delete when alpha is 0
            SetToDelete();
        }

        Rotate(_MoveX);                                         // Rotate star
    }
}
