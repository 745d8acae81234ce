/*
 * One lottery slot's entry, holding only the prize item's name.
 */
package xyj.game.square.mall.lattery;

public class Lottery {

    public final String name;

    public Lottery(String name) {
	this.name = name;
    }
}
