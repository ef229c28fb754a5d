/*
 * Shows one treasure as a darkened full silhouette with a lit copy on top, cropped to the fraction
 * of collected parts and drawn with a gem lightning shader. For the appear animation,
 * AddAppearingEffect sets the crop to the target minus 0.2. StartAppearingEffect then lets Update
 * grow it by 0.01 per frame while spawning stars along the top edge, until it reaches the target.
 */
package com.dalrorix.match3puzzle.objects.treasures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.decorate.StarEffect;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemLightning;
import com.dalrorix.match3puzzle.resources.Colors;
import com.dalrorix.match3puzzle.resources.textures.TextureTreasures;

import java.util.ArrayList;

public class TreasureImage extends DisplayObject
{
	private DisplayObject _FadeImage;
	private DisplayObject _TreasureImage;
	private int _Id;
	private boolean _IsFull = false;
	
	private boolean _IsEffectStarted = false;
	private float _CurrentEffectCoef = 0;
	private float _EffectTargetCoef = 0;
	private ArrayList<StarEffect> _Stars = new ArrayList<StarEffect>(); 
	
	
	public TreasureImage(int id, float maxScaleToW, float maxScaleToH)
	{
		_Id = id;
		InitFade(maxScaleToW, maxScaleToH);
		InitImage();
	}
	
	private void InitFade(float maxScaleToW, float maxScaleToH)
	{
		_FadeImage = new DisplayObject();
		_FadeImage.SetTexture(TextureTreasures.TexTreasures[_Id]);
		_FadeImage.ScaleToFit(maxScaleToW, maxScaleToH);
		_FadeImage.SetColor(Colors.DARK);
		AddChild(_FadeImage);
		
		// The widget takes the fitted fade image's size, which the lit copy is later scaled and
		// positioned against.
		SetSize(_FadeImage.GetW(), _FadeImage.GetH());
	}
	
	private void InitImage()
	{
		_TreasureImage = new DisplayObject();
		AddChild(_TreasureImage);
		_TreasureImage.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
		
		float coef = TreasureData.Get().GetCollectedPartsOf(_Id) / (float)TreasureSettings.PARTS_PER_TREASURE;
		SetTreasureImageTexture(coef);
		
		// Exact comparison holds because a full treasure gives 5/5, exactly 1.0.
		if (coef == 1.0f)
		{
			// image is full, no need showing fade image
			RemoveChild(_FadeImage);
			_IsFull = true;
		}
	}
	
	private void SetTreasureImageTexture(float coef)
	{
		TextureRegion tex = new TextureRegion(TextureTreasures.TexTreasures[_Id]);
		int x = tex.getRegionX();
		// With region height 100 and coef 0.4, y shifts by 60 and height becomes 40, keeping the
		// bottom 40 pixel rows of the image.
		int y = tex.getRegionY() + (int)(tex.getRegionHeight() * (1 - coef));
		int width = tex.getRegionWidth();
		int height = (int)(tex.getRegionHeight() * coef);
		tex.setRegion(x, y, width, height);
		
		_TreasureImage.SetTexture(tex);
		_TreasureImage.ScaleToWidth(1.0f);
		_TreasureImage.SetY(GetH() - _TreasureImage.GetH());
	}
	
	public boolean IsFull()
	{
		return _IsFull;
	}
	
	public void StartAppearingEffect()
	{
		_IsEffectStarted = true;
	}
	
	public void AddAppearingEffect()
	{
		_EffectTargetCoef = TreasureData.Get().GetCollectedPartsOf(_Id) / (float)TreasureSettings.PARTS_PER_TREASURE;
		// Starting 0.2 below the target gives about 20 frames of growth at 0.01 per Update; target
		// 0.6 starts at 0.4.
		_CurrentEffectCoef = _EffectTargetCoef - 0.2f;
		SetTreasureImageTexture(_CurrentEffectCoef);
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		// create new star
		if (_IsEffectStarted)
		{
			StarEffect star = new StarEffect();
			star.ScaleToWidth(0.03f);
			_TreasureImage.AddChild(star);
			star.SetCenterCoef((float)Math.random(), 0);
			_Stars.add(star);
			
			_CurrentEffectCoef += 0.01f;
			// Clamping ends the effect exactly at the target, so float steps never overshoot the
			// crop.
			if (_CurrentEffectCoef >= _EffectTargetCoef)
			{
				_CurrentEffectCoef = _EffectTargetCoef;
				_IsEffectStarted = false;
			}
			SetTreasureImageTexture(_CurrentEffectCoef);
		}
		
		// delete old stars
		for (int i = 0; i < _Stars.size(); i++)
		{
			if (_Stars.get(i).IsToDelete())
			{
				// Decrementing i after removal re-checks the element that shifted into this index.
				_Stars.remove(i--);
			}
		}
	}
}
