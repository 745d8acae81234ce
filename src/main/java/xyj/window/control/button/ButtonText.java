/*
 * A text button sized to its white label as first created; the flag passed in is what it reports.
 */
package xyj.window.control.button;

import com.qq.engine.scene.TextLable;

public class ButtonText extends Button {
    public TextLable text;

    public static ButtonText create(String text, int flag) {
	ButtonText bt = new ButtonText();
	bt.flag = flag;
	bt.text = TextLable.create(text, 0xffffff);
	bt.addChild(bt.text);
	bt.setContentSize(bt.text.getSize());
	return bt;
    }
}
