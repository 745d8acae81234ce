/*
 * Fetches the room screen's images once, when constructed, into final fields. The arena list
 * buttons form a two-entry array: index 0 is arena_list_btn0 and index 1 is arena_list_btn1.
 */
package xyj.game.room;

import com.qq.engine.drawing.Image;

import loader.GLImageLoaderManager;

public class RoomRes {
    public final Image imgBox05, imgDupListItemIcos, imgArenaListBtnBg, imgBtnLocal, imgBtnLocal2;
    public final Image[] imgArenaListBtns;

    public RoomRes(GLImageLoaderManager lm) {
        imgBox05 = lm.getImage("room/box05");
        imgDupListItemIcos = lm.getImage("room/dup_list_item_icos");
        imgArenaListBtnBg = lm.getImage("room/arena_list_btn_bg");
        imgArenaListBtns = new Image[] { lm.getImage("room/arena_list_btn0"), lm.getImage("room/arena_list_btn1") };
        imgBtnLocal = lm.getImage("room/btn_local");
        imgBtnLocal2 = lm.getImage("room/btn_local2");
    }
}
