/*
 * The joined room's ids, mode and local flag, from a join-arena reply.
 */
package xyj.data.room;

public class RoomInfo {
    public int id, masterId;
    public byte model;
    public boolean isLocal;
}
