/*
 * A bonus-item button that shows the item's image with a lightning shader effect and a count
 * label. Each Update reads the count from PlayerData again. While the button is active, the image
 * rocks back and forth; otherwise it is held upright.
 */
package com.dalrorix.match3puzzle.objects.gui.buttons;

import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemLightning;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class ButtonBonus extends Button
{
	private DisplayObject _BonusImage = null;
	private int _ItemType = 0;
	/**
	 * Degrees added to the image's rotation per update; the sign gives the direction.
	 */
	private float _RotationSpeed = 1;
	private boolean _IsActivated = false;
	private Label _LabelItemNum;

	public ButtonBonus(float scaleToW, int itemType)
	{
		Initialize(scaleToW, itemType);
		_LabelItemNum = new Label(Fonts.FontSmall, "0");
		AddChild(_LabelItemNum);
		// The label is placed again at a slightly different height on each Update, after its size
		// changes with the new text.
		_LabelItemNum.SetCenterCoef(0.72f,0.5f);
	}
	
	private void Initialize(float scaleToW, int itemType)
	{
		_ItemType = itemType;
		
		SetTexture(TextureInterface.TexButtonGreenBonus);
		ScaleToWidth(scaleToW);
		
		_BonusImage = new DisplayObject();
		AddChild(_BonusImage);
		_BonusImage.SetTexture(ItemType.GetItemImage(_ItemType));
		_BonusImage.ScaleToHeight(0.75f);
		_BonusImage.SetCenterCoef(0.4f,0.48f);
		
		_BonusImage.SetShaderEffect(new ShaderEffectGemLightning(0.05f));
	}
	
	@Override
	public void Update()
	{
		super.Update();
		UpdateRotation();
		// Reading the count every frame keeps the label current after purchases or uses made
		// elsewhere.
		_LabelItemNum.SetText("" + PlayerData.Get().GetItemNum(_ItemType));
		_LabelItemNum.SetCenterCoef(0.72f,0.45f);
	}
	
	private void UpdateRotation()
	{
		if (_IsActivated)
		{
			_BonusImage.Rotate(_RotationSpeed);

			// The direction flips once the angle passes ±20. At speed 1 the image swings between
			// 21 and -21 degrees, about 84 updates per full cycle.
			if (_BonusImage.GetRotation() > 20 && _RotationSpeed > 0) { _RotationSpeed = -_RotationSpeed; }
			if (_BonusImage.GetRotation() < -20 && _RotationSpeed < 0) { _RotationSpeed = -_RotationSpeed; }
		}
		else { _BonusImage.SetRotation(0); }
	}

	public int GetItemType() { return _ItemType; }

	public void SetActive(boolean state) { _IsActivated = state; }
}
