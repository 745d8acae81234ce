// Stand-in for the game engine's rectangle.
package com.qq.engine.drawing;

public class Rectangle {
    public int x, y, w, h;

    public Rectangle(int x, int y, int w, int h) {
	this.x = x;
	this.y = y;
	this.w = w;
	this.h = h;
    }
}
