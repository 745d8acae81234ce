/*
 * Sends room requests and decodes replies and pushes for commands 200 to 208. Each reply stores
 * its data in public fields and raises a matching flag, such as readyEnable, which screens poll
 * and clear. JOIN_ARENA fills the shared joinRoom and players and turns roomMsg on. READY relies
 * on the hero being in players, and LEAVE empties that list.
 */
package xyj.net.handler;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import xyj.data.role.HeroData;
import xyj.data.room.PlayerRoomInfo;
import xyj.data.room.RoomInfo;
import xyj.net.Packet;

public class RoomHandler {
    /**
     * MATCH, MODE_CHANGE and ASK_CHANGE_MODE are only decoded by this class, never sent by it.
     */
    public static final int JOIN_ARENA = 200, READY = 201, START = 202, MATCH = 203, CANCEL_MATCH = 204,
	    LOCAL_SERVICE = 205, MODE_CHANGE = 206, ASK_CHANGE_MODE = 207, LEAVE = 208;

    /**
     * One object for the handler's whole life, filled in place, so screens may keep the reference.
     */
    public final RoomInfo joinRoom = new RoomInfo();
    public final ArrayList<PlayerRoomInfo> players = new ArrayList<>();

    public boolean readyEnable, startHandlerEnable, matchHandlerEnable, cancelMatchHandlerEnable;
    public boolean setLocalServiceEnable, setLocalServiceOpen, roomModeChangeEnable, askChangeRoomModeEnable;
    public byte startOption, matchOption, setLocalServiceOption, roomModeChangeOption, roomMode;

    public void reqJoinArena() {
	HandlerManage.send(JOIN_ARENA);
    }

    public void reqReady(boolean ready) {
	// The boolean goes out as one byte after the command.
	HandlerManage.send(READY, ready);
    }

    public void reqStartRoom() {
	HandlerManage.send(START);
    }

    public void reqCancelMatchRoom() {
	HandlerManage.send(CANCEL_MATCH);
    }

    public void reqOpenLocalService(boolean open) {
	HandlerManage.send(LOCAL_SERVICE, open);
    }

    public void reqLeaveRoom() {
	HandlerManage.send(LEAVE);
    }

    /** The hero's own entry in the room. */
    public PlayerRoomInfo getHero() {
	// Linear scan by HeroData id; it returns null before a join reply or after LEAVE empties the
	// list.
	for (PlayerRoomInfo p : players) {
	    if (p.id == HeroData.getInstance().id) {
		return p;
	    }
	}
	return null;
    }

    void handle(Packet p) throws IOException {
	DataInputStream in = p.in();
	switch (p.cmd) {
	case JOIN_ARENA:
	    joinRoom.id = in.readInt();
	    joinRoom.masterId = in.readInt();
	    joinRoom.model = in.readByte();
	    joinRoom.isLocal = in.readBoolean();
	    // Each join replaces the players instead of merging them.
	    players.clear();
	    // The count byte is signed, so 0 or a value above 127 adds no players.
	    for (int n = in.readByte(); n > 0; n--) {
		players.add(new PlayerRoomInfo(in.readInt(), in.readByte()));
	    }
	    HandlerManage.getAttachHandler().roomMsg = true;
	    break;
	case READY:
	    // Updates the hero's own entry in place, then raises readyEnable for
	    // RoomViewActivity.update.
	    getHero().state = in.readByte();
	    readyEnable = true;
	    break;
	case START:
	    startOption = in.readByte();
	    startHandlerEnable = true;
	    break;
	case MATCH:
	    matchOption = in.readByte();
	    matchHandlerEnable = true;
	    break;
	case CANCEL_MATCH:
	    cancelMatchHandlerEnable = true;
	    break;
	case LOCAL_SERVICE:
	    setLocalServiceOption = in.readByte();
	    setLocalServiceOpen = in.readBoolean();
	    setLocalServiceEnable = true;
	    break;
	case MODE_CHANGE:
	    roomModeChangeOption = in.readByte();
	    roomMode = in.readByte();
	    roomModeChangeEnable = true;
	    break;
	case ASK_CHANGE_MODE:
	    // Shares roomModeChangeOption with MODE_CHANGE, so whichever of the two replies arrives
	    // last sets it.
	    roomModeChangeOption = in.readByte();
	    askChangeRoomModeEnable = true;
	    break;
	case LEAVE:
	    // Empties players only; joinRoom and roomMsg keep their values.
	    players.clear();
	    break;
	}
    }
}
