/*
 * Shows a message with one OK button that closes the window; the second constructor does the same
 * but draws the text in the font the caller gives.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class WindowText extends Window
{

    public WindowText(String text)
    {
        super(0.5f, 0.65f);

        AddText(text, 0.45f);
        AddButtonOk(0.35f, 0.85f);
    }

    public WindowText(String text, BitmapFont font)
    {
        super(0.5f, 0.65f);

        AddText(text, 0.45f, font);
        AddButtonOk(0.35f, 0.85f);
    }

    @Override
    protected void UpdateWindow()
    {
        if (_ButtonOk.IsPressed()) {
            Disappear();
        }
    }
}
