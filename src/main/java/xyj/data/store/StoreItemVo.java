/*
 * Wraps an ItemBase with shop data, namely pay text, a price table and equip and mel flags, and
 * derives display facts from the item.
 */
package xyj.data.store;

import xyj.data.item.ItemBase;

public class StoreItemVo {
    private static final int[] QUALITY_COLORS = { 0xffffff, 0x33ff33, 0x3399ff, 0xcc33ff, 0xff9900 };

    public final String payStr;
    /** Price entries of {pay type, unit price}. */
    public final int[][] prices;
    private final ItemBase itemBase;
    private final boolean canEquip, canMel;

    public StoreItemVo(ItemBase itemBase, String payStr, int[][] prices, boolean canEquip, boolean canMel) {
	this.itemBase = itemBase;
	this.payStr = payStr;
	this.prices = prices;
	this.canEquip = canEquip;
	this.canMel = canMel;
    }

    public ItemBase getItemBase() {
	return itemBase;
    }

    /** The colours of the item's quality: [0] is the name's. */
    public int[] getQualityColor() {
	// The quality indexes the colour table, so quality 3 picks the fourth entry; a quality outside
	// 0..4 throws ArrayIndexOutOfBoundsException.
	return new int[] { QUALITY_COLORS[itemBase.getQuality()] };
    }

    public boolean isHasGender() {
	// True for any gender value other than 0.
	return itemBase.getEquipGender() != 0;
    }

    public boolean isCanEquip() {
	return canEquip;
    }

    public boolean isCanMel() {
	return canMel;
    }
}
