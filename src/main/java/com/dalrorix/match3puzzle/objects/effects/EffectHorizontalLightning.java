/*
 * Shows a short-lived horizontal lightning strip across one whole grid row. The constructor sizes
 * and places the strip over row gridY and stacks five horizontal Light children on it. Update
 * counts down a timer and marks the effect for deletion when it runs out.
 */
package com.dalrorix.match3puzzle.objects.effects;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;

public class EffectHorizontalLightning extends DisplayObject {
    private static final int TIMER_DEFAULT = 25;
    private static final int NUM_OF_LIGHT = 5;

    private float _Timer = TIMER_DEFAULT;

    public EffectHorizontalLightning(int gridY) {
        SetSize(GameProcess.GemSize * GameProcess.GRID_WIDTH, GameProcess.GemSize);

        SetPosition(GameProcess.GemOffsetX, GameProcess.GemOffsetY + gridY * GameProcess.GemSize);

        for(int i = 0; i < NUM_OF_LIGHT; i++){
            Light light = new Light(true);
            AddChild(light);
            // Each light sits with its vertical centre at 78% of its height.
            light.SetCenterCoefY(0.78f);
        }
    }

    @Override
    public void Update() {
        super.Update();

        // The timer starts at 25 DeltaTime units, so the strip stays for roughly 25 frame-time
        // units.
        _Timer -= Globals.DeltaTime;
        if(_Timer <= 0){
            SetToDelete();
        }
    }
}
