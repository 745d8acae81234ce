package xyj.window.control.popbox;

import xyj.common.IEventCallback;
import xyj.window.Activity;

/**
 * A popup: it takes every tap, so nothing under it gets one.
 */
public class PopBox extends Activity {
    protected IEventCallback callback;

    public void setIEventCallback(IEventCallback callback) {
	this.callback = callback;
    }

    @Override
    public boolean touch(float x, float y) {
	super.touch(x, y);
	return true;
    }
}
