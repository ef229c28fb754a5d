/*
 * Displays a shop item as the image picked for its item type, with a Shine decoration added as a
 * child.
 */
package com.dalrorix.match3puzzle.objects.gui.shop_items;

import com.dalrorix.match3puzzle.logic.items.ItemType;
import com.dalrorix.match3puzzle.objects.DisplayObject;
import com.dalrorix.match3puzzle.objects.decorate.Shine;

public class ShopItem extends DisplayObject {

    private int _ItemType = 0;

    public ShopItem(int itemType) {

        _ItemType = itemType;
        SetTexture(ItemType.GetItemImage(_ItemType));

        AddChild(new Shine());
    }

    /**
     * Returns the type given to the constructor; nothing shown here changes it.
     */
    public int GetItemType() { return _ItemType; }

}
