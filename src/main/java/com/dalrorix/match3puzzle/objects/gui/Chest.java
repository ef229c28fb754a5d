/*
 * Builds a chest from a body texture, a lower lock half attached to the body, and a cap that
 * carries the upper lock half, so moving the cap moves its lock half too. Open starts an easing
 * upward slide of the cap, and each Update moves it one step.
 */
package com.dalrorix.match3puzzle.objects.gui;

import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class Chest extends DisplayObject
{
	private boolean _IsOpening = false;
	private float _CapMoveY = 0;
	private DisplayObject _LockDown, _Cap, _LockUp;
	
	public Chest(float widthCoef)
	{
		SetTexture(TextureInterface.TexChest);
		ScaleToWidth(widthCoef);
		_LockDown = new DisplayObject(TextureInterface.TexChestLockDown);
		AddChild(_LockDown);
		_LockDown.ScaleToWidth(0.55f);
		_LockDown.SetCenterCoef(0.5f, 0.1f);
		
		_Cap = new DisplayObject(TextureInterface.TexChestCap);
		AddChild(_Cap);
		_Cap.ScaleToWidth(1.0f);
		// Raises the cap by 90% of its own height so it sits on top of the body.
		_Cap.SetPosition(0, -_Cap.GetH()*0.9f);
		_LockUp = new DisplayObject(TextureInterface.TexChestLockUp);
		_Cap.AddChild(_LockUp);
		_LockUp.ScaleToWidth(0.55f); 
		_LockUp.SetCenterCoef(0.5f, 1.0f);	
	}
	
	public void Open()
	{
		_IsOpening = true;
		// The first step is 4% of the cap's height.
		_CapMoveY = 0.04f*_Cap.GetH();
	}
	
	@Override
	public void Update()
	{
		super.Update();
		if (_IsOpening)
		{
			_Cap.Move(0, -_CapMoveY);
			// Each step is 10% shorter than the last, so the cap's total travel approaches
			// 0.04/(1-0.9) = 40% of its height.
			_CapMoveY *= 0.9f;
		}
	}
}
