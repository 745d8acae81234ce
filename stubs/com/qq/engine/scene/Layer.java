// Stand-in for the game engine's layer.
package com.qq.engine.scene;

public class Layer extends Node {
    public static Layer create() {
	return new Layer();
    }
}
