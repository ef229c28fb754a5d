/*
 * Integer codes for gem bonus kinds, plus a lookup that maps each code to the shader used to draw
 * a gem of that kind.
 */
package com.dalrorix.match3puzzle.objects.grid;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.dalrorix.match3puzzle.resources.Shaders;

public class BonusGemType {
    public static final int BONUS_TYPE_NONE = 0;

    public static final int BONUS_TYPE_HORIZONTAL = 1;
    public static final int BONUS_TYPE_VERTICAL = 2;
    public static final int BONUS_TYPE_SPLASH = 3;

    public static final int BONUS_TYPE_COLOR= 4;

    /**
     * Codes 0 to 4 each map to a shader, and any other value returns null. Gem.SetBonusType passes
     * this result straight to SetShader.
     */
    public static ShaderProgram GetShader(int bonusType){
        switch (bonusType){
            case BONUS_TYPE_NONE: return Shaders.ShaderDefault;
            case BONUS_TYPE_HORIZONTAL: return Shaders.ShaderHorizontalBonus;
            case BONUS_TYPE_VERTICAL: return Shaders.ShaderVerticalBonus;
            case BONUS_TYPE_SPLASH: return Shaders.ShaderSplashBonus;
            case BONUS_TYPE_COLOR: return Shaders.ShaderColorBonus;
        }
        return null;
    }
}
