/*
 * Holds one level goal: a ConditionType code, a current Value, and the StartValue it began with,
 * which stays put while Value changes.
 */
package com.dalrorix.match3puzzle.logic.levels;

public class Condition
{
    public int Type = 0;
    public float Value = 0;
    public float StartValue = 0;

    public Condition(int type, float value)
    {
        Type = type;
        Value = value;
        StartValue = Value;
    }

    public boolean NeedToBeCompleted()
    {
        // Only barrier and score goals return true; time, time-restore and turn goals return
        // false.
        boolean needToBeCompleted = false;

        switch(Type)
        {
            case ConditionType.TYPE_BARRIERS:
            case ConditionType.TYPE_SCORE:

                needToBeCompleted = true;

                break;
        }

        return needToBeCompleted;
    }
}
