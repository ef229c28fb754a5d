/*
 * Reports 45 levels in the extra pack, yet GetLevel throws an Error for any id passed.
 */
package com.dalrorix.match3puzzle.logic.levels;

public class LevelPackExtra
{
    public static final int NUM_OF_LEVELS = 45;

    public static String GetLevel(int id)
    {
        throw new Error("LevelPackExtra error level id" + id);
    }
}
