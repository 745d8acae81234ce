// Stand-in for the game engine's size.
package com.qq.engine.drawing;

public class Size {
    public final float width, height;

    public Size(float width, float height) {
	this.width = width;
	this.height = height;
    }
}
