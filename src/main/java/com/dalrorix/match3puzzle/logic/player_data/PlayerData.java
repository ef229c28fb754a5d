/*
 * Holds the player's saved progress as a lazily created single instance: per-pack level star
 * ratings and chest flags, item counts with coins among them, tutorial flags, vote and ad-removal
 * state, and a daily-reward streak. Initialize must run before other calls, since it sizes the
 * arrays that loading and every getter index into. State is mirrored into shared preferences under
 * keys from PlayerSaveParameter; SaveData writes preferences and the database helper, while vote,
 * chest, ad, daily-reward and tutorial changes write preferences only. Dev flags in Globals can
 * wipe saved data or override loaded values.
 */
package com.dalrorix.match3puzzle.logic.player_data;

import android.content.SharedPreferences;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.Tools;
import com.dalrorix.match3puzzle.logic.Tutorials;
import com.dalrorix.match3puzzle.logic.api.DBHelper;
import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.levels.LevelPack;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowDailyReward;
import com.dalrorix.match3puzzle.objects.treasures.TreasureData;
import com.dalrorix.match3puzzle.resources.GameSound;
import com.dalrorix.match3puzzle.scenes.SceneManager;
import com.dalrorix.match3puzzle.scenes.SceneType;

import java.util.ArrayList;
import java.util.Calendar;

public class PlayerData {
	private static PlayerData _Instance = null;

	/**
	 * Star rating per [pack][level]; 0 means not completed, and any positive value counts as
	 * completed.
	 */
	private int[][] _LevelCompleteRates;
	/**
	 * Indexed by item type id and sized to NUM_OF_ITEMS, so every valid id has a slot.
	 */
	private ArrayList<Integer> _Items;
	private ArrayList<Boolean> _Tutorials;
	/**
	 * Per [pack][level] chest flag: 1 once the chest was gained, 0 otherwise.
	 */
	private int[][] _Chests;

	public static final String GAME_URL = "https://play.google.com/store/apps/details?id=com.dalrorix.match3puzzle";
	public static final String FACEBOOK_URL = "https://www.facebook.com/examplestudio";
	public static final String TWITTER_URL = "https://twitter.com/examplestudio";
	public static final String MARKET_GAME_URL = "market://details?id=com.dalrorix.match3puzzle";
	public static final String MORE_GAMES_MARKET_URL = "market://search?q=pub:ExampleStudio";

	private static final int MAX_NUM_OF_DAILY_REWARDS_COUNT = 6;

	private boolean _IsVoted = false;

	/**
	 * Day of month when the vote prompt was last shown; 0 matches no real day, so a new player can
	 * be asked at once.
	 */
	private int _AskedVoteDay = 0;
	private boolean _AdsDisabled = false;
	private int _DailyRewardAddedDay = 0;
	/**
	 * Streak value shown by the next daily reward window, kept between 1 and
	 * MAX_NUM_OF_DAILY_REWARDS_COUNT.
	 */
	private int _DailyRewardCount = 1;

	public static PlayerData Get() {
		if (_Instance == null)
			_Instance = new PlayerData();

		return _Instance;
	}

	public void Initialize() {
		// Arrays must exist before loading because LoadLocal writes into them; a reset clears the
		// preferences first, so LoadLocal finds no save flag and the zero defaults stay.
		InitArrays();
		if (Globals.DevResetData)
			ResetData();
		LoadData();
		// Dev overrides run after loading so they win over saved values; ChangeCoins and
		// SetItemNum also save, so those values persist.
		CheckDevOptions();
	}

	private void CheckDevOptions() {
		// Gives the first num levels of the default pack 3 stars, which GetLastCompletedLevel then
		// counts as completed.
		if (Globals.DevOpenLevels)
			SetTestLevels(450);

		if (Globals.DevDisableVote)
			_IsVoted = false;

		if (Globals.DevGold)
			ChangeCoins(99999);

		if (Globals.DevBonuses) {
			for (int i = ItemType.ITEM_FIRST_BONUS; i <= ItemType.ITEM_LAST_BONUS; i++)
				SetItemNum(i, 100);
		}
	}

