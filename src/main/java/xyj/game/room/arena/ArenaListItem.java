/*
 * Selectable arena list entry built on ButtonSprite. create sets the normal and selected images
 * and the flag, then stacks a background, the icon sheet and an info label. initRoomInfo writes
 * the room's id and mode, so room 12 in mode 3 shows "12 / 3".
 */
package xyj.game.room.arena;

import com.qq.engine.drawing.Image;
import com.qq.engine.scene.Sprite;
import com.qq.engine.scene.TextLable;

import xyj.data.room.RoomInfo;
import xyj.window.control.button.ButtonSprite;

public class ArenaListItem extends ButtonSprite {
    private TextLable tlInfo;

    public static ArenaListItem create(Image icons, Image bg, Image btn, Image btnSelected, int flag) {
        ArenaListItem item = new ArenaListItem();
        item.init(btn, btnSelected, flag);
        item.addChild(Sprite.create(bg));
        item.addChild(Sprite.create(icons));
        item.tlInfo = TextLable.create("", 0xffffff);
        item.addChild(item.tlInfo);
        return item;
    }

    public void initRoomInfo(RoomInfo room) {
        tlInfo.setText(room.id + " / " + room.model);
    }
}
