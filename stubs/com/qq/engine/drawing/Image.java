// Stand-in for the game engine's image: a blank placeholder that knows its name.
package com.qq.engine.drawing;

public class Image {
    public final String name;
    public final int width = 64, height = 64;

    public Image(String name) {
	this.name = name;
    }
}
