package xyj.net;

/**
 * The link to the game server: it takes each request, and the server's replies come back through
 * HandlerManage.dispatch.
 */
public interface Connection {
    void send(Packet request);
}
