/*
 * Marks a cell as a cave barrier that crashing leaves unchanged.
 */
package com.dalrorix.match3puzzle.objects.grid.barriers;

public class BarrierCave extends Barrier{
	public BarrierCave() {
		_IsCave = true;
	}

	@Override
	public void Crash() {
	}
}