	private void ResetData() {
		Tools.GetPreferences().edit().clear().commit();
	}

	private void SetTestLevels(int num) {
		for (int i = 0; i < num; i++)
			_LevelCompleteRates[LevelPack.PACK_DEFAULT][i] = 3;
	}

	private void InitArrays() {
		_LevelCompleteRates = new int[LevelPack.NUM_OF_PACKS][];
		_Chests = new int[LevelPack.NUM_OF_PACKS][];

		for (int j = 0; j < LevelPack.NUM_OF_PACKS; j++) {

			_LevelCompleteRates[j] = new int[LevelPack
					.GetLevelsNum(j)];

			_Chests[j] = new int[LevelPack
					.GetLevelsNum(j)];

			for (int i = 0; i < LevelPack.GetLevelsNum(j); i++) {
				_LevelCompleteRates[j][i] = 0;
				_Chests[j][i] = 0;
			}
		}

		_Items = new ArrayList<Integer>();

		for (int i = 0; i < ItemType.NUM_OF_ITEMS; i++) {
			_Items.add(0);
		}

		_Tutorials = new ArrayList<Boolean>();
		for (int i = 0; i < Tutorials.NUM_OF_TUTORIALS; i++) {
			_Tutorials.add(false);
		}
	}

	private void LoadData() {
		LoadLocal();
		DBHelper.LoadDB();
	}

	private void LoadLocal() {
		SharedPreferences prefs = Tools.GetPreferences();
		// Without the flag that SaveLocal writes, nothing is read and the InitArrays defaults
		// stay, including a daily reward count of 1.
		if (prefs.getBoolean(PlayerSaveParameter.SAVE_EXISTS, false)) {

			for (int j = 0; j < LevelPack.NUM_OF_PACKS; j++)
				for (int i = 0; i < LevelPack.GetLevelsNum(j); i++) {
					_LevelCompleteRates[j][i] = prefs.getInt(
							GetLevelString(j, i), 0);
					_Chests[j][i] = prefs.getInt(GetTreasureString(j, i), 0);
				}

			for (int i = 0; i < ItemType.NUM_OF_ITEMS; i++)
				_Items.set(i,
						prefs.getInt(PlayerSaveParameter.ITEM + i, 0));

			for (int i = 0; i < Tutorials.NUM_OF_TUTORIALS; i++)
				_Tutorials.set(i, prefs.getBoolean(PlayerSaveParameter.TUTORIALS
						+ i, false));

			_IsVoted = prefs.getBoolean(PlayerSaveParameter.VOTED, false);

			_AskedVoteDay = prefs
					.getInt(PlayerSaveParameter.ASKED_VOTE_DAY, 0);
			_AdsDisabled = prefs.getBoolean(PlayerSaveParameter.ADS_DISABLED,
					false);
			_DailyRewardAddedDay = prefs.getInt(
					PlayerSaveParameter.DAILY_REWARD_DAY, 0);
			_DailyRewardCount = prefs.getInt(
					PlayerSaveParameter.DAILY_REWARD_COUNT, 1);

			TreasureData.Get().InitCollectedStars(
					prefs.getInt(PlayerSaveParameter.COLLECTED_STARS, 0));

			GameSound.SetMusicState(
					prefs.getBoolean(PlayerSaveParameter.MUSIC_ON, true), false);
			GameSound.SetSoundState(
					prefs.getBoolean(PlayerSaveParameter.SOUND_ON, true), false);
		}
	}

	private String GetLevelString(int pack, int num) {
		// Builds keys such as level0_5 for pack 0, level 5; saving and loading must use the same
		// builder for values to round-trip.
		return PlayerSaveParameter.LEVEL + pack + "_" + num;
	}

	private String GetTreasureString(int pack, int num) {
		return PlayerSaveParameter.TREASURE + pack + "_" + num;
	}

