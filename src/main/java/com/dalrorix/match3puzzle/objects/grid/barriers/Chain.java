/*
 * A chain that locks a gem in place, with optional ice held as a child object. The first crash
 * only frees the chain, allowing moves and fading the chain image out; later crashes are passed to
 * the ice. The chain deletes itself once its image is gone and the ice is absent or marked for
 * deletion.
 */
package com.dalrorix.match3puzzle.objects.grid.barriers;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.resources.textures.TextureGridObjects;

public class Chain extends Barrier{
	
	public static final int TYPE_CHAIN = 0;
	public static final int TYPE_CHAIN_WITH_ICE = 1;
	public static final int TYPE_CHAIN_WITH_HARD_ICE = 2;
	
	private static final float ALPHA_SPEED = 0.04f;
	
	private Ice _Ice;
	private DisplayObject _Chain;
	
	private boolean _IsChainDisappeared;
	
	public Chain(int gridX, int gridY, int type) {
		_Ice = null;
		_Chain = null;
		_IsChainDisappeared = false;
		_AllowMove = false;
		
		SetSize(GameProcess.GemSize, GameProcess.GemSize);
		PlaceAtGrid(gridX, gridY);

		// This runs after PlaceAtGrid because InitIce builds the ice from _GridX and _GridY.
		InitIce(type);
		InitChain();
		InitValue(type);
	}

	
	/**
	 * Difficulty equals the crashes needed: with hard ice, one frees the chain, one turns the ice
	 * weak and one melts it, giving 3.
	 */
	private void InitValue(int type){
		if (type == TYPE_CHAIN) _Value = 1;
		if (type == TYPE_CHAIN_WITH_ICE) _Value = 2;
		if (type == TYPE_CHAIN_WITH_HARD_ICE) _Value = 3;
	}
	
	private void InitChain(){
		_Chain = new DisplayObject(TextureGridObjects.TexChain);
		AddChild(_Chain);
		_Chain.ScaleToWidth(1.0f);
	}
	
	private void InitIce(int type){
		// An unrecognised type leaves iceType at 0, which equals Ice.TYPE_WEAK, so it gets weak
		// ice.
		int iceType = 0;
		switch (type){
		case TYPE_CHAIN: return; 
		case TYPE_CHAIN_WITH_ICE: iceType = Ice.TYPE_WEAK; break; 
		case TYPE_CHAIN_WITH_HARD_ICE: iceType = Ice.TYPE_HARD; break; 
		}
		
		
		_Ice = new Ice(_GridX, _GridY, iceType);
		AddChild(_Ice);
		
		_Ice.SetPosition(0, 0);
		_Ice.SetDestination(_Ice.GetX(), _Ice.GetY());
	}
	
	
	@Override
	public void Crash() {
		if (!_IsChainDisappeared){
			_IsChainDisappeared = true;
			_AllowMove = true;
		}
		else if (_Ice != null) _Ice.Crash();
	}
	
	@Override
	public void Update() {
		super.Update();
		
		if (_IsChainDisappeared && _Chain != null) UpdateDisappearing();
		
		CheckState();
	}
	
	private void CheckState(){
		if (_IsChainDisappeared && _Chain == null && (_Ice == null || _Ice.IsToDelete())) _IsToDelete = true; 
	}
	
	private void UpdateDisappearing(){
		if (_Chain.GetAlpha() > 0){
			_Chain.SetAlpha(_Chain.GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			if (_Chain.GetAlpha() <= 0) {RemoveChild(_Chain); _Chain = null;}
		}
	}
	
	
	

}
