/*
 * Shows the arcade score with two buttons: an OK button that fades the window out, and a share
 * button labeled with the share reward in coins. Opening the window sets
 * GameProcess.CanShareLastResult. A share press while that flag is true passes the score to
 * GoogleApi.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.game_logic.Economics;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class WindowArcadeEnded extends Window {

    private int _Score;

    private Button _ButtonShare;

    public WindowArcadeEnded(int score) {
        super(0.45f, 0.6f);

        _Score = score;
        GameProcess.CanShareLastResult = true;

        // The '%' placeholder in the localized text is replaced by the score.
        AddText(Vocab.TextArcadeEnded[Vocab.Lang].replace("%", "" + _Score), 0.35f);
        AddButtonOk(0.35f, 0.8f);
        // Moves OK to the right so it sits beside the share button at X 0.3.
        _ButtonOk.SetCenterCoefX(0.7f);

        InitButtonShare();
    }

    private void InitButtonShare() {

        _ButtonShare = new Button(TextureInterface.TexButtonShop);
        AddChild(_ButtonShare);
        _ButtonShare.ScaleToWidth(0.45f);
        _ButtonShare.SetText(Vocab.TextShare[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.3f);
        _ButtonShare.SetCenterCoef(0.3f, 0.8f);

        Label labelBonus = new Label(Fonts.FontSmall, "+" + Economics.REWARD_PER_SHARE);
        _ButtonShare.AddChild(labelBonus);
        labelBonus.SetCenterCoef(0.4f, 0.65f);

        DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
        _ButtonShare.AddChild(coin);
        coin.ScaleToWidth(0.25f);
        // Places the coin just right of the bonus label, with a gap of 5% of the label's width.
        coin.SetX(labelBonus.GetOffsetX() + labelBonus.GetW() * 1.05f);
        coin.SetCenterCoefY(0.65f);
    }

    protected void UpdateWindow() {

        if (_ButtonOk.IsPressed()) {
            Disappear();
        }

        if (_ButtonShare.IsPressed() && GameProcess.CanShareLastResult){
            GoogleApi.Get().ShareArcade(_Score);
        }
    }
}
