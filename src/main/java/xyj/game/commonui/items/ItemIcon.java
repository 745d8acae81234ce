/*
 * Sprite showing an item's icon, loaded from "icon/" plus the item's name; it keeps the item for
 * later lookup.
 */
package xyj.game.commonui.items;

import com.qq.engine.drawing.Image;
import com.qq.engine.scene.Sprite;

import xyj.data.item.ItemBase;

public class ItemIcon extends Sprite {
    public final ItemBase item;

    private ItemIcon(ItemBase item) {
	super(new Image("icon/" + item.getName()));
	this.item = item;
	setAnchor(96);
    }

    public static ItemIcon create(ItemBase item) {
	return new ItemIcon(item);
    }
}
