/*
 * Wraps the Android activity, the Play Games sign-in helper and the in-app billing service behind
 * one shared instance that the game logic calls for achievements, the arcade leaderboard,
 * purchases and sharing. The activity, game helper and billing service are injected through
 * setters and must be set before the methods that use them. Most game-service calls first check
 * IsConnected and do nothing when the player is signed out. Achievement state is read from a
 * buffer that a background thread loads, so GotAchievment answers false until a load has finished.
 * Purchase data from billing goes to InAppHelper, which grants rewards and calls back into
 * ConsumePurchase.
 */
package com.dalrorix.match3puzzle.logic.api;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.example.games.basegameutils.GameHelper;
import com.dalrorix.match3puzzle.MainActivity;
import com.dalrorix.match3puzzle.R;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.game_logic.Economics;
import com.dalrorix.match3puzzle.logic.game_logic.GameProcess;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowLoginPlayServices;
import com.dalrorix.match3puzzle.objects.gui.windows.WindowText;
import com.dalrorix.match3puzzle.resources.Vocab;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class GoogleApi {
    /**
     * Created on the first call to Get and reused by every later call.
     */
    private static GoogleApi _Instance = null;

    /**
     * Set by SetServiceDisabled and never cleared; it only blocks Connect, while the other calls
     * gate on IsConnected instead.
     */
    private boolean _IsServicesDisabled = false;
    private MainActivity _MainActivity = null;
    private GameHelper _GameHelper;
    /**
     * Written from the background thread in ReloadAchievmentBuffer and read by GotAchievment;
     * stays null until the first successful load.
     */
    private AchievementBuffer _AchievementBuffer;
    private IInAppBillingService _BillingService;

    public static GoogleApi Get(){
        if(_Instance == null)
            _Instance = new GoogleApi();

        return _Instance;
    }

    public void SetActivity(MainActivity value){
        _MainActivity = value;
    }

    public void SetGameHelper(GameHelper value){
        _GameHelper = value;
    }

    public void SetBillingService(IInAppBillingService value){
        _BillingService = value;
    }

    public GameHelper GetGameHelper(){
        return _GameHelper;
    }

    public boolean IsConnected(){
        // False when no helper has been injected, so every gated call is a no-op before
        // SetGameHelper.
        return _GameHelper != null && _GameHelper.isSignedIn();
    }

    public void Connect(){
        if(!_IsServicesDisabled && _GameHelper != null){
            try{
                // Sign-in is posted to the activity's UI thread rather than run on the caller's
                // thread; an exception while posting, such as from an activity that was never set,
                // is only printed.
                _MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _GameHelper.beginUserInitiatedSignIn();
                    }
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void ReloadAchievmentBuffer(){
        if(!IsConnected())
            return;

        try{
            // The load blocks in await, so it runs on its own thread to keep the caller free; each
            // call starts a new thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PendingResult<Achievements.LoadAchievementsResult> loadAchResult = Games.Achievements.load(_GameHelper.getApiClient(), false);
                    Achievements.LoadAchievementsResult rslt = loadAchResult.await(10, TimeUnit.SECONDS);
                    // On any non-OK status the result is released and the previous buffer, if any,
                    // is kept; only a successful load replaces it.
                    if (rslt.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK) {
                        rslt.release();
                    }else{
                        _AchievementBuffer = rslt.getAchievements();
                    }
                }
            });
            thread.start();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void UnlockAchievment(int id){
        if(!IsConnected())
            return;

        // The int is an Android string resource id whose text is the achievement id on the games
        // service; the same lookup is used by the other achievement methods.
        Games.Achievements.unlock(_GameHelper.getApiClient(), _MainActivity.getString(id));
    }

    public void ShowAchievmentsWindow(){
        if(IsConnected()){
            // Request code 0 is shared with the leaderboard screen, so the activity cannot tell
            // these two results apart by code.
            _MainActivity.startActivityForResult(Games.Achievements.getAchievementsIntent(_GameHelper.getApiClient()), 0);
        }
    }

    public void IncrementAchievment(int id, int count){
        if(IsConnected()){
            // Adds count steps to an incremental achievement, whereas SetAchievmentValue sets the
            // step total directly.
            Games.Achievements.increment(_GameHelper.getApiClient(), _MainActivity.getString(id), count);
        }
    }

    public boolean GotAchievment(int id_achievment){
        boolean ret = false;

        if(IsConnected()){
            // With no buffer yet, this starts an asynchronous reload and returns false at once, so
            // the first check after sign-in reports locked even for an unlocked achievement.
            if(_AchievementBuffer == null){
                ReloadAchievmentBuffer();
                return ret;
            }else{
                // Linear search comparing each buffered id with the resolved resource string; an
                // id not in the buffer leaves ret false.
                for(int i=0;i<_AchievementBuffer.getCount();i++){
                    Achievement ach = _AchievementBuffer.get(i);
                    if(ach.getAchievementId().equals(_MainActivity.getString(id_achievment))){
                        ret = ach.getState() == Achievement.STATE_UNLOCKED;
                        break;
                    }
                }
            }
        }

        return ret;
    }

    public void RevealAchievment(int id){
        if(IsConnected()){
            Games.Achievements.reveal(_GameHelper.getApiClient(), _MainActivity.getString(id));
        }
    }

    public void SetAchievmentValue(int id, int value){
        if(IsConnected()){
            Games.Achievements.setSteps(_GameHelper.getApiClient(), _MainActivity.getString(id), value);
        }
    }

    public void BuyInApp(String id){
        if(_BillingService != null){
            try {
                // Billing API version 3, product type inapp, empty developer payload.
                Bundle buy_bundle = _BillingService.getBuyIntent(3, _MainActivity.getPackageName(), id, "inapp", "");

                if(buy_bundle.getInt("RESPONSE_CODE") == 0){
                    PendingIntent pending_intent = buy_bundle.getParcelable("BUY_INTENT");

                    try {
                        // Request code 1001 is the same value as InAppHelper.ID_IN_APPS, so the
                        // activity can route the purchase result; the three zeros are the flag
                        // mask, flag values and extra flags for the empty fill-in intent.
                        _MainActivity.startIntentSenderForResult(pending_intent.getIntentSender(), 1001, new Intent(),
                                Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                    } catch (IntentSender.SendIntentException e) {
                        System.out.println("\ufffd\ufffd\ufffd-\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
                    }
                }else if(buy_bundle.getInt("RESPONSE_CODE") == 7){
                    // Item already owned: consume what was bought earlier
                    ConsumeBoughtPurchases();
                }
            } catch (RemoteException e) {
                System.out.println("\ufffd\ufffd\ufffd-\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd");
            }
        }
    }

    public void ConsumeBoughtPurchases(){
        if(_BillingService != null){
            try{
                // Each owned item is handed to InAppHelper, which consumes and rewards coin packs
                // and reapplies ad removal.
                Bundle vendor_bundle = _BillingService.getPurchases(3, _MainActivity.getPackageName(), "inapp", null);

                int response = vendor_bundle.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> ownedSkus = vendor_bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                    // A JSON parse failure or a null list jumps to the outer catch, which skips
                    // any remaining items.
                    for(String data : ownedSkus){
                        JSONObject jo = new JSONObject(data);
                        InAppHelper.OnInAppBought(jo);
                    }
                }
            }catch(Exception e){
                System.out.println("consume_error");
            }
        }
    }

    public void BuyAdDisable(){
        BuyInApp("disable_ad");
    }

    public boolean CheckAdsDisabled(){
        // Globals.DevForcedAds overrides any purchase; when it is off, a bought disable_ad is also
        // written to PlayerData before returning true.
        if(!Globals.DevForcedAds && IsSkuBought("disable_ad")){
            PlayerData.Get().DisableAds();
            return true;
        }else{
           return false;
        }
    }

    private boolean IsSkuBought(String sku_id){
        // When billing is not bound yet but the player is signed in, binding is requested through
        // the activity; if _BillingService is still null after that, the check returns false.
        if(_BillingService == null && IsConnected()){
            _MainActivity.BindInAppBilling();
        }

        if(_BillingService != null){
            try{
                Bundle vendor_bundle = _BillingService.getPurchases(3, _MainActivity.getPackageName(), "inapp", null);

                int response = vendor_bundle.getInt("RESPONSE_CODE");
                if (response == 0) {
                    // Only the SKU list is read here, whereas ConsumeBoughtPurchases reads the
                    // full purchase data list.
                    ArrayList<String> ownedSkus = vendor_bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

                    for (String sku : ownedSkus) {
                        if(sku.equals(sku_id))
                            return true;
                    }
                }
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }

        return false;
    }

    public void ShareLevelComplete(int lvl){
        // Level indices are zero-based, so every % in the text becomes lvl + 1; for example, lvl 4
        // is shown as 5.
        Share(Vocab.TextShareLevelCompleted[Vocab.Lang].replace("%", "" + (lvl + 1)), ActivityResultId.ID_SHARE);
        GoogleAnalyticsApi.Get().SendEvent("ShareLevel");
    }

    public void Share(String message, int activityCode){

        FileHandle file = null;
        // The shared image is a bundled asset, not a capture of the screen; the texture is loaded
        // only to read its pixels.
        Texture screenshot = new Texture(Gdx.files.internal("graphics/Share.png"));
        boolean screenshotMaded = true;
        try {
            // The PNG is written under a fixed name in external storage so the receiving app can
            // open it through a file URI; each share overwrites the same file.
            file = Gdx.files.absolute(Environment.getExternalStorageDirectory().getPath() + "/lollipopTemp.png");
            if(!file.exists())
                file.file().createNewFile();

            // TextureData must be prepared before its pixmap can be consumed.
            screenshot.getTextureData().prepare();
            // The consumed pixmap is the caller's to dispose.
            Pixmap pixmap = screenshot.getTextureData().consumePixmap();
            PixmapIO.writePNG(file, pixmap);
            pixmap.dispose();
        } catch (Exception e1) {
            System.out.println(e1);
            // Any failure while writing the file makes the share text-only instead of stopping it.
            screenshotMaded = false;
        }

        Intent share_intent = new Intent(Intent.ACTION_SEND);
        share_intent.setType("image/png");
        share_intent.putExtra(Intent.EXTRA_SUBJECT, "Lollipop Dreams");
        share_intent.putExtra(Intent.EXTRA_TEXT, message + " https://play.google.com/store/apps/details?id=com.dalrorix.match3puzzle");
        // The flag is true only when the PNG was written, so file is non-null here.
        if(screenshotMaded)
            share_intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.path()));

        // The activity code lets the result handler tell level and arcade shares (ID_SHARE) from
        // menu and treasure shares (ID_SIMPLE_SHARE).
        _MainActivity.startActivityForResult(Intent.createChooser(share_intent, "Share"), activityCode);

        // The texture is disposed once the chooser has launched, while the written file stays on
        // disk.
        screenshot.dispose();
    }

    public void OnPlayerSharedLevel(){
        // Grants the share reward, clears GameProcess.CanShareLastResult, then shows the same
        // thank-you window as a plain share.
        PlayerData.Get().ChangeCoins(Economics.REWARD_PER_SHARE);
        GameProcess.CanShareLastResult = false;
        OnPlayerShared();
    }

    public void OnPlayerShared(){
        WindowGui.Get().AddWindow(new WindowText(Vocab.TextThanksForSharing[Vocab.Lang]));
    }

    public MainActivity GetActivity(){
        return _MainActivity;
    }

    public String GetAccountName() {
        // Returns the games-service player id, not an account name, and null when signed out.
        if (IsConnected())
            return Games.Players.getCurrentPlayerId(_GameHelper.getApiClient());
        else
            return null;
    }

    public boolean ConsumePurchase(String token){
        int response;
        try {
            // Needs billing to be bound; a RemoteException is mapped to the non-zero code 1 so the
            // method reports failure.
            response = _BillingService.consumePurchase(3, _MainActivity.getPackageName(), token);
        } catch (RemoteException e) {
            response = 1;
            e.printStackTrace();
        }

        // True only for response 0, and InAppHelper credits coins only on true.
        return response == 0;
    }

    public void OpenMarketLink(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        _MainActivity.startActivity(intent);
    }

    public void SetArcadeRecord(int score){
        if(IsConnected()){
            // All arcade scores go to the single leaderboard named by this string resource.
            Games.Leaderboards.submitScore(_GameHelper.getApiClient(), _MainActivity.getString(R.string.leaderboard_arcade), score);
        }
    }

    public void ShowRecordsWindow(){
        if(IsConnected()){
            _MainActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(_GameHelper.getApiClient(), _MainActivity.getString(R.string.leaderboard_arcade)), 0);
        }else{
            // When signed out, a login prompt window is shown in place of the leaderboard.
            WindowGui.Get().AddWindow(new WindowLoginPlayServices());
        }
    }

    public void ShowInterstitial(){
        _MainActivity.ShowInterstitial();
    }

    public void ShareMenu(){
        Share(Vocab.TextShareMenu[Vocab.Lang], ActivityResultId.ID_SIMPLE_SHARE);
        GoogleAnalyticsApi.Get().SendEvent("ShareMenu");
    }

    public void ShareTreasure(){
        Share(Vocab.TextShareTreasure[Vocab.Lang], ActivityResultId.ID_SIMPLE_SHARE);
        GoogleAnalyticsApi.Get().SendEvent("ShareTreasure");
    }

    public void ShareArcade(int score){
        Share(Vocab.TextShareArcade[Vocab.Lang].replace("%", "" + score), ActivityResultId.ID_SHARE);
        GoogleAnalyticsApi.Get().SendEvent("ShareArcade");
    }

    public void SetServiceDisabled(){
        _IsServicesDisabled = true;
    }

    public boolean IsServiceDisabled(){
        return _IsServicesDisabled;
    }

}
