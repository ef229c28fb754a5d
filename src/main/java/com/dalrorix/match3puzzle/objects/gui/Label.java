/*
 * A text display object whose width and height are measured with the font's GlyphLayout each time
 * the text or font changes, so positioning helpers such as SetCenterCoef work with the real text
 * size. Drawing tints the font, draws the text, and then resets the tint.
 */
package com.dalrorix.match3puzzle.objects.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.Colors;

public class Label extends DisplayObject
{
	private BitmapFont _Font;
	private String _Text = "";
	/**
	 * Protected so that LabelWrapped can tint and measure with the same colour.
	 */
	protected Color _Color = new Color(1,1,1,1);
	
	public Label(BitmapFont font)
	{
		SetFont(font);
		SetText("");
		SetColor(Colors.GRAY);
	}

	public Label(BitmapFont font, String text)
	{
		SetFont(font);
		SetText(text);
		SetColor(Colors.GRAY);
	}	
	
	public Label(String text, BitmapFont font)
	{
		SetFont(font);
		SetText(text);
		SetColor(Colors.GRAY);
	}
	
	public void SetFont(BitmapFont font)
	{
		_Font = font;
		// Measures the current text again with the new font.
		SetText(_Text);
	}
	
	public void SetText(String text)
	{
		_Text = text;
		// Needs _Font to be set already, so every constructor calls SetFont before SetText.
		GlyphLayout layout = new GlyphLayout(_Font,_Text);
		SetW(layout.width);
		SetH(layout.height);
	}
	
	public BitmapFont GetFont() { return _Font; }
	
	@Override
	public void SetColor(int color)
	{
		// The int is read as packed RGBA8888 by libGDX's Color(int).
		_Color = new Color(color);
	}
	
	@Override
	protected void DrawObject(SpriteBatch spr)
	{
		// Multiplies in the object's alpha so that fades applied through SetAlpha show on the
		// text.
		_Font.setColor(_Color.r, _Color.g, _Color.b, _Color.a*GetAlpha());
		// Flips Y: the layout here counts Y down from the top of the screen, but the font draws in
		// libGDX's y-up screen coordinates.
		_Font.draw(spr, _Text, GetX(), Gdx.graphics.getHeight() - GetY());
		// Resets the tint because the same BitmapFont may be drawn by other labels.
		_Font.setColor(1,1,1,1);
	}

	public String GetText() {
		return _Text;
	}
}
