/*
 * Defines the flags that grid logic reads from every barrier: whether gems may move, whether it is
 * a cave, whether it blocks, falls or breaks from splashes, and a difficulty value; subclasses set
 * these in their constructors and implement Crash.
 */
package com.dalrorix.match3puzzle.objects.grid.barriers;

import com.dalrorix.match3puzzle.objects.grid.GridObject;

public abstract class Barrier extends GridObject{
	
	protected boolean _AllowMove = true;
	protected boolean _IsCave = false;
	protected boolean _IsBlock = false;
	protected boolean _CanFall = false;
	protected boolean _IsCrashedBySplash = false;
	protected int _Value = 1;

	
	public Barrier() {

	}

	public boolean AllowMove() {return _AllowMove;}
	
	public boolean IsCave(){return _IsCave;}
	
	public int GetDifficultValue() {return _Value;}
	
	public boolean IsBlock() {return _IsBlock;}
	
	public boolean IsCrashedBySplash() {return _IsCrashedBySplash;}
	
	public boolean CanFall() {return _CanFall;}
	
	public abstract void Crash();
	
	public void OnFall() {
		
	}
	
	
}
