/*
 * Collects buttons and turns a tap on any of them into one callback: addButton links each button
 * back here, and report sends an EventResult built from the button's flag, with this layer as
 * sender.
 */
package xyj.window.control.button;

import com.qq.engine.scene.Layer;
import com.qq.engine.scene.Node;

import xyj.common.EventResult;
import xyj.common.IEventCallback;

public class ButtonLayer extends Layer {
    private IEventCallback callback;

    public static ButtonLayer create(IEventCallback callback) {
	ButtonLayer bl = new ButtonLayer();
	bl.callback = callback;
	return bl;
    }

    public void setEventCallback(IEventCallback callback) {
	this.callback = callback;
    }

    public void addButton(Button button) {
	button.buttonLayer = this;
	addChild(button);
    }

    /**
     * Searches direct children only and returns the first with that flag, or null.
     */
    public Button getButtonByFlag(int flag) {
	for (Node c : children) {
	    if (c instanceof Button && ((Button) c).flag == flag) {
		return (Button) c;
	    }
	}
	return null;
    }

    void report(Button button) {
	// Without a callback the button still claims the tap, but nothing is reported.
	if (callback != null) {
	    callback.eventCallback(new EventResult(0, button.flag), this);
	}
    }
}
