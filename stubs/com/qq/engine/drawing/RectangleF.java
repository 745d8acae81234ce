// Stand-in for the game engine's float rectangle.
package com.qq.engine.drawing;

public class RectangleF {
    public float x, y, w, h;

    public RectangleF(float x, float y, float w, float h) {
	this.x = x;
	this.y = y;
	this.w = w;
	this.h = h;
    }
}
