/*
 * Shows a prompt that offers a Play Services sign-in, with two orange buttons side by side at 30%
 * and 70% of the window width. Each UpdateWindow call polls both buttons. The login button calls
 * GoogleApi's Connect and then closes the window, while the later button only closes it.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class WindowLoginPlayServices extends Window
{
    private Button _ButtonLogin;
    private Button _ButtonLater;

    public WindowLoginPlayServices()
    {
        super(0.6f, 0.6f);

        AddText(Vocab.TextLoginPlayServices[Vocab.Lang], 0.35f);
        _ButtonLogin = new Button(TextureInterface.TexButtonOrange);
        AddChild(_ButtonLogin);
        _ButtonLogin.ScaleToWidth(0.25f);
        _ButtonLogin.SetText(Vocab.TextLogin[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
        _ButtonLogin.SetCenterCoef(0.3f, 0.8f);

        _ButtonLater = new Button(TextureInterface.TexButtonOrange);
        AddChild(_ButtonLater);
        _ButtonLater.ScaleToWidth(0.25f);
        _ButtonLater.SetText(Vocab.TextLater[Vocab.Lang], Fonts.FontMedium, 0.5f, 0.45f);
        _ButtonLater.SetCenterCoef(0.7f, 0.8f);
    }

    @Override
    protected void UpdateWindow()
    {
        if (_ButtonLogin.IsPressed()) {
            // Connect runs before Disappear, so the connection request goes out even though the
            // window closes on the same update.
            GoogleApi.Get().Connect();
            Disappear();
        }
        if (_ButtonLater.IsPressed()) {
            Disappear();
        }
    }
}
