/*
 * Base for modal windows that fade in, run their own per-frame logic, then fade out and mark
 * themselves for deletion. Update drives a three-state machine: subclasses implement UpdateWindow
 * for the visible state and call Disappear to start the fade-out. Helpers add centered wrapped
 * text and an OK button stored in _ButtonOk, which subclasses use only after calling AddButtonOk.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.LabelWrapped;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public abstract class Window extends DisplayObject {

    /**
     * Null until AddButtonOk runs.
     */
    protected Button _ButtonOk;

    private static final float ALPHA_SPEED = 0.075f;
    private static final int STATE_APPEARING = 0;
    private static final int STATE_UPDATE = 1;
    private static final int STATE_DISAPPEARING = 2;

    private int _State = STATE_APPEARING;

    /**
     * Size is a fraction of the screen, so a wCoef of 0.5 gives a window half the screen width.
     * The window starts fully transparent so that the appearing state can fade it in.
     */
    public Window(float wCoef, float hCoef)
    {
        SetTexture(TextureInterface.TexWindow);
        SetSize(Globals.Width * wCoef, Globals.Height * hCoef);
        SetCenterCoef(0.5f, 0.475f);

        SetAlpha(0);
    }

    public void Update() {
        super.Update();

        switch(_State) { 
            case STATE_APPEARING:
                UpdateAppearing();
                break;

            case STATE_UPDATE:
                UpdateWindow();
                break;

            case STATE_DISAPPEARING:
                UpdateDisappearing();
                break;
        }
    }

    private void UpdateAppearing() {

        // Alpha rises by ALPHA_SPEED times DeltaTime each frame, and UpdateWindow only starts
        // running once own alpha reads exactly 1.
        if (GetOwnAlpha() < 1) {

            SetAlpha(GetOwnAlpha() + ALPHA_SPEED * Globals.DeltaTime);
            if (GetOwnAlpha() == 1) {

                _State = STATE_UPDATE;
            }
        }
    }

    private void UpdateDisappearing() {

        if (GetOwnAlpha() > 0) {
            // Once own alpha reaches exactly 0, the window is marked for deletion.
            SetAlpha(GetOwnAlpha() - ALPHA_SPEED * Globals.DeltaTime);
           if (GetOwnAlpha() == 0) {
                SetToDelete();
            }
        }
    }

    protected void Disappear() {
        _State = STATE_DISAPPEARING;
    }

    protected abstract void UpdateWindow();

    protected void AddText(String text, float coefY) {

        // Wraps the text at 90% of the window width and centers it horizontally at the given Y
        // coefficient.
        LabelWrapped labelWrapped = new LabelWrapped(Fonts.FontMedium, text, GetW() * 0.9f);
        AddChild(labelWrapped);
        labelWrapped.SetCenterCoef(0.5f, coefY);
    }

    protected void AddText(String text, float coefY, BitmapFont font) {

        LabelWrapped labelWrapped = new LabelWrapped(font, text, GetW() * 0.9f);
        AddChild(labelWrapped);
        labelWrapped.SetCenterCoef(0.5f, coefY);
    }

    protected void AddButtonOk(float scaleToWCoef, float yCoef) {

        _ButtonOk = new Button(TextureInterface.TexButtonOrange);
        AddChild(_ButtonOk);
        _ButtonOk.ScaleToWidth(scaleToWCoef);
        _ButtonOk.SetText(Vocab.TextOk[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
        _ButtonOk.SetCenterCoef(0.5f, yCoef);
    }
}
