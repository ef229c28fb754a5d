/*
 * A single lightning sprite that takes its texture, lightning shader and size from its
 * orientation. It is used as a child by the row and column lightning effects.
 */
package com.dalrorix.match3puzzle.objects.effects;

import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectLightning;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class Light extends DisplayObject {
    public Light(boolean isHorizontal) {
        SetTexture(isHorizontal ? TextureInterface.TexHorizontalLightning : TextureInterface.TexVerticalLightning);
        SetShaderEffect(new ShaderEffectLightning(isHorizontal));

        // A horizontal light spans the full grid width and one gem tall. A vertical one is one gem
        // wide and spans the full grid height.
        SetSize((isHorizontal ? GameProcess.GRID_WIDTH : 1) * GameProcess.GemSize, (isHorizontal ? 1 : GameProcess.GRID_HEIGHT) * GameProcess.GemSize);
    }
}
