// Stand-in for the game engine's text label; with no font, its width is estimated from the text.
package com.qq.engine.scene;

public class TextLable extends Node {
    public int color, textSize = 20;
    public boolean bold;
    private String text;

    public static TextLable create(String text, int color) {
	TextLable tl = new TextLable();
	tl.color = color;
	tl.setText(text);
	return tl;
    }

    public void setText(String text) {
	this.text = text;
	setContentSize(text.length() * textSize / 2f, textSize);
    }

    public String getText() {
	return text;
    }

    public void setTextSize(int textSize) {
	this.textSize = textSize;
	setText(text);
    }

    public void setBold(boolean bold) {
	this.bold = bold;
    }
}
