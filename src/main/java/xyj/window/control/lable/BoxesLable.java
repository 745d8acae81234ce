/*
 * A node holding an image, positioned at the rectangle's x and y and sized to its w and h.
 */
package xyj.window.control.lable;

import com.qq.engine.drawing.Image;
import com.qq.engine.drawing.RectangleF;
import com.qq.engine.scene.Node;

public class BoxesLable extends Node {
    public Image image;

    public static BoxesLable create(Image image, RectangleF rect) {
	BoxesLable bl = new BoxesLable();
	bl.image = image;
	bl.setPosition(rect.x, rect.y);
	bl.setContentSize(rect.w, rect.h);
	return bl;
    }
}
