/*
 * A single, lazily created manager for stacked windows and free-floating interface objects such as
 * tooltips. Index 0 of the window list is the active window: only that window updates, and it is
 * removed once it asks to be deleted. A black fade rises toward half opacity while any window
 * exists and sinks to zero when none remain. Each Update runs in this order: the fade, then the
 * interface objects, then the windows. Draw paints the interface objects first, then the windows
 * from back to front.
 */
package com.dalrorix.match3puzzle.objects.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.windows.Window;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowGui
{
	private static WindowGui _Instance = null;
	private float _FadeAlpha = 0;
	private final float FADE_ALPHA_INCREMENT = 0.075f;
	private final float MAX_FADE_ALPHA = 0.5f;

	private ArrayList<Window> _WindowList = null;
	private ArrayList<DisplayObject> _InterfaceObjectsList = null;
	private DisplayObject _Fade = null;

	private WindowGui()
	{
		_WindowList = new ArrayList<Window>();
		_InterfaceObjectsList = new ArrayList<DisplayObject>();
		_Fade = new DisplayObject();
		_Fade.SetTexture(TextureInterface.TexFade);
		// The fade is sized to the screen once, when the instance is created.
		_Fade.SetSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	public static WindowGui Get()
	{
		if (_Instance == null) { _Instance = new WindowGui(); }
		return _Instance;
	}

	/**
	 * The new window goes to the front and becomes active at once; AddWindowLast queues a window
	 * behind the others instead.
	 */
	public void AddWindow(Window window) { _WindowList.add(0, window); }

	public void AddWindowLast(Window window) { _WindowList.add(window); }

	public void AddInterfaceObject(DisplayObject object) { _InterfaceObjectsList.add(object); }

	public void AddTooltip(BitmapFont font, String text, float x, float y, float moveCoef)
	{ _InterfaceObjectsList.add(new Tooltip(font, text, x, y, moveCoef)); }

	public void Update()
	{
		UpdateFade();
		UpdateTooltips();
		UpdateWindows();
	}

	private void UpdateWindows()
	{
		// Only the head window updates, so queued windows wait until the ones before them are
		// deleted.
		if (!_WindowList.isEmpty())
		{
			_WindowList.get(0).Update();
			if (_WindowList.get(0).IsToDelete()) { _WindowList.remove(0); }
		}
	}

	private void UpdateTooltips()
	{
		for (int i=0; i<_InterfaceObjectsList.size(); ++i)
		{
			_InterfaceObjectsList.get(i).Update();
			if (_InterfaceObjectsList.get(i).IsToDelete())
			{
				// Steps i back after a removal so the element that shifts into slot i is not
				// skipped.
				_InterfaceObjectsList.remove(i--);
			}
		}
	}
	
	private void UpdateFade()
	{
		if (_WindowList.isEmpty())
		{
			if (_FadeAlpha > 0) { _FadeAlpha -= FADE_ALPHA_INCREMENT*Globals.DeltaTime; }
			if (_FadeAlpha < 0) { _FadeAlpha = 0; }
		}
		else 
		{ 
			// The check comes before the increment, so alpha can end a little above 0.5. For
			// example, at DeltaTime 1 it reaches 0.525 after seven steps.
			if (_FadeAlpha < MAX_FADE_ALPHA) { _FadeAlpha += FADE_ALPHA_INCREMENT*Globals.DeltaTime; }
		}

		_Fade.SetColor(0,0,0,_FadeAlpha);
	}

	public void Draw(SpriteBatch spr)
	{
		if (!_InterfaceObjectsList.isEmpty())
		{
			for (int i=0; i<_InterfaceObjectsList.size(); ++i) { _InterfaceObjectsList.get(i).Draw(spr); }
		}

		if (_WindowList.isEmpty())
		{
			// With no windows, the fade is drawn only while it is still fading out.
			if (_FadeAlpha > 0) { _Fade.Draw(spr); }
		} 
		else
		{			
			for (int i=_WindowList.size()-1; i>=0; --i)
			{
				// The fade is painted just before the active window, so it darkens everything
				// behind that window but not the window itself.
				if (i == 0) { _Fade.Draw(spr); }
				_WindowList.get(i).Draw(spr);
			}
		}			
	}

	public boolean IsEmpty() { return _WindowList.isEmpty(); }
	
	/**
	 * The fade alpha is kept, so it fades out over the next updates.
	 */
	public void Clear() { _WindowList.clear(); _InterfaceObjectsList.clear(); } 
}
