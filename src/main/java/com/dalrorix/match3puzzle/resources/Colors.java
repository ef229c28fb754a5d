/*
 * Shared colour constants stored as packed 32-bit ints; every value here ends in an ff byte.
 */
package com.dalrorix.match3puzzle.resources;

public class Colors
{
	public static final int WHITE = 0xffffffff;
	public static final int NOT_VERY_WHITE = 0xddddddff;
	public static final int DARK = 0x000000ff;
	public static final int BROWN = 0xffd840ff;
	public static final int GRAY = 0x313537ff;
}
