// Stand-in for the game server: answers each request in process, from its own small state.
package server;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Random;

import xyj.net.Connection;
import xyj.net.Packet;
import xyj.net.handler.AttachHandler;
import xyj.net.handler.HandlerManage;
import xyj.net.handler.PodiumHandler;
import xyj.net.handler.PveHandler;
import xyj.net.handler.RoomHandler;

public class GameServer implements Connection {
    /** Setting: seats the hero in a room that another player leads. */
    public static boolean heroIsGuest;

    private static final int HERO = 1001, OTHER = 1002, TILI_AT_LOGIN = 90, TILI_MAX = 100, MONEY_NOW = 350, MONEY_BASE = 1000;
    /** Seconds for each 5 stamina. */
    private static final float HUOLI_ONE = 30;
    private static final String[] PRIZES = { "Gold Coin", "Jade", "Pearl", "Herb", "Scroll", "Silk", "Lantern", "Dragon Egg" };
    private static final String[] FRIENDS = { "Lan", "Minh", "Tuan" };

    private final Handler looper = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final float loginAt = seconds();
    private int free = 1, paid = 1, nextPrize = random.nextInt(8);
    private byte heroState = heroIsGuest ? (byte) 1 : 2;
    private boolean local = true;
    private final Runnable matchFound = () -> push(RoomHandler.MATCH, (byte) 0);

    private static float seconds() {
	return SystemClock.uptimeMillis() / 1000f;
    }

    private static Object[] item(String name, int ptype, int subtype) {
	return new Object[] { name, (byte) 0, (byte) 0, (short) 1, false, (byte) 0, (byte) ptype, (byte) subtype,
		name + " of the arena", (byte) 2 };
    }

    private void push(int cmd, Object... values) {
	HandlerManage.dispatch(new Packet(cmd, values));
    }

    @Override
    public void send(Packet request) {
	try {
	    answer(request.cmd, request.in());
	} catch (IOException e) {
	    throw new UncheckedIOException(e);
	}
    }

    private void answer(int cmd, DataInputStream in) throws IOException {
	switch (cmd) {
	case AttachHandler.LOGIN:
	    push(cmd, HERO, TILI_AT_LOGIN, TILI_MAX, 2, paid, free, true, (byte) 1, (short) 1, item("Bronze Sword", 1, 0));
	    break;
	case AttachHandler.ROLE_LIST:
	    Object[] roles = { (byte) FRIENDS.length };
	    for (int i = 0; i < FRIENDS.length; i++) {
		roles = new Object[] { roles, OTHER + i, FRIENDS[i] };
	    }
	    push(cmd, roles);
	    break;
	case RoomHandler.JOIN_ARENA:
	    push(cmd, 7, heroIsGuest ? OTHER : HERO, (byte) 0, local, (byte) 2, HERO, heroState, OTHER, (byte) 2);
	    break;
	case RoomHandler.READY:
	    heroState = in.readBoolean() ? (byte) 2 : 1;
	    push(cmd, heroState);
	    break;
	case RoomHandler.START:
	    push(cmd, (byte) 0);
	    looper.postDelayed(matchFound, 3000);
	    break;
	case RoomHandler.CANCEL_MATCH:
	case RoomHandler.LEAVE:
	    looper.removeCallbacks(matchFound);
	    push(cmd);
	    break;
	case RoomHandler.LOCAL_SERVICE:
	    local = in.readBoolean();
	    push(cmd, (byte) 0, local);
	    break;
	case PveHandler.TRUSTEE_INFO:
	    // Stamina comes back 5 at a time, one HUOLI_ONE apart, from the log-in on.
	    float now = seconds();
	    int steps = (int) ((now - loginAt) / HUOLI_ONE);
	    push(cmd, (byte) 0, now, loginAt + steps * HUOLI_ONE, HUOLI_ONE, Math.min(TILI_MAX, TILI_AT_LOGIN + 5 * steps),
		    TILI_MAX);
	    break;
	case PodiumHandler.LOTTERY:
	    String text = "";
	    if (in.readByte() == 1) {
		if (free > 0) {
		    free--;
		} else {
		    paid--;
		}
		text = "You won " + PRIZES[nextPrize];
		nextPrize = random.nextInt(8);
	    }
	    Object[] reply = { MONEY_NOW, MONEY_BASE, MONEY_BASE - MONEY_NOW, free, paid, nextPrize, text };
	    for (int i = 0; i < PRIZES.length; i++) {
		reply = new Object[] { reply, item(PRIZES[i], 2, i) };
	    }
	    push(cmd, reply);
	    break;
	}
    }
}
