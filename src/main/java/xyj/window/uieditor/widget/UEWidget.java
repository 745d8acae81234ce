/*
 * Pairs a layout key with the node built for it and the rectangle parsed from its line, the same
 * object UIEditor used to place that node.
 */
package xyj.window.uieditor.widget;

import com.qq.engine.drawing.Rectangle;
import com.qq.engine.scene.Node;

public class UEWidget {
    public final int key;
    public final Node layer;
    private final Rectangle rect;

    public UEWidget(int key, Node layer, Rectangle rect) {
	this.key = key;
	this.layer = layer;
	this.rect = rect;
    }

    public Rectangle getRect() {
	return rect;
    }
}
