/*
 * Keeps the player's coins, bonus counts and level ratings in step with a remote server through
 * HTTP form posts, driven by Update being called once per tick. Each request runs on a new thread
 * and reports back only through static fields, so callers never wait. A first load compares server
 * and local level ratings to decide which side wins. After that load succeeds, each timer expiry
 * pushes any pending save and fetches sale factors and ad settings that are still missing.
 */
package com.dalrorix.match3puzzle.logic.api;

import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.ads.AdHelper;
import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.levels.LevelPack;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.scenes.SceneManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class DBHelper {

	/**
	 * Set by a parsed load and cleared by a failed one; saves and extra fetches wait for it.
	 */
	private static boolean ConnectedDB = false;
	private static boolean LoadedDB = false;
	private static boolean NeedToSaveDB = false;
	private static float Timer = 0;
	private static final int TIMER_DELAY = 300;
	
	public static void Update() {
		if (Globals.DevDisableDB) {
			return;
		}
		
		Timer--;
		
		// Timer starts at 0, so the first call drops it to -1 and fires at once, then again every
		// 300 calls.
		if (!(Timer > 0)) {
			Timer = TIMER_DELAY;
			
			if (ConnectedDB) {
				if (NeedToSaveDB) {
					QuerySaveDB();
				}
				
				if (_Sales == null) {
					InitSales();
				}
				
				if (!IsSettingsInitialized) {
					InitSettings();
				}
			}
			
			// A failed load resets ConnectedDB, so each expiry retries the load while the Google
			// API reports a connection.
			if (!ConnectedDB && GoogleApi.Get().IsConnected()) {
				ConnectDB();
			}
		}
	}
	
	// The game server's address: the system property game.server points it at another server.
	private static String GetServerUrl(String script) {
		return System.getProperty("game.server", "http://www.game-server.example") + "/lolipop_scripts/" + script;
	}
	
	/**
	 * Results of CheckDBSave: NEED_UPDATE_DB pushes local data to the server, and
	 * NEED_UPDATE_PLAYER overwrites local data with the server's.
	 */
	private static final int NEED_UPDATE_DB = 0;
	private static final int NEED_UPDATE_PLAYER = 1;
	
	private static void ConnectDB() {
		LoadDB();
	}
	
	/**
	 * NeedToSaveDB stays true unless the post completes, including when the account name is
	 * missing, so the save is retried at the next expiry; the response is not read.
	 */
	private static void QuerySaveDB() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (ConnectedDB && !Globals.DevDisableDB) {
					NeedToSaveDB = true;
						String str = GetServerUrl("Save.php");

						try {
							HttpClient httpClient = new DefaultHttpClient();
							HttpPost httpPost = new HttpPost(str);
							List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
							
							if (PlayerData.Get().GetAccountName()==null||PlayerData.Get().GetAccountName().isEmpty()) {
								throw(new Exception());
							}
							nameValuePairs.add(new BasicNameValuePair("_name", PlayerData.Get().GetAccountName()));
							nameValuePairs.add(new BasicNameValuePair("_gold", (PlayerData.Get().GetCoins() + "")));
							// Bonus keys are _bonus_ plus the item type number, while
							// LoadDBPlayerData reads _bonus_0 to _bonus_3, so the two must agree.
							nameValuePairs.add(new BasicNameValuePair("_bonus_" + ItemType.ITEM_BONUS_CRASH, (PlayerData.Get().GetItemNum(ItemType.ITEM_BONUS_CRASH) + "")));
							nameValuePairs.add(new BasicNameValuePair("_bonus_" + ItemType.ITEM_BONUS_SWAP, (PlayerData.Get().GetItemNum(ItemType.ITEM_BONUS_SWAP) + "")));
							nameValuePairs.add(new BasicNameValuePair("_bonus_" + ItemType.ITEM_BONUS_LIGHTNING, (PlayerData.Get().GetItemNum(ItemType.ITEM_BONUS_LIGHTNING) + "")));
							nameValuePairs.add(new BasicNameValuePair("_bonus_" + ItemType.ITEM_BONUS_COLOR, (PlayerData.Get().GetItemNum(ItemType.ITEM_BONUS_COLOR) + "")));
							nameValuePairs.add(new BasicNameValuePair("_levels", GetLevelString()));
							httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

							httpClient.execute(httpPost);
						} catch (Exception e) {
							return;
						}

					System.out.println("SAVED DB");
					NeedToSaveDB = false;
				}
			}
		});
		
		thread.start();
	}
	
	/**
	 * Only marks the data dirty; the post waits for the next timer expiry while connected.
	 */
	public static void SaveDB() {
		NeedToSaveDB = true;
	}
	
	/**
	 * Runs on a new thread; a missing account name or any request or parse failure marks the
	 * connection down so Update retries later.
	 */
	public static void LoadDB() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!LoadedDB && !Globals.DevDisableDB) {
					String str = GetServerUrl("Load.php");
					try {
						
						String accName = PlayerData.Get().GetAccountName();
						
						if (accName==null||accName.isEmpty()) {
							throw(new Exception());
						}
						
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(str);

						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs.add(new BasicNameValuePair("_name", accName));
						httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

						HttpResponse response = httpClient.execute(httpPost);
						String responseString = EntityUtils.toString(response.getEntity());
						LoadDBPlayerData(responseString);
						
						InitSettings();
					} catch (Exception e) {
						ConnectedDB = false;
						return;
					}
					// The success flags are set only after parsing, and the scene manager is told
					// from this worker thread.
					LoadedDB = true;
					
					System.out.println("LOADED DB");
					ConnectedDB = true;
					
					SceneManager.Get().OnConnectedDB();
				}
			}
		});
		
		thread.start();
	}
	
	/**
	 * Reads key=value pairs split on '&'; an entry without '=' or with a non-numeric value throws,
	 * which LoadDB counts as a failed load.
	 */
	private static void LoadDBPlayerData(String response) {
		ConnectedDB = true;
		String iter[] = response.split("&");
		
		int check = CheckDBSave(iter);
		
		if (check == NEED_UPDATE_DB) {
			SaveDB();
		}
		else
		if (check == NEED_UPDATE_PLAYER) {
			for (int i = 0; i < iter.length; ++i) {
				String[] s = iter[i].split("=");
				if (s[0].equals("_gold")) {
					PlayerData.Get().SetItemNumWithoutSave(ItemType.ITEM_COINS, Integer.parseInt(s[1]));
				}
				if (s[0].equals("_bonus_0")) {
					PlayerData.Get().SetItemNumWithoutSave(ItemType.ITEM_BONUS_CRASH, Integer.parseInt(s[1]));
				}
				if (s[0].equals("_bonus_1")) {
					PlayerData.Get().SetItemNumWithoutSave(ItemType.ITEM_BONUS_SWAP, Integer.parseInt(s[1]));
				}
				if (s[0].equals("_bonus_2")) {
					PlayerData.Get().SetItemNumWithoutSave(ItemType.ITEM_BONUS_LIGHTNING, Integer.parseInt(s[1]));
				}
				if (s[0].equals("_bonus_3")) {
					PlayerData.Get().SetItemNumWithoutSave(ItemType.ITEM_BONUS_COLOR, Integer.parseInt(s[1]));
				}
				if (s[0].equals("_levels")) {
					// One digit per level, so "320" rates levels 0, 1 and 2 as 3, 2 and 0.
					for (int j = 0; j < s[1].length(); ++j) {
						PlayerData.Get().SetLevelRatingWithoutSave(LevelPack.PACK_DEFAULT, j, Integer.parseInt(""+s[1].charAt(j)));
					}
				}
			}
		}
	}
	
	// Compares the server level ratings with the local ones to decide which side is newer
	private static int CheckDBSave(String[] str) {
		
		// No '&' means at most one field, as with an empty response, so local data is pushed.
		if (str.length == 1) {
			return NEED_UPDATE_DB;
		}
		
		int out = NEED_UPDATE_DB;
		
		for (int i = 0; i < str.length; ++i) {
			String[] s = str[i].split("=");
			if (s[0].equals("_levels")) {
				if (Globals.DevEnableLog) { System.out.println("LEVELS"+s[1]); }
				
				// A server string shorter than the pack, while the next level is rated locally,
				// means local progress is ahead: server "3210" with level 4 rated locally pushes
				// local data.
				if (s[1].length() < LevelPack.GetLevelsNum(LevelPack.PACK_DEFAULT) &&
						PlayerData.Get().GetLevelRating(LevelPack.PACK_DEFAULT, s[1].length()) > 0) {
					if (Globals.DevEnableLog) { System.out.println("PLAYED ADDED LEVELS"); }
					return out;
				}
				
				// The first level rated on one side only decides: rated only on the server pulls,
				// rated only locally pushes, and a level unrated on both stops the scan with a
				// push. For example, server "33" against local 3,0 pulls at level 1.
				for (int j = 0; j < s[1].length(); ++j) {
					int dbRating = Integer.parseInt(""+s[1].charAt(j));
					int devRating = PlayerData.Get().GetLevelRating(LevelPack.PACK_DEFAULT, j);
					
					if (devRating == 0 && dbRating > 0) {
						return NEED_UPDATE_PLAYER;
					}
					
					if (dbRating == 0 && devRating > 0) {
						if (Globals.DevEnableLog) { System.out.println("PLAYED OFFLINE"); }
						return out;
					}
					
					if (devRating==0 && dbRating==0) {
						return out;
					}
				}
			}
		}
		
		return out;
	}
	
	/**
	 * Joins each level's decimal rating in order, so ratings 3,2,0 give "320".
	 */
	private static String GetLevelString() {
		String out = "";
		for (int i = 0; i < LevelPack.GetLevelsNum(LevelPack.PACK_DEFAULT); ++i) {
			out += PlayerData.Get().GetLevelRating(LevelPack.PACK_DEFAULT, i);
		}
		return out;
	}
	
	/**
	 * Factors for item types 100 to 105 sit at indices 0 to 5; the field is null until a fetch
	 * succeeds and again after one fails.
	 */
	private static volatile float[] _Sales = null;
	
	/**
	 * Returns 1 before a load, with the server disabled, for types outside 100 to 105, or while
	 * factors are missing, in which case it also starts a fetch.
	 */
	public static float GetSaleCoef(int itemType) {
		float result = 1;
		
		
		if (!LoadedDB || Globals.DevDisableDB) {
			return result;
		}
		
		if (_Sales == null) {
			try {
				InitSales();
			}
			catch (Exception e) {
				_Sales = null;
			}
		}
		else {
			switch (itemType) {
				case 100: result = _Sales[0]; break;
				case 101: result = _Sales[1]; break;
				case 102: result = _Sales[2]; break;
				case 103: result = _Sales[3]; break;
				case 104: result = _Sales[4]; break;
				case 105: result = _Sales[5]; break;
			}
		}
		return result;
	}
	
	private static void InitSales() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// A thread that sees IsSalesLocked set does nothing; the flag is released after
				// both success and failure.
				if (!IsSalesLocked) {
					IsSalesLocked = true;
					
					try {
						String str = GetServerUrl("LoadSale.php");
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(str);
						HttpResponse response = httpClient.execute(httpPost);
						String responseString = EntityUtils.toString(response.getEntity());
						
						String[] s = responseString.split("&");
						// Filled before it is published, so GetSaleCoef never reads unfilled factors.
						float[] sales = new float[6];
						
						// Values are taken by position and keys are ignored; fewer than six pairs
						// leave zeros, and more than six throw and leave _Sales null.
						for (int i = 0; i < s.length; ++i) {
							sales[i] = Float.parseFloat(s[i].split("=")[1]);
						}
						_Sales = sales;
					}
					catch (Exception e) {
						_Sales = null;
					}
					IsSalesLocked = false;
					
					System.out.println("Initialized Sales");
				}
			}
		});
		thread.start();
	}
	
	private static boolean IsSalesLocked = false;
	
	/**
	 * Set even after a failed attempt, so Update stops asking for settings once the first attempt
	 * ends.
	 */
	private static boolean IsSettingsInitialized = false;
	
	private static boolean IsSettingsLocked = false;
	
	private static void InitSettings() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				if (!IsSettingsLocked) {
					IsSettingsLocked = true;
					
					try {
						String str = GetServerUrl("LoadSettings.php");
						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(str);
						HttpResponse response = httpClient.execute(httpPost);
						String responseString = EntityUtils.toString(response.getEntity());
						
						// The first space-separated token is scaled by 60, so "2" gives 120; a
						// failure restores the 5400 default.
						String[] s = responseString.split(" ");
						
						AdHelper.TimerAdDelay = Float.parseFloat(s[0])*60;
						System.out.println(s[0]);
					}
					catch (Exception e) {
						AdHelper.TimerAdDelay = AdHelper.TIMER_DEFAULT_AD_DELAY;
					}
					
					IsSettingsLocked = false;
					
					IsSettingsInitialized = true;
					
					System.out.println("Initialized Settings");
				}
			}
		});
		thread.start();
	}
	
}
