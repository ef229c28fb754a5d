/*
 * A label that wraps its text to a fixed width and centres each line. Its width is the wrap width,
 * and its height is the height of the wrapped layout.
 */
package com.dalrorix.match3puzzle.objects.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class LabelWrapped extends Label
{
	private float _WrapWidth = 0;
	public LabelWrapped(BitmapFont font, String text, float wrapWidth)
	{
		// The super constructor calls the overriding SetText while _WrapWidth is still 0, so
		// SetText runs again below with the real width.
		super(font);
		_WrapWidth = wrapWidth;
		SetText(text);
	}

	public LabelWrapped(String text, BitmapFont font, float wrapWidth)
	{
		super(font);
		_WrapWidth = wrapWidth;
		SetText(text);
	}	

	@Override
	public void SetText(String text)
	{
		// Stores the text; the size that the superclass measures here is then replaced by the two
		// lines below.
		super.SetText(text);
		SetW(_WrapWidth);
		SetH(new GlyphLayout(GetFont(),text,_Color,_WrapWidth,Align.center,true).height);
	}

	@Override
	protected void DrawObject(SpriteBatch spr)
	{
		GetFont().setColor(_Color.r, _Color.g, _Color.b, _Color.a*GetAlpha());
		// Draws with the same width, centre alignment and wrapping as the measurement in SetText,
		// so the drawn text fills the measured box.
		GetFont().draw(spr, GetText(), GetX(), Gdx.graphics.getHeight() - GetY(), _WrapWidth, Align.center, true);
		GetFont().setColor(1,1,1,1);
	}
}
