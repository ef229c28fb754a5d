/*
 * Distinct integer ids for the share and simple-share results, so the two cases can be told apart.
 */
package com.dalrorix.match3puzzle.logic.api;

public class ActivityResultId {

	public static final int ID_SHARE = 1234;
	public static final int ID_SIMPLE_SHARE = 1235;
	
}
