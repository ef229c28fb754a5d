/*
 * Shows a bundle as a box with a cap behind it and a row of jumping bonus icons, replacing the
 * item image that the base constructor set. The icons are rebuilt on every ScaleToFit call because
 * their size and position are relative to the box's scaled size.
 */
package com.dalrorix.match3puzzle.objects.gui.shop_items;

import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.gui.shop_items.elements.BonusJumping;
import com.dalrorix.match3puzzle.resources.textures.TextureInterface;

import java.util.ArrayList;

public class ShopItemBundleBox extends ShopItem {

    private int _Size;
    private ArrayList<BonusJumping> _Bonuses = new ArrayList<BonusJumping>();
    private DisplayObject _Cap;

    public ShopItemBundleBox(int itemType, int size) {

        super(itemType);

        // Overrides the item-type image the ShopItem constructor has just set.
        SetTexture(TextureInterface.TexBonusBox);

        _Cap = new DisplayObject(TextureInterface.TexBonusBoxCap);
        AddBackgroundChild(_Cap);

        _Size = size;
    }

    public void ScaleToFit(float wCoef, float hCoef) {

        super.ScaleToFit(wCoef, hCoef);

        _Cap.ScaleToWidth(0.9f);
        _Cap.SetCenterCoef(0.5f, 0.07f);

        InitBonuses();
    }

    private void InitBonuses() {

        // Removes the previous icons first, so repeated ScaleToFit calls do not stack duplicates.
        for (int i = 0; i < _Bonuses.size(); ++i)
            RemoveChild(_Bonuses.get(i));
        _Bonuses.clear();

        for (int i = 0;  i < _Size; ++i) {
            // Cycles through the images of item types 0 to 3, so a size of 6 gives types 0, 1, 2,
            // 3, 0, 1.
            int type = i % 4;
            BonusJumping b = new BonusJumping();
            AddBackgroundChild(b);
            b.SetTexture(ItemType.GetItemImage(type));
            b.ScaleToWidth((float) (0.25f + Math.random() * 0.15f));
            // X steps through 0.25, 0.40, 0.55 and 0.70 and repeats every four icons, while Y and
            // width are randomized on each rebuild.
            b.SetCenterCoef(0.25f + 0.15f * (i % 4), (float)(0.05f + Math.random() * 0.15f));
            _Bonuses.add(b);
        }
    }

    public void SetCenterCoef(float xCoef, float yCoef) {

        // Adds 0.05 to whatever Y coefficient is requested.
        super.SetCenterCoef(xCoef, yCoef + 0.05f);
    }
}
