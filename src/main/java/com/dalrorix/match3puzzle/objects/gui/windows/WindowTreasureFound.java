/*
 * Announces a treasure event read from TreasureData: either one part of a treasure has been found
 * or a whole treasure has been collected. The constructor picks the image, text and buttons from
 * the last event and only then calls DisposeLastEvent, so every init step sees the same event. The
 * appearing effect is prepared in the constructor but started on the first UpdateWindow. That
 * first update also plays the completion sound, and every update polls the share, treasury and OK
 * buttons.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.Tutorials;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.treasures.TreasureData;
import com.dalrorix.match3puzzle.objects.treasures.TreasureEvent;
import com.dalrorix.match3puzzle.objects.treasures.TreasureImage;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.GameSound;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class WindowTreasureFound extends Window
{
    private Button        _ButtonShare;
    private Button        _ButtonTreasury;
    private TreasureImage _Image;

    /**
     * Set only when a part was found; cleared on the first update, once the effect has started.
     */
    private boolean       _NeedToStartAppearEffect = false;

    /**
     * Makes the sound play on the first update only, not on every frame.
     */
    private boolean       _SoundPlayed             = false;

    public WindowTreasureFound()
    {
        super(0.5f, 0.9f);

        InitTreasureImage();
        InitLabel();

        AddButtonOk(0.4f, 0.875f);

        InitButtons();
        // The tutorial check has effect only until the tutorial is marked completed: it queues a
        // text window and then records completion.
        CheckTutorial();

        TreasureData.Get().DisposeLastEvent();
    }

    private void InitButtons()
    {
        _ButtonTreasury = new Button(TextureInterface.TexButtonOrange);
        AddChild(_ButtonTreasury);
        _ButtonTreasury.ScaleToWidth(0.4f);
        _ButtonTreasury.SetText(Vocab.TextTreasuryButton[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
        _ButtonTreasury.SetCenterCoef(0.5f, 0.72f);

        // event 2: a whole treasure has been collected
        if (TreasureData.Get().GetLastEvent() == TreasureEvent.EVENT_TREASURE_COLLECTED) {
            // The share button exists only for a collected treasure; otherwise _ButtonShare stays
            // null and UpdateWindow skips it.
            _ButtonShare = new Button(TextureInterface.TexButtonOrange);
            AddChild(_ButtonShare);
            _ButtonShare.ScaleToWidth(0.4f);
            _ButtonShare.SetCenterCoef(0.25f, 0.875f);
            _ButtonShare.SetLabel(Fonts.FontMedium, Vocab.TextShare[Vocab.Lang], 0.5f, 0.45f);

            // OK moves to the right to make room for the share button at X 0.25.
            _ButtonOk.SetCenterCoefX(0.75f);
        }
    }

    private void InitLabel()
    {
        String[] text;
        // event 1: a part of a treasure has been found
        if (TreasureData.Get().GetLastEvent() == TreasureEvent.EVENT_PART_COLLECTED) {
            text = Vocab.TextTreasurePartFound;
        } else {
            text = Vocab.TextTreasureFound;
        }

        AddText(text[Vocab.Lang], 0.12f);
    }

    private void CheckTutorial()
    {
        if (!PlayerData.Get().IsTutorialCompleted(Tutorials.TUTORIAL_GAME_TREASURES)) {
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialTreasure[Vocab.Lang], Fonts.FontMedium));
            PlayerData.Get().SetTutorialCompleted(Tutorials.TUTORIAL_GAME_TREASURES);
        }
    }

    private void InitTreasureImage()
    {
        // If the event is neither case, id stays 0 and the first treasure is shown.
        int id = 0;
        switch (TreasureData.Get().GetLastEvent()) {
            case TreasureEvent.EVENT_PART_COLLECTED:
                id = TreasureData.Get().GetCurrentCollectingTreasureId();
                _NeedToStartAppearEffect = true;
                break;
            case TreasureEvent.EVENT_TREASURE_COLLECTED:
                id = TreasureData.Get().GetLastCollectedTreasureId();
                break;
        }

        _Image = new TreasureImage(id, 0.25f, 0.4f);
        AddChild(_Image);
        _Image.SetCenterCoef(0.5f, 0.4f);

        if (_NeedToStartAppearEffect) {
            // AddAppearingEffect only prepares the effect here; StartAppearingEffect is called
            // from UpdateWindow.
            _Image.AddAppearingEffect();
        }
    }

    @Override
    protected void UpdateWindow()
    {
        if (!_SoundPlayed) {
            GameSound.PlaySound(GameSound.SoundLevelCompleted, 1.0f);
            _SoundPlayed = true;
        }

        if (_NeedToStartAppearEffect) {
            _Image.StartAppearingEffect();
            _NeedToStartAppearEffect = false;
        }

        if (_ButtonShare != null) {
            if (_ButtonShare.IsPressed()) {
                GoogleApi.Get().ShareTreasure();
            }
        }

        if (_ButtonTreasury.IsPressed()) {
            // Opens the treasury on top of this window without closing it.
            WindowGui.Get().AddWindow(new WindowTreasury());
        }

        if (_ButtonOk.IsPressed()) {
            Disappear();
        }
    }
}
