/*
 * Holds the preference key names PlayerData reads and writes; changing a value orphans data saved
 * under the old key.
 */
package com.dalrorix.match3puzzle.logic.player_data;

public class PlayerSaveParameter {

	// SAVE PARAMETER
	public static final String SAVE_EXISTS = "exists";
	/**
	 * Prefix only: PlayerData appends pack and level, and item and tutorial keys get an index
	 * appended.
	 */
	public static final String LEVEL = "level";
	public static final String TREASURE = "treasure";
	public static final String ITEM = "item";
	public static final String VOTED = "voted";
	public static final String ASKED_VOTE_DAY = "askvote";
	public static final String ADS_DISABLED = "ads";
	public static final String DAILY_REWARD_COUNT = "dailycount";
	public static final String DAILY_REWARD_DAY = "dailyday";
	public static final String SOUND_ON = "sound";
	public static final String MUSIC_ON = "music";
	public static final String TUTORIALS = "tutor";
	public static final String COLLECTED_STARS = "collectedstars";
}
