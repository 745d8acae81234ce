package xyj.game.square.mall.lattery;

/**
 * A prize of the lottery wheel.
 */
public class Lottery {

    public final String name;

    public Lottery(String name) {
	this.name = name;
    }
}
