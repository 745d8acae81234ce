/*
 * Static hub that owns the connection and one handler for each command group. connect must run
 * first. It replaces every handler, so references taken before a reconnect keep pointing at the
 * old ones. send wraps a command and its values in a Packet, and dispatch routes an incoming
 * packet by its hundreds digit.
 */
package xyj.net.handler;

import java.io.IOException;
import java.io.UncheckedIOException;

import xyj.net.Connection;
import xyj.net.Packet;

public class HandlerManage {
    private static Connection connection;
    private static AttachHandler attachHandler;
    private static RoomHandler roomHandler;
    private static PveHandler pveHandler;
    private static PodiumHandler podiumHandler;

    /** Makes the connection, with new handlers for it. */
    public static void connect(Connection c) {
	connection = c;
	attachHandler = new AttachHandler();
	roomHandler = new RoomHandler();
	pveHandler = new PveHandler();
	podiumHandler = new PodiumHandler();
    }

    /**
     * Package-private, so requests go through the handlers; it throws NullPointerException if
     * connect has not run.
     */
    static void send(int cmd, Object... values) {
	connection.send(new Packet(cmd, values));
    }

    /** Hands a reply or push from the server to its handler. */
    public static void dispatch(Packet p) {
	try {
	    // Integer division picks the group: 203 / 100 = 2 goes to the room handler. Commands below
	    // 100, or from 500 up, match no case and are dropped.
	    switch (p.cmd / 100) {
	    case 1:
		attachHandler.handle(p);
		break;
	    case 2:
		roomHandler.handle(p);
		break;
	    case 3:
		pveHandler.handle(p);
		break;
	    case 4:
		podiumHandler.handle(p);
		break;
	    }
	} catch (IOException e) {
	    // Decode errors reach the caller of dispatch as unchecked exceptions.
	    throw new UncheckedIOException(e);
	}
    }

    public static AttachHandler getAttachHandler() {
	return attachHandler;
    }

    public static RoomHandler getRoomHandler() {
	return roomHandler;
    }

    public static PveHandler getPveHandler() {
	return pveHandler;
    }

    public static PodiumHandler getPodiumHandler() {
	return podiumHandler;
    }
}
