/*
 * Shown when a level is won: on creation it draws three empty star slots, places the earned filled
 * stars over them, shows the coin reward, notifies achievements and sends analytics events. The
 * completion sound plays on the first UpdateWindow call, once the fade-in has finished. OK fades
 * the window and moves to the next level in the pack, or to level select after the last one. Share
 * passes the level id to GoogleApi while sharing is allowed.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.game_logic.Achievments;
import com.dalrorix.match3puzzle.logic.game_logic.Economics;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.logic.levels.LevelPack;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.effects.AnimationStarAppear;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemLightning;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.GameSound;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

public class WindowLevelComplete extends Window {

    private Button _ButtonShare;
    private boolean _IsSoundPlayed = false;

    public WindowLevelComplete(int rating, int reward ) {
        super(0.45f, 0.6f);

        // Allows sharing this result; the share press checks this flag.
        GameProcess.CanShareLastResult = true;

        AddText(Vocab.TextLevelCompleted[Vocab.Lang], 0.1f);
        AddButtonOk(0.35f, 0.8f);
        // Shifts OK to the right so it pairs with the share button at X 0.3.
        _ButtonOk.SetCenterCoefX(0.7f);

        AddStars(rating);
        AddCoinsLabel(reward);

        Achievments.Get().OnLevelCompleted();

        InitButtonShare();
        CheckLastLevelCompleteEvent();

        GoogleAnalyticsApi.Get().SendEvent("Level Completed: " + GameProcess.LevelId);
    }

    ///////////////////////////////////////////////////////////////////////////////
    // ANALYTICS
    private void CheckLastLevelCompleteEvent() {

        // Levels are counted from zero, so this matches only the pack's last level, which gets an
        // extra event naming both the pack and the level.
        if (GameProcess.LevelId == LevelPack.GetLevelsNum(GameProcess.LevelPackId) - 1) {
            GoogleAnalyticsApi.Get().SendEvent("Level Completed: " + GameProcess.LevelPackId + " " + GameProcess.LevelId);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    // SHARE
    private void InitButtonShare() {

        _ButtonShare = new Button(TextureInterface.TexButtonBlue);
        AddChild(_ButtonShare);
        _ButtonShare.ScaleToWidth(0.375f);
        _ButtonShare.SetText(Vocab.TextShare[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.25f);
        _ButtonShare.SetCenterCoef(0.3f, 0.8f);

        Label labelBonus = new Label(Fonts.FontSmall, "+" + Economics.REWARD_PER_SHARE);
        _ButtonShare.AddChild(labelBonus);
        labelBonus.SetCenterCoef(0.4f, 0.65f);

        DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
        _ButtonShare.AddChild(coin);
        coin.ScaleToWidth(0.3f);
        // Places the coin just right of the bonus label, with a gap of 5% of the label's width.
        coin.SetX(labelBonus.GetOffsetX() + labelBonus.GetW() * 1.05f);
        coin.SetCenterCoefY(0.65f);

        coin.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
    }

    ///////////////////////////////////////////////////////////////////////////////
    private void AddStars(int rating) {

        for (int i = 0; i < 3; ++i) {

            DisplayObject star = new DisplayObject(TextureInterface.TexStarEmpty);
            AddChild(star);
            star.ScaleToWidth(0.2f);
            // The empty slots sit at X 0.33, 0.50 and 0.67.
            star.SetCenterCoef(i * 0.17f + 0.33f, 0.3f);
        }

        // Filled stars are drawn over the first rating slots, slightly larger than the empty ones
        // (0.22 vs 0.2), and each gets its own appear animation indexed by i.
        for (int i = 0; i < rating; ++i) {

            DisplayObject star = new DisplayObject(TextureInterface.TexStarFill);
            AddChild(star);
            star.ScaleToWidth(0.22f);
            star.SetCenterCoef(i * 0.17f + 0.33f, 0.3f);

            star.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
            star.AddChild(new AnimationStarAppear(star, i));
        }

    }

    private void AddCoinsLabel(int reward) {

        DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
        AddChild(coin);
        coin.ScaleToWidth(0.18f);
        coin.SetCenterCoef(0.45f, 0.525f);

        coin.SetShaderEffect(new ShaderEffectGemLightning(0.025f));

        Label coinLabel = new Label(Fonts.FontMedium, "" + reward);
        coin.AddChild(coinLabel);
        coinLabel.SetCenterCoef(1.25f, 0.475f);
        // SetX runs after SetCenterCoef, so X comes from 1.15 times the coin width and only the
        // 0.475 Y coefficient stays in effect.
        coinLabel.SetX(coin.GetW() * 1.15f);
    }

    /////////////////////////////////////////////
    // UPDATE
    protected void UpdateWindow() {

        // The flag makes the sound play once, on the first frame after the fade-in.
        if (!_IsSoundPlayed) {
            GameSound.PlaySound(GameSound.SoundLevelCompleted);
            _IsSoundPlayed = true;
        }

        if (_ButtonOk.IsPressed()) {
            Disappear();

            // When the level is not the pack's last, the id is advanced before the switch, so the
            // game scene starts with the next level id.
            if (GameProcess.LevelId < LevelPack.GetLevelsNum(GameProcess.LevelPackId) - 1) {

                GameProcess.LevelId++;
                SceneManager.Get().SetScene(GameProcess.GetGameSceneType());
            } else {

                SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
            }

        }

        if (_ButtonShare.IsPressed() && GameProcess.CanShareLastResult) {
            GoogleApi.Get().ShareLevelComplete(GameProcess.LevelId);
        }

    }
}
