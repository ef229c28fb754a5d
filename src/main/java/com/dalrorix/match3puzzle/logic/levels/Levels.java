/*
 * Returns the level string for a pack and level id by delegating to that pack's class; an unknown
 * pack throws an Error rather than returning an empty string.
 */
package com.dalrorix.match3puzzle.logic.levels;

public class Levels
{
    public static String GetLevel(int pack, int id)
    {
        String levelDescription = "";
        switch(pack)
        {
            case LevelPack.PACK_DEFAULT: levelDescription = LevelPackDefault.GetLevel(id); break;
            case LevelPack.PACK_EXTRA: levelDescription = LevelPackExtra.GetLevel(id); break;
            default: throw new Error("GetLevel error Pack");
        }

        return levelDescription;
    }
}
