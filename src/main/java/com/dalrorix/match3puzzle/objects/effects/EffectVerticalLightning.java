/*
 * Shows a short-lived vertical lightning strip down one whole grid column. The constructor sizes
 * and places the strip over column gridX and stacks five vertical Light children on it. Update
 * counts down a timer and marks the effect for deletion when it runs out.
 */
package com.dalrorix.match3puzzle.objects.effects;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;

public class EffectVerticalLightning extends DisplayObject {
    private static final int TIMER_DEFAULT = 25;
    private static final int NUM_OF_LIGHT = 5;

    private float _Timer = TIMER_DEFAULT;

    public EffectVerticalLightning(int gridX) {
        SetSize(GameProcess.GemSize, GameProcess.GemSize * GameProcess.GRID_HEIGHT);

        SetPosition(GameProcess.GemOffsetX + gridX * GameProcess.GemSize, GameProcess.GemOffsetY);

        for(int i = 0; i < NUM_OF_LIGHT; i++){
            Light light = new Light(false);
            AddChild(light);
            // Each light sits with its horizontal centre at 70% of its width.
            light.SetCenterCoefX(0.7f);
        }
    }

    @Override
    public void Update() {
        super.Update();

        // The effect deletes itself once the 25-unit timer reaches zero or below.
        _Timer -= Globals.DeltaTime;
        if(_Timer <= 0){
            SetToDelete();
        }
    }
}
