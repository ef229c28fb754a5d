/*
 * Shown when a level is failed: on creation it sends a failure event with the level id to
 * analytics and offers two choices. Play switches to the scene type that
 * GameProcess.GetGameSceneType returns. The OK button, relabeled as Menu, fades the window out and
 * switches to level select.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

public class WindowGameEnded extends Window {

    private Button _ButtonPlay;

    public WindowGameEnded() {
        super(0.5f, 0.65f);

        AddText(Vocab.TextGameEnded[Vocab.Lang], 0.35f);
        AddButtonOk(0.35f, 0.82f);

        GoogleAnalyticsApi.Get().SendEvent("FAILED: " + GameProcess.LevelId);

        InitButtons();
    }

    private void InitButtons(){
        // Reuses the OK button created by AddButtonOk and only replaces its text.
        _ButtonOk.SetText(Vocab.TextMenu[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);

        _ButtonPlay = new Button(TextureInterface.TexButtonOrange);
        AddChild(_ButtonPlay);
        _ButtonPlay.ScaleToWidth(0.35f);
        _ButtonPlay.SetText(Vocab.TextPlay[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
        _ButtonPlay.SetCenterCoef(0.5f, 0.6f);
    }

    @Override
    protected void UpdateWindow() {

        if (_ButtonPlay.IsPressed()) {
            // Unlike OK, Play starts no fade-out before changing scene.
            SceneManager.Get().SetScene(GameProcess.GetGameSceneType());
        }

        if (_ButtonOk.IsPressed()) {
            Disappear();
            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }

    }

}