	public void SaveData() {
		SaveLocal();
		DBHelper.SaveDB();
	}

	public void SaveLocal() {
		SharedPreferences prefs = Tools.GetPreferences();
		SharedPreferences.Editor editor = prefs.edit();
		// Marks that a save exists so LoadLocal reads these keys on the next start.
		editor.putBoolean(PlayerSaveParameter.SAVE_EXISTS, true);
		editor.putBoolean(PlayerSaveParameter.ADS_DISABLED, _AdsDisabled);

		for (int j = 0; j < LevelPack.NUM_OF_PACKS; j++)
			for (int i = 0; i < LevelPack.GetLevelsNum(j); i++) {
				editor.putInt(GetLevelString(j, i), _LevelCompleteRates[j][i]);
				editor.putInt(GetTreasureString(j, i), _Chests[j][i]);
			}

		for (int i = 0; i < ItemType.NUM_OF_ITEMS; i++) {
			editor.putInt(PlayerSaveParameter.ITEM + i, _Items.get(i));
		}

		editor.putBoolean(PlayerSaveParameter.VOTED, _IsVoted);

		editor.putInt(PlayerSaveParameter.ASKED_VOTE_DAY, _AskedVoteDay);
		editor.putInt(PlayerSaveParameter.DAILY_REWARD_COUNT, _DailyRewardCount);
		editor.putInt(PlayerSaveParameter.DAILY_REWARD_DAY,
				_DailyRewardAddedDay);
		editor.putBoolean(PlayerSaveParameter.SOUND_ON,
				GameSound.IsSoundOn());
		editor.putBoolean(PlayerSaveParameter.MUSIC_ON,
				GameSound.IsMusicOn());

		for (int i = 0; i < Tutorials.NUM_OF_TUTORIALS; i++) {
			editor.putBoolean(PlayerSaveParameter.TUTORIALS + i,
					_Tutorials.get(i));
		}

		editor.putInt(PlayerSaveParameter.COLLECTED_STARS, TreasureData.Get()
				.GetCollectedStars());

		// commit writes synchronously before returning.
		editor.commit();
	}

	/**
	 * Scans for the first level with rating 0 and returns the index before it: ratings 3, 2, 0
	 * give 1, an unrated first level gives -1, and a fully rated pack gives its last index. Rated
	 * levels after a gap are not counted.
	 */
	public int GetLastCompletedLevel(int levelPack) {
		for (int i = 0; i < LevelPack.GetLevelsNum(levelPack); i++)
			if (_LevelCompleteRates[levelPack][i] == 0)
				return i - 1;
		return LevelPack.GetLevelsNum(levelPack) - 1;
	}

	public int GetNumOfLevelsCompleted() {
		int num = 0;
		for (int i = 0; i < LevelPack.NUM_OF_PACKS; i++)
			num += GetLastCompletedLevel(i) + 1;

		return num;
	}

	public int GetLevelRating(int pack, int id) {
		// Ids past the pack's size read as unrated instead of throwing.
		if (_LevelCompleteRates[pack].length <= id)
			return 0;
		return _LevelCompleteRates[pack][id];
	}

	public void SetLevelRating(int pack, int id, int rating) {
		// Only raises the rating and saves only when it changed, so replaying with fewer stars
		// keeps the best result.
		if (_LevelCompleteRates[pack][id] < rating) {
			_LevelCompleteRates[pack][id] = rating;
			SaveData();
		}
	}

	public void SetLevelRatingWithoutSave(int pack, int id, int rating) {
		// Same raise-only rule, but out-of-range ids are ignored and nothing is written; the
		// caller must save.
		if (_LevelCompleteRates[pack].length > id
				&& _LevelCompleteRates[pack][id] < rating)
			_LevelCompleteRates[pack][id] = rating;
	}

	public int GetItemNum(int itemType) {
		return _Items.get(itemType);
	}

