// Stand-in for the game engine's scene node: it keeps the scene tree's state and draws nothing.
package com.qq.engine.scene;

import com.qq.engine.drawing.Size;

import java.util.ArrayList;

public class Node {
    public Node parent;
    public final ArrayList<Node> children = new ArrayList<>();
    public float x, y, w, h, anchorX, anchorY, rotation;
    protected boolean visible = true;

    public void setPosition(float x, float y) {
	this.x = x;
	this.y = y;
    }

    public void setPositionX(float x) {
	this.x = x;
    }

    /** Left 8, top 2, vertical centre 32, horizontal centre 64. */
    public void setAnchor(int anchor) {
	setAnchorPoint((anchor & 64) != 0 ? 0.5f : 0, (anchor & 32) != 0 ? 0.5f : 0);
    }

    public void setAnchorPoint(float ax, float ay) {
	anchorX = ax;
	anchorY = ay;
    }

    public void setRotation(float rotation) {
	this.rotation = rotation;
    }

    public float getRotation() {
	return rotation;
    }

    public void setContentSize(float w, float h) {
	this.w = w;
	this.h = h;
    }

    public void setContentSize(Size size) {
	setContentSize(size.width, size.height);
    }

    public Size getSize() {
	return new Size(w, h);
    }

    public float getWidth() {
	return w;
    }

    public float getHeight() {
	return h;
    }

    public void setVisible(boolean visible) {
	this.visible = visible;
    }

    public boolean isVisible() {
	return visible;
    }

    public void addChild(Node child) {
	if (child.parent != null) {
	    child.parent.removeChild(child);
	}
	child.parent = this;
	children.add(child);
    }

    public void removeChild(Node child) {
	if (children.remove(child)) {
	    child.parent = null;
	}
    }

    public void removeAll() {
	while (!children.isEmpty()) {
	    removeChild(children.get(0));
	}
    }

    public void update(float dt) {
	for (Node c : new ArrayList<>(children)) {
	    c.update(dt);
	}
    }

    public void clean() {
	for (Node c : new ArrayList<>(children)) {
	    c.clean();
	}
    }

    /** Offers a tap, in this node's coordinates, to the visible children, top-most first. */
    public boolean touch(float tx, float ty) {
	for (int i = children.size() - 1; i >= 0; i--) {
	    Node c = children.get(i);
	    if (c.visible && c.touch(tx - c.x + c.anchorX * c.w, ty - c.y + c.anchorY * c.h)) {
		return true;
	    }
	}
	return false;
    }
}
