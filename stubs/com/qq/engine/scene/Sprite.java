// Stand-in for the game engine's sprite: it keeps its image and how much of its width shows.
package com.qq.engine.scene;

import com.qq.engine.drawing.Image;

public class Sprite extends Node {
    public Image image;
    public int perx = 100;

    public Sprite(Image image) {
	this.image = image;
	setContentSize(image.width, image.height);
    }

    public static Sprite create(Image image) {
	return new Sprite(image);
    }

    public void setPerx(int perx) {
	this.perx = perx;
    }
}
