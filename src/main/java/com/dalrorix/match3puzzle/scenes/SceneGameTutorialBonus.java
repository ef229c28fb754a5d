/*
 * Teaches the color bonus: one bonus item is granted at start, the last bonus button pulses above
 * a dimming overlay until tapped, then the next gem tapped becomes a color bonus and is collected
 * at once, spending the item. _State moves from ACTIVATE_BONUS to CLICK_ON_GEM to COMPLETED.
 * UpdateBonusButtons handles the first step and UpdateControls the second, and each passes control
 * to SceneGame only after completion.
 */
package com.dalrorix.match3puzzle.scenes;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.grid.BonusGemType;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.ButtonBonus;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

// сцена обучения бонусам
public class SceneGameTutorialBonus extends SceneGame
{
    private static final int STATE_ACTIVATE_BONUS = 0;
    private static final int STATE_CLICK_ON_GEM = 1;
    private static final int STATE_TUTORIAL_COMPLETED = 2;

    private int _State;

    private DisplayObject _Fade;

    /**
     * Per-frame scale step whose sign flips to make the button pulse between roughly 1 and 1.075.
     */
    private float _ScaleSpeed = 0.005f;
    private ButtonBonus _ButtonBonus;

    public SceneGameTutorialBonus()
    {
        super();

        // Grants the item that the gem step later spends, so the count is back where it started
        // once that step is done.
        PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_COLOR, 1);
        _State = STATE_ACTIVATE_BONUS;
        // The last button in SceneGame's bonus list is the one highlighted, so that list must not
        // be empty here.
        _ButtonBonus = _ButtonsBonus.get(_ButtonsBonus.size() - 1);
        InitFade();
        WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialBonusColor[Vocab.Lang], Fonts.FontMedium));
    }

    private void InitFade()
    {
        _Fade = new DisplayObject(TextureInterface.TexFade);
        _Fade.SetSizeOfParent();
        _Fade.SetAlpha(0.5f);
    }

    protected void UpdateBonusButtons()
    {
        // No case matches CLICK_ON_GEM, so bonus buttons are not updated during that step.
        switch (_State)
        {
            case STATE_ACTIVATE_BONUS:
                _ButtonBonus.SetScale(_ButtonBonus.GetScale() + _ScaleSpeed);

                // Example: at scale 1.075 a step of 0.005 gives 1.080, which is above the limit,
                // so the step becomes -0.005; it flips back once scale drops below 1.
                if(_ButtonBonus.GetScale() > 1.075f && _ScaleSpeed > 0)
                    _ScaleSpeed = -_ScaleSpeed;

                if(_ButtonBonus.GetScale() < 1 && _ScaleSpeed < 0)
                    _ScaleSpeed = -_ScaleSpeed;

                if(_ButtonBonus.IsJustTouched())
                {
                    _State = STATE_CLICK_ON_GEM;
                    // Resets to normal size so the button does not stay enlarged mid-pulse.
                    _ButtonBonus.SetScale(1);
                }
                break;

            case STATE_TUTORIAL_COMPLETED:
                super.UpdateBonusButtons();
                break;
        }
    }

    protected void UpdateControls()
    {
        // No case matches ACTIVATE_BONUS, so board taps do nothing until the bonus button is
        // tapped.
        switch (_State)
        {
            case STATE_CLICK_ON_GEM:
                // Scans every cell, skipping empty ones, for the tapped gem.
                for(int y = 0; y < GameProcess.GRID_HEIGHT; ++y)
                    for(int x = 0; x < GameProcess.GRID_WIDTH; ++x)
                        if(_Gems[x][y] != null && _Gems[x][y].IsTouched())
                        {
                            // The gem becomes a color bonus and is then force-collected, so the
                            // player sees the bonus act without making a match.
                            _Gems[x][y].SetBonusType(BonusGemType.BONUS_TYPE_COLOR);
                            PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_COLOR, -1);
                            ForceCollectGem(_Gems[x][y]);
                            _State = STATE_TUTORIAL_COMPLETED;
                        }
                break;

            case STATE_TUTORIAL_COMPLETED:
                super.UpdateControls();
                break;
        }
    }

    public void Draw(SpriteBatch spr)
    {
        super.Draw(spr);

        // Fade and button are drawn over the board only while the player still has to tap the
        // bonus button.
        switch (_State)
        {
            case STATE_ACTIVATE_BONUS:
                _Fade.Draw(spr);
                _ButtonBonus.Draw(spr);
                break;
        }

    }
}
