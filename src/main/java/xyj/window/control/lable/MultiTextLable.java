/*
 * Splits text into chunks of a fixed character count, one label per chunk stacked downward, and
 * rebuilds them all whenever the text size changes; create starts at size 20.
 */
package xyj.window.control.lable;

import com.qq.engine.scene.Node;
import com.qq.engine.scene.TextLable;

public class MultiTextLable extends Node {
    private String text;
    private int color, maxWidth;

    public static MultiTextLable create(String text, int color, int maxWidth) {
	MultiTextLable ml = new MultiTextLable();
	ml.text = text;
	ml.color = color;
	ml.maxWidth = maxWidth;
	ml.setTextSize(20);
	return ml;
    }

    public void setTextSize(int size) {
	removeAll();
	// A character is half the text size wide.
	int perLine = 2 * maxWidth / size;
	for (int i = 0; i < text.length(); i += perLine) {
	    TextLable line = TextLable.create(text.substring(i, Math.min(text.length(), i + perLine)), color);
	    line.setTextSize(size);
	    // children.size() counts the lines already added, so line n sits n times size down.
	    line.setPosition(0, children.size() * size);
	    addChild(line);
	}
	setContentSize(maxWidth, children.size() * size);
    }
}
