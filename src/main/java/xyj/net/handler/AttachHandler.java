/*
 * Sends login and role-list requests and decodes their replies. A login reply fills the shared
 * HeroData, RoomConfig and EquipedItems. A role-list reply refills roles and then raises
 * roleListEnable, which screens poll and clear.
 */
package xyj.net.handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import xyj.data.citysuqare.PeopleVo;
import xyj.data.item.EquipedItems;
import xyj.data.item.ItemBase;
import xyj.data.role.HeroData;
import xyj.data.room.RoomConfig;
import xyj.net.Packet;

public class AttachHandler {
    /**
     * Ids in the 100s, which HandlerManage.dispatch routes to this handler.
     */
    public static final int LOGIN = 100, ROLE_LIST = 101;

    /** Whether room messages are taken: on while the hero is in a room. */
    public boolean roomMsg;
    /**
     * Raised when roles holds a new reply; the reader clears it.
     */
    public boolean roleListEnable;
    public final ArrayList<PeopleVo> roles = new ArrayList<>();

    public void reqLogin() {
	HandlerManage.send(LOGIN);
    }

    /** Asks for the roles of a type (0: friends). */
    public void reqRoleList(byte type) {
	HandlerManage.send(ROLE_LIST, type);
    }

    /**
     * Fields carry no tags, so the read order must match the server's layout exactly.
     */
    void handle(Packet p) throws IOException {
	DataInputStream in = p.in();
	switch (p.cmd) {
	case LOGIN:
	    HeroData hero = HeroData.getInstance();
	    hero.id = in.readInt();
	    hero.tili = in.readInt();
	    hero.tiliMax = in.readInt();
	    hero.vipLevel = in.readInt();
	    hero.lotteryCount = in.readInt();
	    hero.freeLotteryCount = in.readInt();
	    RoomConfig.openLocalOrInterService = in.readBoolean();
	    // Cleared first, so slots missing from this login lose their old items; a repeated slot
	    // keeps the last item read.
	    EquipedItems.getInstance().items.clear();
	    // readByte is signed, so a count byte of 0 or above 127 adds nothing.
	    for (int n = in.readByte(); n > 0; n--) {
		EquipedItems.getInstance().items.put(in.readShort(), ItemBase.read(in));
	    }
	    break;
	case ROLE_LIST:
	    roles.clear();
	    for (int n = in.readByte(); n > 0; n--) {
		roles.add(new PeopleVo(in.readInt(), in.readUTF()));
	    }
	    // Raised only after the list is refilled, so a reader that sees the flag gets the whole
	    // list.
	    roleListEnable = true;
	    break;
	}
    }
}
