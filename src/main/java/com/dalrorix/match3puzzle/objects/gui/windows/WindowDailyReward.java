/*
 * Presents the daily reward for day 1 to 6 and credits it to the player during construction,
 * before any button is pressed. The window shows a large framed image of today's reward with a
 * rotating light behind it. Below it is a row of all six days, where today's image is larger and
 * future days are dimmed. OK fades the window out, and the light keeps rotating while the window
 * is shown.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dalrorix.match3puzzle.logic.Globals;
import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.decorate.Shine;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.gui.LabelWrapped;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemLightning;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

public class WindowDailyReward extends Window {

    private DisplayObject _Light;

    /**
     * Day number from 1 to 6; for other values AddReward grants nothing and GetRewardImage returns
     * null.
     */
    private int _RewardCount = 1;

    public WindowDailyReward(int reward) {

        super(0.8f, 0.9f);

        _RewardCount = reward;

        AddButtonOk(0.18f, 0.9f);

        InitLabels();
        InitRewardImage();
        InitAllRewards();

        // Runs in the constructor, so each window instance grants its reward once, when it is
        // created.
        AddReward();
    }

    private void AddReward() {

        // Days 1 and 2 give coins only, days 3 and 4 give two bonus items, and days 5 and 6 give
        // coins plus one bonus item.
        switch (_RewardCount) {

            case 1:
                PlayerData.Get().ChangeCoins(45);
                break;

            case 2:
                PlayerData.Get().ChangeCoins(70);
                break;

            case 3:
                PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_CRASH, 2);
                break;

            case 4:
                PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_SWAP, 2);
                break;

            case 5:
                PlayerData.Get().ChangeCoins(70);
                PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_LIGHTNING, 1);
                break;

            case 6:
                PlayerData.Get().ChangeCoins(100);
                PlayerData.Get().ChangeItemNum(ItemType.ITEM_BONUS_COLOR, 1);
                break;

        }
    }

    private void InitLabels() {

        // The title wraps at 75% of the window width and the description at 85%.
        LabelWrapped labelTodayReward = new LabelWrapped(Fonts.FontMedium, Vocab.TextDailyReward[Vocab.Lang], GetW() * 0.75f);
        AddChild(labelTodayReward);
        labelTodayReward.SetCenterCoef(0.5f, 0.12f);

        LabelWrapped labelReturn = new LabelWrapped(Fonts.FontMedium, Vocab.TextDailyRewardDescription[Vocab.Lang], GetW() * 0.85f);
        AddChild(labelReturn);
        labelReturn.SetCenterCoef(0.5f, 0.53f);

    }

    private void InitRewardImage() {

        DisplayObject frame = new DisplayObject(TextureInterface.TexGridCell);
        AddChild(frame);
        frame.ScaleToWidth(0.16f);
        frame.SetCenterCoef(0.5f, 0.32f);

        _Light = new DisplayObject(TextureInterface.TexLight);
        frame.AddChild(_Light);
        _Light.ScaleToWidth(1.25f);
        _Light.SetCenterCoef(0.5f, 0.5f);
        _Light.SetHotSpot(0.5f, 0.5f);

        // The image is picked by the same day number, so it matches the reward that AddReward
        // grants.
        DisplayObject rewardImage = new DisplayObject(GetRewardImage(_RewardCount));

        frame.AddChild(rewardImage);
        rewardImage.ScaleToWidth(0.85f);
        rewardImage.SetCenterCoef(0.5f, 0.5f);

        rewardImage.AddChild(new Shine());
        rewardImage.SetShaderEffect(new ShaderEffectGemLightning(0.025f));

    }

    private void InitAllRewards() {

        DisplayObject frame;
        DisplayObject rewardImage;
        Label labelDay;

        for (int i = 0; i < 6; ++i) {

            frame = new DisplayObject(TextureInterface.TexGridCell);
            AddChild(frame);
            frame.ScaleToWidth(0.1f);
            // Spaces six frames evenly: X = 1/6 + 4/30·i gives 0.167, 0.300 and so on up to 0.833
            // for i = 5, symmetric around 0.5.
            frame.SetCenterCoef(1.0f / 6 + 4.0f / 30 * i, 0.7f);

            rewardImage = new DisplayObject(GetRewardImage(i + 1));
            frame.AddChild(rewardImage);
            // Today's image uses the same 0.85 scale as the large image, and the other days are
            // shrunk to 0.65.
            rewardImage.ScaleToWidth(_RewardCount == (i + 1) ? 0.85f : 0.65f);
            rewardImage.SetCenterCoef(0.5f, 0.5f);

            labelDay = new Label(Fonts.FontSmall, Vocab.TextDay[Vocab.Lang] + " " + (i + 1));
            frame.AddChild(labelDay);
            labelDay.SetCenterCoef(0.5f, 1.15f);

            // Days after today are drawn at 60% alpha, while past days and today stay fully
            // opaque.
            if (_RewardCount < i + 1) {
                rewardImage.SetAlpha(0.6f);
                labelDay.SetAlpha(0.6f);
            }

        }

    }

    /**
     * Maps a day number from 1 to 6 to its reward texture; any other value returns null.
     */
    private TextureRegion GetRewardImage(int reward){

        TextureRegion texRegion = null;

        switch(reward) {

            case 1:
                texRegion = TextureInterface.TexDailyBonus1;
                break;

            case 2:
                texRegion = TextureInterface.TexDailyBonus2;
                break;

            case 3:
                texRegion = TextureInterface.TexDailyBonus3;
                break;

            case 4:
                texRegion = TextureInterface.TexDailyBonus4;
                break;

            case 5:
                texRegion = TextureInterface.TexDailyBonus5;
                break;

            case 6:
                texRegion = TextureInterface.TexDailyBonus6;
                break;

        }

        return texRegion;

    }

    @Override
    protected void UpdateWindow() {

        if (_ButtonOk.IsPressed()) {
            Disappear();
        }

        // Rotation per frame scales with DeltaTime, so the speed follows frame time rather than
        // frame count.
        _Light.Rotate(Globals.DeltaTime);
    }
}
