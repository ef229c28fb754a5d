/*
 * Arcade game scene: ending the game queues the arcade menu, submits the score as the arcade
 * record and logs an analytics event.
 */
package com.dalrorix.match3puzzle.scenes;

import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;

// сцена аркадного режима
public class SceneGameArcade extends SceneGame
{
    protected void EndGame()
    {
        SceneManager.Get().SetScene(SceneType.SCENE_MENU_ARCADE);
        GoogleApi.Get().SetArcadeRecord(_Score);
        GoogleAnalyticsApi.Get().SendEvent("ARCADE_ENDED");
    }

    protected void UpdateButtons()
    {
        // Back ends the game through OnGameOver instead of leaving directly.
        if(_ButtonBack.IsPressed())
            OnGameOver();
    }
}
