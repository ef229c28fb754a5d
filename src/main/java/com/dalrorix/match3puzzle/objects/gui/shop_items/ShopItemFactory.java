/*
 * Builds the shop display for an item type: the two bundle types get a ShopItemBundleBox with 4 or
 * 6 jumping icons, and any other type gets a plain ShopItem.
 */
package com.dalrorix.match3puzzle.objects.gui.shop_items;

import com.dalrorix.match3puzzle.logic.items.ItemType;

public class ShopItemFactory {

    public static ShopItem GetShopItem(int type) {

        ShopItem item;

        switch (type) {

            case ItemType.ITEM_BONUS_BUNDLE_5:
                item = new ShopItemBundleBox(type, 4);
                break;

            case ItemType.ITEM_BONUS_BUNDLE_10:
                item = new ShopItemBundleBox(type, 6);
                break;

            default:
                item = new ShopItem(type);
        }

        return item;
    }

}
