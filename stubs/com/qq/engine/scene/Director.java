// Stand-in for the game engine's director: a stack of screens, the top one gets each frame and tap.
package com.qq.engine.scene;

import java.util.ArrayList;

public class Director {
    public static final int WIDTH = 800, HEIGHT = 480;
    private static final Director instance = new Director();
    private final ArrayList<Node> screens = new ArrayList<>();

    public static Director getInstance() {
	return instance;
    }

    public Node getRunning() {
	return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    public void run(Node screen) {
	screens.clear();
	screens.add(screen);
    }

    public void push(Node screen) {
	screens.add(screen);
    }

    public void pop() {
	screens.remove(screens.size() - 1);
    }

    public void replace(Node old, Node screen) {
	screens.set(screens.indexOf(old), screen);
    }

    public void update(float dt) {
	if (getRunning() != null) {
	    getRunning().update(dt);
	}
    }

    public void touch(float x, float y) {
	if (getRunning() != null) {
	    getRunning().touch(x, y);
	}
    }
}
