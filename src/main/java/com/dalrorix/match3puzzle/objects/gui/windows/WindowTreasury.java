/*
 * Lets the player browse treasures one at a time by id, from 0 to 11, using left and right arrows.
 * The constructor calls UpdateCollectedStars on TreasureData before any TreasureImage is built.
 * InitButtons must run before InitCurrentTreasure, because that method repositions _ButtonOk and
 * attaches or detaches _ButtonShare. Each move rebuilds the image for the new id.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.treasures.TreasureData;
import com.dalrorix.match3puzzle.objects.treasures.TreasureImage;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class WindowTreasury extends Window
{

    private Button        _ButtonLeft;
    private Button        _ButtonRight;
    private Button        _ButtonShare;
    private TreasureImage _CurrentTreasureImage;

    private int           _CurrentTreasureId = 0;

    public WindowTreasury()
    {
        super(0.65f, 0.95f);
        TreasureData.Get().UpdateCollectedStars();

        InitLabels();
        InitButtons();
        InitCurrentTreasure();
    }

    private void InitLabels()
    {
        AddText(Vocab.TextTreasury[Vocab.Lang], 0.08f);
    }

    private void InitButtons()
    {
        AddButtonOk(0.2f, 0.88f);

        _ButtonLeft = new Button(TextureInterface.TexArrowLeft);
        AddChild(_ButtonLeft);
        _ButtonLeft.ScaleToWidth(0.2f);
        _ButtonLeft.SetCenterCoef(0.15f, 0.45f);

        _ButtonRight = new Button(TextureInterface.TexArrowRight);
        AddChild(_ButtonRight);
        _ButtonRight.ScaleToWidth(0.2f);
        _ButtonRight.SetCenterCoef(0.85f, 0.45f);

        _ButtonShare = new Button(TextureInterface.TexButtonOrange);
        AddChild(_ButtonShare);
        _ButtonShare.ScaleToWidth(0.35f);
        _ButtonShare.SetCenterCoef(0.3f, 0.88f);
        _ButtonShare.SetLabel(Fonts.FontMedium, Vocab.TextShare[Vocab.Lang], 0.5f, 0.45f);
    }

    private void InitCurrentTreasure()
    {
        // The previous image is detached before a new one is built, so images don't pile up as the
        // player pages.
        if (_CurrentTreasureImage != null) {
            RemoveChild(_CurrentTreasureImage);
            _CurrentTreasureImage = null;
        }

        _CurrentTreasureImage = new TreasureImage(_CurrentTreasureId, 0.25f, 0.55f);
        AddChild(_CurrentTreasureImage);
        _CurrentTreasureImage.SetCenterCoef(0.5f, 0.45f);

        // The share button is attached only for a full treasure, and OK moves from the centre at
        // 0.5 to 0.7 to make room for it.
        if (_CurrentTreasureImage.IsFull()) {
            AddChild(_ButtonShare);
            _ButtonOk.SetCenterCoefX(0.7f);
        } else {
            RemoveChild(_ButtonShare);
            _ButtonOk.SetCenterCoefX(0.5f);
        }
    }

    @Override
    protected void UpdateWindow()
    {
        // Each arrow press steps one id and rebuilds the image; the bounds keep the id between 0
        // and 11, so presses at either end do nothing.
        if (_ButtonLeft.IsPressed() && _CurrentTreasureId > 0) {
            --_CurrentTreasureId;
            InitCurrentTreasure();
        }
        if (_ButtonRight.IsPressed() && _CurrentTreasureId < 11) {
            ++_CurrentTreasureId;
            InitCurrentTreasure();
        }

        if (_ButtonOk.IsPressed()) {
            Disappear();
        }

        // Checking ContainsChild ties sharing to the button being attached, which happens only for
        // a full treasure.
        if (ContainsChild(_ButtonShare)) {
            if (_ButtonShare.IsPressed()) {
                GoogleApi.Get().ShareTreasure();
            }
        }
    }
}
