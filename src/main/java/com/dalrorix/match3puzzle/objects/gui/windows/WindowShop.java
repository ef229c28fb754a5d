/*
 * Runs a shop that pages through one of two item lists, chosen by the state: bonuses and bundles
 * bought with coins, or gold packs bought as in-app purchases. The constructor builds the buttons,
 * frames, labels and shop items once, then SetState picks the list and calls InitCurrentItem. That
 * call detaches every item and re-attaches only the current one and its left and right neighbours.
 * UpdateWindow polls the controls each frame and routes them to SetState, MoveLeft, MoveRight, Buy
 * or Disappear, all of which read the shared _State, _CurrentItemList and _CurrentItemId.
 */
package com.dalrorix.match3puzzle.objects.gui.windows;

import com.dalrorix.match3puzzle.logic.api.DBHelper;
import com.dalrorix.match3puzzle.logic.api.GoogleAnalyticsApi;
import com.dalrorix.match3puzzle.logic.api.GoogleApi;
import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.logic.player_data.PlayerData;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.Label;
import com.dalrorix.match3puzzle.objects.gui.LabelWrapped;
import com.dalrorix.match3puzzle.objects.gui.WindowGui;
import com.dalrorix.match3puzzle.objects.gui.buttons.Button;
import com.dalrorix.match3puzzle.objects.gui.shop_items.ShopItem;
import com.dalrorix.match3puzzle.objects.gui.shop_items.ShopItemFactory;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalrorix.match3puzzle.objects.shader_effects.ShaderEffectGemLightning;
import com.dalrorix.match3puzzle.resources.Fonts;
import com.dalrorix.match3puzzle.resources.Vocab;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowShop extends Window
{
    public static final int STATE_BONUSES = 0;
    public static final int STATE_GOLD = 1;

    /**
     * Starts at -1, which matches neither state, so the constructor's SetState call always sees a
     * change and builds the first page.
     */
    private int            _State = -1;

    private Button         _ButtonLeft;
    private Button         _ButtonRight;
    private Button         _ButtonSwitchState;
    private Button         _ButtonBuy;

    private DisplayObject  _FrameCost;
    private DisplayObject  _FrameCurrentItem;

    private Label          _LabelCost;
    private Label          _LabelCostValue;
    private LabelWrapped   _LabelDescription;
    private LabelWrapped   _LabelPlayerGold;

    private ShopItem       _Current;
    private ShopItem       _Prev;
    private ShopItem       _Next;

    /**
     * Index into _CurrentItemList; SetState resets it to 0, and MoveLeft and MoveRight keep it
     * between 0 and size - 1.
     */
    private int            _CurrentItemId             = 0;
    private ArrayList<ShopItem> _Bonuses        = new ArrayList<ShopItem>();
    private ArrayList<ShopItem> _Gold           = new ArrayList<ShopItem>();
    /**
     * Refers to _Bonuses or _Gold itself; InitCurrentItemList reassigns it every time the page is
     * rebuilt.
     */
    private ArrayList<ShopItem> _CurrentItemList = null;

    public WindowShop(int state)
    {
        super(0.7f, 0.85f);

        // Order matters: InitFrames must run before InitLabels, which attaches the cost labels to
        // _FrameCost, and InitItems must fill the lists before SetState reads them.
        InitButtons();
        InitFrames();
        InitLabels();
        InitItems();

        SetState(state);
    }

    private void InitLabels()
    {
        _LabelDescription = new LabelWrapped(Fonts.FontSmall, "", GetW() * 0.8f);
        AddChild(_LabelDescription);
        _LabelDescription.SetCenterCoef(0.5f, 0.65f);

        // Holds the caption, a line break and the coin count; UpdateWindow rewrites it every
        // frame.
        _LabelPlayerGold = new LabelWrapped(Fonts.FontSmall,
                Vocab.TextYourGold[Vocab.Lang] + "\n" + PlayerData.Get().GetCoins(), GetW() * 0.35f);
        AddChild(_LabelPlayerGold);
        _LabelPlayerGold.SetCenterCoef(0.2f, 0.175f);

        _LabelCostValue = new Label(Fonts.FontMedium, "");
        _FrameCost.AddChild(_LabelCostValue);
        _LabelCostValue.SetCenterCoef(0.5f, 0.5f);

        _LabelCost = new Label(Fonts.FontSmall, Vocab.TextCost[Vocab.Lang] + ":");
        _FrameCost.AddChild(_LabelCost);
        // A negative coefficient centres the caption outside the frame's own bounds rather than
        // inside it.
        _LabelCost.SetCenterCoef(0.5f, -0.25f);
    }

    private void InitItems()
    {
        // Bonuses and bundles share one list, so the coin page shows the bonuses first and the
        // bundles after them, while in-app items go to _Gold. Each loop includes both ends of its
        // ItemType range.
        for (int i = ItemType.ITEM_FIRST_BONUS; i <= ItemType.ITEM_LAST_BONUS; ++i) {
            _Bonuses.add(ShopItemFactory.GetShopItem(i));
        }

        for (int i = ItemType.ITEM_FIRST_BUNDLE; i <= ItemType.ITEM_LAST_BUNDLE; ++i) {
            _Bonuses.add(ShopItemFactory.GetShopItem(i));
        }

        for (int i = ItemType.ITEM_FIRST_IN_APP; i <= ItemType.ITEM_LAST_IN_APP; ++i) {
            _Gold.add(ShopItemFactory.GetShopItem(i));
        }
    }

    private void Reset()
    {
        // Items from both lists are removed, not just the current one, so whatever page was shown
        // before a state switch is cleared too.
        for (ShopItem item : _Bonuses) {
            RemoveChild(item);
        }
        for (ShopItem item : _Gold) {
            RemoveChild(item);
        }

        InitCurrentItemList();

        // Cleared here so that an empty list leaves no stale description or cost on screen.
        _LabelDescription.SetText("");
        _LabelCostValue.SetText("");

        _Prev = null;
        _Next = null;
        _Current = null;
    }

    private void InitCurrentItem()
    {
        Reset();

        // With an empty list, _Current, _Prev and _Next stay null, so the touch checks in
        // UpdateWindow skip the side items.
        if (_CurrentItemList.size() == 0) {
            return;
        }

        ShopItem prev = null;
        // Neighbours are picked by index: with three items, index 0 has no prev and its next is at
        // 1, while index 2 has its prev at 1 and no next.
        ShopItem next = null, curr = _CurrentItemList.get(_CurrentItemId);
        if (_CurrentItemId > 0) {
            prev = _CurrentItemList.get(_CurrentItemId - 1);
        }
        if (_CurrentItemId < _CurrentItemList.size() - 1) {
            next = _CurrentItemList.get(_CurrentItemId + 1);
        }

        if (curr != null) {
            AddChild(curr);
            curr.ScaleToFit(0.25f, 0.35f);
            curr.SetCenterCoef(0.5f, 0.35f);
            curr.SetShaderEffect(new ShaderEffectGemLightning(0.03f));

            InitDescription(curr);
            InitCost(curr);

            _Current = curr;
        }
        if (prev != null) {
            AddChild(prev);
            prev.ScaleToFit(0.17f, 0.24f);
            prev.SetCenterCoef(0.22f, 0.45f);
            // The same ShopItem objects move between the centre and side slots as the index
            // changes, so the side slots set the effect to null to drop the lightning given to the
            // centre item.
            prev.SetShaderEffect(null);

            _Prev = prev;
        }
        if (next != null) {
            AddChild(next);
            next.ScaleToFit(0.17f, 0.24f);
            next.SetCenterCoef(0.78f, 0.45f);
            next.SetShaderEffect(null);

            _Next = next;
        }
    }

    private void InitDescription(ShopItem item)
    {
        switch (_State) {
            case STATE_BONUSES:
                // Bonus items also show how many the player owns; bundles in the same list show
                // only their description.
                if (ItemType.IsBonus(item.GetItemType())) {
                    _LabelDescription.SetText(
                            ItemType.GetItemDescription(item.GetItemType()) + "\n" + Vocab.TextYouHave[Vocab.Lang] +
                            PlayerData.Get().GetItemNum(item.GetItemType()));
                } else {
                    _LabelDescription.SetText(ItemType.GetItemDescription(item.GetItemType()));
                }
                break;
            case STATE_GOLD: {
                // The gold amount is the reward scaled by the sale coefficient and truncated: a
                // reward of 100 with a coefficient of 1.5 gives 150, which replaces the % in the
                // text.
                int value = (int) (ItemType.GetGoldRewardForInApp(item.GetItemType()) * DBHelper
                        .GetSaleCoef(item.GetItemType()));
                _LabelDescription.SetText(Vocab.TextDescriptionInAppGold[Vocab.Lang].replace("%", "" + value));
            }
            break;
        }
        _LabelDescription.SetCenterCoef(0.5f, 0.65f);
    }

    private void InitCost(ShopItem item)
    {
        String cost = "";
        switch (_State) {
            case STATE_BONUSES:
                cost += ItemType.GetItemCost(item.GetItemType());
                break;
            case STATE_GOLD:
                // The int cost minus 0.01f becomes a float before it is joined to the string, so a
                // cost of 2 shows as 1.99 followed by $.
                cost += ItemType.GetItemCost(item.GetItemType()) - 0.01f + "$";
                break;
        }

        _LabelCostValue.SetText(cost);
        // Re-centred after SetText because the new text can change the label's size.
        _LabelCostValue.SetCenterCoef(0.5f, 0.5f);
    }

    private void InitFrames()
    {
        _FrameCost = new DisplayObject();
        AddChild(_FrameCost);
        _FrameCost.SetTexture(TextureInterface.TexShopItemFrame);
        // Sized from the window's own width and height, so GetW and GetH must already be set by
        // the super constructor.
        _FrameCost.SetSize(0.17f * GetW(), 0.1f * GetH());
        _FrameCost.SetCenterCoef(0.2f, 0.85f);

        _FrameCurrentItem = new DisplayObject();
        AddChild(_FrameCurrentItem);
        _FrameCurrentItem.SetTexture(TextureInterface.TexShopItemFrame);
        _FrameCurrentItem.ScaleToWidth(0.3f);
        _FrameCurrentItem.SetCenterCoef(0.5f, 0.35f);
    }

    private void InitButtons()
    {
        // AddButtonOk creates _ButtonOk, which is then moved to the right-hand side to leave room
        // for the cost frame at X 0.2.
        AddButtonOk(0.2f, 0.85f);
        _ButtonOk.SetCenterCoefX(0.8f);

        _ButtonLeft = new Button();
        AddChild(_ButtonLeft);
        _ButtonLeft.SetTexture(TextureInterface.TexArrowLeft);
        _ButtonLeft.ScaleToWidth(0.1f);
        // Coefficients below 0 and above 1 put the arrows outside the window's edges.
        _ButtonLeft.SetCenterCoef(-0.1f, 0.5f);
        _ButtonLeft.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.15f, 0.05f, 4.0f));

        _ButtonRight = new Button();
        AddChild(_ButtonRight);
        _ButtonRight.SetTexture(TextureInterface.TexArrowRight);
        _ButtonRight.ScaleToWidth(0.1f);
        _ButtonRight.SetCenterCoef(1.1f, 0.5f);
        _ButtonRight.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.15f, 0.05f, 4.0f));

        _ButtonSwitchState = new Button();
        AddChild(_ButtonSwitchState);
        _ButtonSwitchState.SetTexture(TextureInterface.TexButtonQuad);
        _ButtonSwitchState.ScaleToWidth(0.175f);
        // This first icon is replaced by InitCurrentButtonShopTexture as soon as SetState runs in
        // the constructor.
        _ButtonSwitchState
                .SetImage(TextureInterface.TexIconShopBonuses, 0.75f, new ShaderEffectGemLightning(0.02f));
        _ButtonSwitchState.SetCenterCoef(1.1f, 0.125f);

        _ButtonBuy = new Button(TextureInterface.TexButtonOrange);
        AddChild(_ButtonBuy);
        _ButtonBuy.ScaleToWidth(0.32f);
        _ButtonBuy.SetCenterCoef(0.5f, 0.85f);
        _ButtonBuy.SetLabel(Fonts.FontMedium, Vocab.TextBuy[Vocab.Lang] + "!", 0.5f, 0.45f);
        _ButtonBuy.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.2f, 0.04f, 4.0f));
    }

    private void InitCurrentItemList()
    {
        switch (_State) {
            case STATE_BONUSES:
                _CurrentItemList = _Bonuses;
                break;
            case STATE_GOLD:
                _CurrentItemList = _Gold;
                break;
        }
    }

    @Override
    protected void UpdateWindow()
    {
        // Refreshed every frame so the coin total shows changes made by Buy; it is re-centred
        // because the text width can change.
        _LabelPlayerGold.SetText(Vocab.TextYourGold[Vocab.Lang] + "\n" + PlayerData.Get().GetCoins());
        _LabelPlayerGold.SetCenterCoef(0.2f, 0.175f);

        if (_ButtonSwitchState.IsPressed()) {
            // Switches between the two pages; SetState resets the index to the first item of the
            // new list.
            SetState(_State == STATE_BONUSES ? STATE_GOLD : STATE_BONUSES);
        }

        if (_ButtonRight.IsPressed()) {
            MoveRight();
        }
        if (_ButtonLeft.IsPressed()) {
            MoveLeft();
        }

        // Tapping a side item also moves the carousel toward it; the null checks cover the first
        // and last positions, where a neighbour is missing.
        if (_Prev != null) {
            if (_Prev.IsJustTouched()) {
                MoveLeft();
            }
        }
        if (_Next != null) {
            if (_Next.IsJustTouched()) {
                MoveRight();
            }
        }

        if (_ButtonOk.IsPressed()) {
            Disappear();
        }

        // Buy is checked last, so it acts on whichever item is current after this frame's
        // navigation.
        if (_ButtonBuy.IsPressed()) {
            Buy();
        }
    }

    private void Buy()
    {
        switch (_State) {
            case STATE_BONUSES: {
                int cost = ItemType.GetItemCost(_Current.GetItemType());
                // The coin balance is checked before any coins are taken, so a purchase the player
                // can't afford changes nothing in PlayerData.
                if (PlayerData.Get().GetCoins() >= cost) {
                    PlayerData.Get().ChangeCoins(-cost);

                    // A bundle is unpacked into its bonuses, while a single bonus adds one to its
                    // count.
                    if (ItemType.IsBundle(_Current.GetItemType())) {
                        PlayerData.Get().UnpackBonusesBundle(_Current.GetItemType());
                    } else {
                        PlayerData.Get().ChangeItemNum(_Current.GetItemType(), 1);
                    }

                    // Rebuilding the description updates the owned count shown under a bonus.
                    InitDescription(_Current);

                    GoogleAnalyticsApi.Get().SendEvent("BUY: " + _Current.GetItemType());
                } else {
                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
                    // After queuing the notice window, the shop switches to the gold page.
                    SetState(STATE_GOLD);
                }
            }
            break;
            case STATE_GOLD:
                // Coins are not changed here; only the in-app purchase request goes to GoogleApi,
                // using the item's gold id.
                GoogleAnalyticsApi.Get().SendEvent("BUY GOLD: " + _Current.GetItemType());
                GoogleApi.Get().BuyInApp(ItemType.GetInAppGoldId(_Current.GetItemType()));
                break;
        }
    }

    private void SetState(int state)
    {
        // Setting the same state again does nothing, so the current index and page are kept.
        if (_State != state) {
            _State = state;
            _CurrentItemId = 0;
            InitCurrentButtonShopTexture();
            InitCurrentItem();
        }
    }

    private void InitCurrentButtonShopTexture()
    {
        // The switch button's icon is set according to the state just entered.
        switch (_State) {
            case STATE_BONUSES:
                _ButtonSwitchState
                        .SetImage(TextureInterface.TexIconShop, 0.75f, new ShaderEffectGemLightning(0.02f));
                break;
            case STATE_GOLD:
                _ButtonSwitchState
                        .SetImage(TextureInterface.TexBonusCrash, 0.75f, new ShaderEffectGemLightning(0.02f));
                break;
        }
    }

    private void MoveRight()
    {
        // Stops at the last index, so pressing right on the final item has no effect and triggers
        // no rebuild.
        if (_CurrentItemId < _CurrentItemList.size() - 1) {
            ++_CurrentItemId;
            InitCurrentItem();
        }
    }

    private void MoveLeft()
    {
        // Stops at index 0, so pressing left on the first item likewise does nothing.
        if (_CurrentItemId > 0) {
            --_CurrentItemId;
            InitCurrentItem();
        }
    }
}
