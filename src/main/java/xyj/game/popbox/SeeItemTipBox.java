/*
 * Tip popup for one item. create sets the common skin and a fixed 400 by 300 size, adds the name
 * and the wrapped equip text at width 380, and builds the skin's background last.
 */
package xyj.game.popbox;

import com.qq.engine.scene.TextLable;

import xyj.data.item.ItemBase;
import xyj.game.popbox.skin.CommonBoxSkin;
import xyj.window.control.lable.MultiTextLable;

public class SeeItemTipBox extends TipBox {
    public ItemBase item;

    public static SeeItemTipBox create(ItemBase item) {
	SeeItemTipBox box = new SeeItemTipBox();
	box.item = item;
	box.init(CommonBoxSkin.create(box.loaderManager));
	// The size is set before initWithBoxSkin, which builds the background from the box's current
	// width and height.
	box.setContentSize(400, 300);
	TextLable name = TextLable.create(item.getName(), 0xffffff);
	name.setPosition(10, 10);
	box.addChild(name);
	MultiTextLable infos = MultiTextLable.create(item.getEquipInfos(), 0xff9933, 380);
	infos.setPosition(10, 40);
	box.addChild(infos);
	box.initWithBoxSkin(box.boxSkin);
	return box;
    }
}
