package xyj.data.room;

public class PlayerRoomInfo {
    /** A state of 1 is not ready. */
    public static final byte READY = 2;

    public final int id;
    public byte state;

    public PlayerRoomInfo(int id, byte state) {
        this.id = id;
        this.state = state;
    }
}
