/*
 * Display object whose texture follows an Animation, refreshed each Update; SetAnimation must
 * precede Update or SetFrame.
 */
package com.dalrorix.match3puzzle.objects;

public class AnimatedObject extends DisplayObject {
	private Animation _Animation;

	public void SetAnimation(Animation anim) {
		_Animation = anim;
		SetTexture(_Animation.GetCurrentFrame());
	}

	public void SetFrame(int f) {
		_Animation.SetFrame(f);
	}

	@Override
	public void Update() {
		super.Update();

		_Animation.Update();
		SetTexture(_Animation.GetCurrentFrame());
	}
}
