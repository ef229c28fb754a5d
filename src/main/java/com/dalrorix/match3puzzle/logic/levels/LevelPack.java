/*
 * Names the two level packs and reports each pack's size: 450 for the default pack and
 * LevelPackExtra.NUM_OF_LEVELS (45) for the extra pack. Unknown pack ids give 0.
 */
package com.dalrorix.match3puzzle.logic.levels;

public class LevelPack
{
    public static final int PACK_DEFAULT = 0;
    public static final int PACK_EXTRA = 1;

    public static final int NUM_OF_PACKS = 2;

    public static int GetLevelsNum(int pack)
    {
        int levelsNum = 0;
        switch (pack)
        {
            case PACK_DEFAULT:
            {
                levelsNum = 450;
            } break;
            case PACK_EXTRA:
            {
                levelsNum = LevelPackExtra.NUM_OF_LEVELS;
            } break;
        }

        return levelsNum;
    }
}
