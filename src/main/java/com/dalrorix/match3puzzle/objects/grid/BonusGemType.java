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
     * Cases 0 to 4 match the BONUS_TYPE constants; any other value returns null.
     */
    public static ShaderProgram GetShader(int bonusType){
        switch (bonusType){
            case 0: return Shaders.ShaderDefault;
            case 1: return Shaders.ShaderHorizontalBonus;
            case 2: return Shaders.ShaderVerticalBonus;
            case 3: return Shaders.ShaderSplashBonus;
            case 4: return Shaders.ShaderColorBonus;
        }
        return null;
    }
}
