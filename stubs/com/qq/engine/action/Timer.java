// Stand-in for the game engine's timer: a node that calls back each time its interval has passed.
package com.qq.engine.action;

import com.qq.engine.scene.Node;

public class Timer extends Node {
    private IUpdateCallback callback;
    private float interval, sum;

    public static Timer create(IUpdateCallback callback, float interval) {
	Timer t = new Timer();
	t.callback = callback;
	t.interval = interval;
	return t;
    }

    @Override
    public void update(float dt) {
	sum += dt;
	if (sum >= interval) {
	    float passed = sum;
	    sum = 0;
	    callback.updateCallback(passed);
	}
    }
}