	public void ChangeItemNum(int itemType, int value) {
		// A negative value spends items.
		_Items.set(itemType, _Items.get(itemType) + value);
		SaveData();
	}

	public void UnpackBonusesBundle(int bundleType) {
		int value = ItemType.GetBundleValue(bundleType);
		// Each bonus type gets the bundle's value, and ChangeItemNum saves once per type.
		for (int i = ItemType.ITEM_FIRST_BONUS; i <= ItemType.ITEM_LAST_BONUS; i++)
			ChangeItemNum(i, value);
	}

	public void SetItemNum(int i, int num) {
		_Items.set(i, num);
		SaveData();
	}

	public void SetItemNumWithoutSave(int i, int num) {
		_Items.set(i, num);
	}

	// Coins are stored in the last item slot
	public int GetCoins() {
		return _Items.get(ItemType.ITEM_COINS);
	}

	public void ChangeCoins(int value) {
		_Items.set(ItemType.ITEM_COINS, _Items.get(ItemType.ITEM_COINS) + value);
		SaveData();
	}

	public void Vote() {
		_IsVoted = true;
		GoogleApi.Get().OpenMarketLink(MARKET_GAME_URL);
		GoogleAnalyticsApi.Get().SendEvent("Vote");

		SaveLocal();
	}

	public boolean CanAskVote() {
		// Compares only the day-of-month number, allowing one prompt per day.
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != _AskedVoteDay;
	}

	public void AskVote() {
		_AskedVoteDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		SaveLocal();
	}

	public boolean IsVoted() {
		return _IsVoted;
	}

	public boolean HasGotChest(int pack, int id) {
		return _Chests[pack][id] == 1;
	}

	public void GainChest(int pack, int id) {
		_Chests[pack][id] = 1;
		SaveLocal();
	}

	public void DisableAds() {
		// Acts only on the first call: switches to the menu scene, then stores the flag.
		if (_AdsDisabled == false) {
			_AdsDisabled = true;
			SceneManager.Get().SetScene(SceneType.SCENE_MENU);
			SaveLocal();
		}
	}

	public boolean IsAdsDisabled() {
		// With forced ads on, ads always count as enabled; otherwise an ad removal reported by the
		// API returns true without changing the stored flag.
		if (Globals.DevForcedAds == false) {
			if (_AdsDisabled == false && GoogleApi.Get().CheckAdsDisabled())
				return true;
		} else {
			return false;
		}

		return _AdsDisabled;
	}

	public boolean NeedToAddDailyReward() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != _DailyRewardAddedDay;
	}

	private int GetPreviousDayNum() {
		Calendar t = Calendar.getInstance();
		// Calendar rolls over month ends, so on the 1st this gives the previous month's last day,
		// such as 31.
		t.add(Calendar.DAY_OF_MONTH, -1);
		return t.get(Calendar.DAY_OF_MONTH);
	}

	public void AddDailyReward() {
		int prevDayNum = GetPreviousDayNum();
		// The streak continues only if the last reward was given yesterday: stored 14 on the 15th
		// keeps the count, anything else restarts at 1.
		if (prevDayNum != _DailyRewardAddedDay)
			_DailyRewardCount = 1;

		WindowGui.Get().AddWindow(new WindowDailyReward(_DailyRewardCount));

		_DailyRewardAddedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		// Advances for the next day and caps at the maximum, so a streak showing 6 stays at 6
		// afterward.
		_DailyRewardCount++;

		if (_DailyRewardCount > MAX_NUM_OF_DAILY_REWARDS_COUNT)
			_DailyRewardCount = MAX_NUM_OF_DAILY_REWARDS_COUNT;
		SaveLocal();
	}

	public String GetAccountName() {
		return GoogleApi.Get().GetAccountName();
	}

	public boolean IsTutorialCompleted(int id) {
		return _Tutorials.get(id);
	}

	public void SetTutorialCompleted(int id) {
		_Tutorials.set(id, true);
		SaveLocal();
	}
}
