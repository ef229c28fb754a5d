/*
 * Maps each cell barrier kind to the single character that stands for it in a level string;
 * LevelBuilder writes ID_CAVE for cave cells and '0' for open ones.
 */
package com.dalrorix.match3puzzle.logic.levels;

public class BarrierId
{
    //ids of cell barriers as written in level strings

    public static final char ID_CAVE = '6';
    public static final char ID_ICE = '1';
    public static final char ID_ICE_HARD = '2';
    public static final char ID_CHAIN = '3';
    public static final char ID_CHAIN_WITH_ICE = '4';
    public static final char ID_CHAIN_WITH_HARD_ICE = '5';

    public static final char ID_BLOCK_WEAK = '7';
    public static final char ID_BLOCK_MEDIUM = '8';
    public static final char ID_BLOCK_HARD = '9';

    /**
     * The only letter id; the other barriers use the digits '1' to '9'.
     */
    public static final char ID_RELICT_FALL = 'v';
}
