package com.dalrorix.match3puzzle.objects.gui.shop_items;

public class ShopItemFactory {

    /**
     * Types 200 and 201 become bundle boxes with 4 and 6 bonuses; any other type becomes a plain
     * ShopItem.
     */
    public static ShopItem GetShopItem(int type) {

        ShopItem item;

        switch (type) {

            case 200:
                item = new ShopItemBundleBox(type, 4);
                break;

            case 201:
                item = new ShopItemBundleBox(type, 6);
                break;

            default:
                item = new ShopItem(type);
        }

        return item;
    }

}
