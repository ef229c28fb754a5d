/*
 * Integer codes for level goal kinds, used as Condition.Type and written by LevelBuilder before
 * the colon.
 */
package com.dalrorix.match3puzzle.logic.levels;

public class ConditionType
{
    public static final int TYPE_SCORE = 0;
    public static final int TYPE_TIME = 1;
    //adds time for scores
    public static final int TYPE_TIME_RESTORE_PER_SCORE = 2;
    public static final int TYPE_BARRIERS = 3;
    public static final int TYPE_TURNS = 4;
}
