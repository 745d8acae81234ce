package xyj.data.room;

public class RoomConfig {
    /** Set from the server at log-in. */
    public static boolean openLocalOrInterService;
}
