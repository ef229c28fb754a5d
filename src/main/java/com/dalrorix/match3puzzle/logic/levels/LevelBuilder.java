/*
 * Generates barrier-goal level strings: the TYPE_BARRIERS code and a colon, then one character per
 * cell, row by row, 63 in all. BarrierId.ID_CAVE marks cave cells and '0' the rest. GetLevel picks
 * the shape by type and passes param as its size; an unknown type returns null.
 */
package com.dalrorix.match3puzzle.logic.levels;

import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;

public class LevelBuilder
{
    public static final int TYPE_RHOMBUS = 0;
    public static final int TYPE_VERTICAL = 1;
    public static final int TYPE_HORIZONTAL = 2;

    public static String GetLevel(int type, int param)
    {
        String level = null;
        switch(type)
        {
            case TYPE_RHOMBUS: level = GetLevelRhombus(param); break;
            case TYPE_VERTICAL: level = GetLevelVertical(param); break;
            case TYPE_HORIZONTAL: level = GetLevelHorizontal(param); break;
        }

        return level;
    }

    //caves grow from the four corners of the grid
    private static String GetLevelRhombus(int param)
    {
        String level = ConditionType.TYPE_BARRIERS+":";

        boolean cave;
        // Last column and row indices, 8 and 6, set by hand to match GRID_WIDTH 9 and GRID_HEIGHT
        // 7.
        int maxX = 8;
        int maxY = 6;
        for(int y = 0; y < GameProcess.GRID_HEIGHT; y++)
        {
            for(int x = 0; x < GameProcess.GRID_WIDTH; x++)
            {
                cave = false;

                // A cell becomes cave when its Manhattan distance to any corner is below param.
                // With param 2, each corner cell and its two neighbours at distance 1 are caves, 3
                // cells per corner. A param of 0 or less gives no caves.
                if(GetCellDistance(x, y, maxX, maxY) < param)
                {
                    cave = true;
                }
                else if(GetCellDistance(x,y,0,0) < param)
                {
                    cave = true;
                }
                else if(GetCellDistance(x,y,maxX,0) < param)
                {
                    cave = true;
                }
                else if(GetCellDistance(x,y,0,maxY) < param)
                {
                    cave = true;
                }

                // Both branches are char, so += appends one character, not a number.
                level += (cave ? BarrierId.ID_CAVE : '0');
            }
        }

        return level;
    }

    private static String GetLevelVertical(int param)
    {
        String level = ConditionType.TYPE_BARRIERS+":";

        boolean cave;
        for(int y = 0; y < GameProcess.GRID_HEIGHT; y++)
        {
            for(int x = 0; x < GameProcess.GRID_WIDTH; x++)
            {
                cave = false;

                // Columns within param of either side become caves: param 2 fills columns 0, 1, 7
                // and 8, leaving 5 open columns. Param 5 or more fills the whole grid.
                if(x < param || x >= GameProcess.GRID_WIDTH - param)
                {
                    cave = true;
                }

                level += (cave ? BarrierId.ID_CAVE : '0');
            }
        }

        return level;
    }

    private static String GetLevelHorizontal(int param)
    {
        String level = ConditionType.TYPE_BARRIERS+":";

        boolean cave;
        for(int y = 0; y < GameProcess.GRID_HEIGHT; y++)
        {
            for(int x = 0; x < GameProcess.GRID_WIDTH; x++)
            {
                cave = false;

                // Rows within param of the top or bottom become caves: param 2 fills rows 0, 1, 5
                // and 6, leaving 3 open rows.
                if(y < param || y >= GameProcess.GRID_HEIGHT - param)
                {
                    cave = true;
                }

                level += (cave ? BarrierId.ID_CAVE : '0');
            }
        }

        return level;
    }

    private static int GetCellDistance(int x1, int y1, int x2, int y2)
    {
        // Manhattan distance, the sum of the column and row gaps.
        return (Math.abs(x1 - x2) + Math.abs(y1 - y2));
    }
}
