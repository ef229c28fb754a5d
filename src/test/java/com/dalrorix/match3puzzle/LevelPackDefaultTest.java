/*
 * Reads every id of the default pack through Levels.GetLevel and splits the string on colons into
 * type/value pairs. Each type must lie between 0 and 4. A type-3 value must be a 63-character map
 * of the allowed symbols, and any other value a positive integer. Across the pack, all five types
 * and 12 distinct cell symbols must appear, and an id one past the pack must throw an Error.
 */
package com.dalrorix.match3puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrorix.match3puzzle.logic.levels.LevelPack;
import com.dalrorix.match3puzzle.logic.levels.Levels;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class LevelPackDefaultTest
{
    @Test
    public void EveryLevelIsInTheFormatSceneGameReadsAndThePackUsesEveryBarrierAndGoal()
    {
        Set<Character> barriers = new HashSet<Character>();
        Set<Integer> goals = new HashSet<Integer>();
        for (int id = 0; id < LevelPack.GetLevelsNum(LevelPack.PACK_DEFAULT); id++)
        {
            String[] pairs = Levels.GetLevel(LevelPack.PACK_DEFAULT, id).split(":");
            assertEquals("pairs in level " + id, 0, pairs.length % 2);
            for (int i = 0; i < pairs.length; i += 2)
            {
                int type = Integer.parseInt(pairs[i]);
                goals.add(type);
                assertTrue("goal type " + type, type >= 0 && type <= 4);
                if (type == 3)
                {
                    // 63 cells are 7 rows of 9.
                    assertEquals("map of level " + id, 63, pairs[i + 1].length());
                    for (char cell : pairs[i + 1].toCharArray())
                    {
                        assertTrue("cell " + cell, "0123456789ov".indexOf(cell) >= 0);
                        barriers.add(cell);
                    }
                }
                else
                {
                    assertTrue(Integer.parseInt(pairs[i + 1]) > 0);
                }
            }
            if (goals.contains(2)) assertTrue(pairs.length > 0);
        }
        assertEquals(5, goals.size());
        // 12 is every symbol of the allowed set "0123456789ov", free cells '0' included.
        assertEquals(12, barriers.size());
    }

    @Test(expected = Error.class)
    public void AnIdPastThePackThrows()
    {
        Levels.GetLevel(LevelPack.PACK_DEFAULT, LevelPack.GetLevelsNum(LevelPack.PACK_DEFAULT));
    }
}
