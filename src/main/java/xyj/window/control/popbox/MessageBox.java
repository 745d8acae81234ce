/*
 * A 400 by 200 popup with a text line and two text buttons, OK with flag 0 and cancel with flag 1,
 * whose button layer reports back to the box itself.
 */
package xyj.window.control.popbox;

import com.qq.engine.scene.TextLable;

import vn.mobiz.teen.R;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.resource.Strings;
import xyj.window.control.button.ButtonLayer;
import xyj.window.control.button.ButtonText;

public class MessageBox extends PopBox implements IEventCallback {
    public TextLable text;

    public static MessageBox createQuery(String text) {
	MessageBox mb = new MessageBox();
	mb.init();
	mb.setContentSize(400, 200);
	mb.text = TextLable.create(text, 0xffffff);
	mb.text.setPosition(20, 20);
	mb.addChild(mb.text);
	ButtonLayer bl = ButtonLayer.create(mb);
	// Added after the text, so the button layer is child 1.
	mb.addChild(bl);
	int[] labels = { R.string.ok, R.string.cancel };
	for (int i = 0; i < labels.length; i++) {
	    ButtonText bt = ButtonText.create(Strings.getString(labels[i]), i);
	    // Buttons sit 200 apart at y 140: OK at x 50, cancel at x 250.
	    bt.setPosition(50 + 200 * i, 140);
	    bl.addButton(bt);
	}
	return mb;
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
	// A value of 0 is passed on to the box's own callback and leaves the box open; any other value
	// closes it through back().
	if (result.value == 0) {
	    callback.eventCallback(new EventResult(0, 0), this);
	} else {
	    back();
	}
    }
}
