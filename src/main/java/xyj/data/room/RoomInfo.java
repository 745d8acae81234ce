package xyj.data.room;

/**
 * The room the hero has joined.
 */
public class RoomInfo {
    public int id, masterId;
    public byte model;
    public boolean isLoacl;
}
