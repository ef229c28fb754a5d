package com.dalrorix.match3puzzle.logic.levels;

public class LevelPackDefault
{
    /**
     * Barrier maps, 7 rows of 9 cells. Relics ('v') stand in columns 1 and 7 with free cells below,
     * blocks ('7', '8', 'o', '9') in the bottom row of columns 2 to 6, so neither seals the other.
     */
    private static final String[] PATTERNS = {
        "000000000" + "000000000" + "001111100" + "001111100" + "001111100" + "000000000" + "000000000",
        "000000000" + "012222210" + "010000010" + "010000010" + "012222210" + "000000000" + "000000000",
        "000000000" + "000030000" + "000333000" + "003333300" + "000333000" + "000030000" + "000000000",
        "000000000" + "004000400" + "000454000" + "000050000" + "000454000" + "004000400" + "000000000",
        "000000000" + "000000000" + "000111000" + "000000000" + "000000000" + "000000000" + "007777700",
        "000000000" + "000000000" + "002000200" + "000000000" + "000000000" + "000000000" + "0089o9800",
        "000000000" + "0v00000v0" + "000000000" + "000121000" + "000000000" + "000000000" + "000000000",
        "000000000" + "0v00000v0" + "000131000" + "000242000" + "000353000" + "000000000" + "007080700",
    };

    /**
     * Levels 0 to 2 hold the tutorials: plain boards with a score goal and a turn limit. The rest
     * cycle through five goals (score with turns, score against the clock, the clock restored by
     * matches, barriers with turns, barriers against the clock); barrier maps take their caves from
     * LevelBuilder. Goals rise with the id.
     */
    public static String GetLevel(int id)
    {
        if (id < 0 || id >= LevelPack.GetLevelsNum(LevelPack.PACK_DEFAULT)) throw new Error("LevelPackDefault error level id" + id);

        int score = 1500 + id * 30;
        int turns = 15 + id / 30;
        int seconds = 90 + id / 10;

        if (id < 3) return ConditionType.TYPE_SCORE + ":" + score + ":" + ConditionType.TYPE_TURNS + ":" + turns;

        switch (id % 5)
        {
            case 0: return ConditionType.TYPE_SCORE + ":" + score + ":" + ConditionType.TYPE_TURNS + ":" + turns;
            case 1: return ConditionType.TYPE_SCORE + ":" + score + ":" + ConditionType.TYPE_TIME + ":" + seconds;
            case 2: return ConditionType.TYPE_SCORE + ":" + score + ":" + ConditionType.TYPE_TIME + ":" + seconds
                    + ":" + ConditionType.TYPE_TIME_RESTORE_PER_SCORE + ":1";
            case 3: return GetBarrierMap(id) + ":" + ConditionType.TYPE_TURNS + ":" + (turns + 5);
            default: return GetBarrierMap(id) + ":" + ConditionType.TYPE_TIME + ":" + seconds;
        }
    }

    /**
     * "3:" and the map of pattern id/5 over the caves of LevelBuilder's shape id/40 (none, rhombus,
     * vertical, horizontal); a barrier of the pattern takes the place of a cave.
     */
    private static String GetBarrierMap(int id)
    {
        String pattern = PATTERNS[(id / 5) % PATTERNS.length];
        int shape = (id / 40) % 4;
        String caves = shape == 0 ? null : LevelBuilder.GetLevel(shape - 1, shape == 1 ? 2 : 1).substring(2);

        StringBuilder map = new StringBuilder(ConditionType.TYPE_BARRIERS + ":");
        for (int i = 0; i < pattern.length(); i++)
        {
            char cell = pattern.charAt(i);
            map.append(cell == '0' && caves != null ? caves.charAt(i) : cell);
        }
        return map.toString();
    }
}
