// Stand-in for the game engine's update callback.
package com.qq.engine.action;

public interface IUpdateCallback {
    void updateCallback(float dt);
}
