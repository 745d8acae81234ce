/*
 * A role's server id and display name, from a role-list reply.
 */
package xyj.data.citysuqare;

public class PeopleVo {
    public final int id;
    public final String name;

    public PeopleVo(int id, String name) {
	this.id = id;
	this.name = name;
    }
}
