/*
 * Single shared map of equipped items keyed by slot; each login reply refills it, and getByKey
 * returns null for an empty slot.
 */
package xyj.data.item;

import java.util.HashMap;

public class EquipedItems {
    private static final EquipedItems instance = new EquipedItems();

    public final HashMap<Short, ItemBase> items = new HashMap<>();

    public static EquipedItems getInstance() {
	return instance;
    }

    public ItemBase getByKey(short slot) {
	return items.get(slot);
    }
}
