/*
 * Builds a screen-covering backdrop: it is scaled to full screen width, scaled to full screen
 * height if that leaves gaps, then centred, so one axis may overflow.
 */
package com.dalrorix.match3puzzle.objects.decorate;

import com.badlogic.gdx.graphics.Texture;
import com.dalrorix.match3puzzle.objects.DisplayObject;

/**
 * Class that contains in-game background object
 */
public class Background extends DisplayObject {
    public Background(Texture tex){
        SetTexture(tex);
        ScaleToWidth(1);
        if (GetH() < GetParentHeight()) {
            ScaleToHeight(1);
        }
        SetCenterCoef(0.5f, 0.5f);
    }
}
