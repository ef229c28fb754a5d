/*
 * Cuts a sprite-sheet texture into equal frames and steps a fractional frame position on each
 * Update, either looping, holding the last frame, or bouncing back and forth. Callers read the
 * result as a region through GetCurrentFrame after Update.
 */
package com.dalrorix.match3puzzle.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Animation {

	private int _Cols;
	private int _Rows;
	private float _FrameSpeed;
	private Texture _Texture;
	private ArrayList<TextureRegion> _Frames;
	/**
	 * Fractional position that GetFrame floors, so a speed of 0.25 moves one frame every four
	 * updates.
	 */
	private float _CurrentFrame;
	private boolean _CanBeEnded = false;
	private boolean _IsEnded = false;
	private boolean _IsPingPong = false;
	private boolean _FlippedX = false;
	private boolean _FlippedY = false;

	public Animation(Texture tex, int cols, int rows, float speed) {
		_Cols = cols;
		_Rows = rows;
		_FrameSpeed = speed;

		Initialize(tex, _Cols, _Rows, _FrameSpeed);
	}

	private void Initialize(Texture tex, int cols, int rows, float speed) {
		_Texture = tex;
		_Frames = new ArrayList<TextureRegion>();
		// Frames run row by row, left to right; sizes use integer division, so a 100-pixel-wide
		// sheet with 3 columns gives 33-pixel frames.
		for (int j = 0; j < rows; j++)
			for (int i = 0; i < cols; i++)
				_Frames.add(new TextureRegion(tex, tex.getWidth() / cols * i,
						tex.getHeight() / rows * j, tex.getWidth() / cols,
						tex.getHeight() / rows));
		_FrameSpeed = speed;
	}

	public void Update() {
		_CurrentFrame += _FrameSpeed;
		if (_CurrentFrame >= _Frames.size()) {
			// Stopping takes precedence over ping-pong and holds the last frame.
			if (_CanBeEnded) {
				_CurrentFrame = _Frames.size() - 1;
				_IsEnded = true;
			} else if (_IsPingPong) {
				_CurrentFrame = _Frames.size() - 1;
				if (_FrameSpeed > 0)
					_FrameSpeed = -_FrameSpeed;
			} else {
				_CurrentFrame = 0;
			}
		}

		if (_IsPingPong) {
			// On the way back, reaching frame 0 makes the speed positive again.
			if (_FrameSpeed < 0 && _CurrentFrame <= 0) {
				_CurrentFrame = 0;
				_FrameSpeed = -_FrameSpeed;
			}
		}
	}

	public TextureRegion GetCurrentFrame() {
		return _Frames.get(GetFrame());
	}

	public TextureRegion GetMiddleFrame() {
		return _Frames.get(_Frames.size() / 2);
	}

	public TextureRegion GetFirstFrame() {
		return _Frames.get(0);
	}

	public Texture GetTexture() {
		return _Texture;
	}

	public void SetFrameSpeed(float speed) {
		_FrameSpeed = speed;
	}

	public void RemoveFrames(int from, int num) {
		// Clamps the count to the frames left; removing at the same index repeatedly works because
		// later frames shift down.
		if (from + num > _Frames.size())
			num = _Frames.size() - from;

		for (int i = 0; i < num; i++)
			_Frames.remove(from);
	}

	public void RemoveLastFrames(int num) {
		for (int i = 0; i < num; i++)
			_Frames.remove(_Frames.size() - 1);
	}

	public void SetFlip(boolean x, boolean y) {
		// flip toggles the region, so it is applied only when the requested state differs.
		if (_FlippedX != x)
			SetFlipX(x);
		if (_FlippedY != y)
			SetFlipY(y);
	}

	private void SetFlipX(boolean state) {
		_FlippedX = state;

		for (int i = 0; i < _Frames.size(); i++)
			_Frames.get(i).flip(true, false);
	}

	private void SetFlipY(boolean state) {
		_FlippedY = state;

		for (int i = 0; i < _Frames.size(); i++)
			_Frames.get(i).flip(false, true);
	}

	public void SetCanBeEndedState(boolean state) {
		_CanBeEnded = state;
	}

	public boolean IsEnded() {
		return _IsEnded;
	}

	public void SetFrame(int frame) {
		_CurrentFrame = frame;

		// Choosing the last frame or beyond leaves an ended animation ended.
		if (_CurrentFrame < _Frames.size() - 1)
			_IsEnded = false;
	}

	public int GetFrame() {
		return (int) Math.floor(_CurrentFrame);
	}

	public void SetPingPong() {
		_IsPingPong = true;
	}
}
