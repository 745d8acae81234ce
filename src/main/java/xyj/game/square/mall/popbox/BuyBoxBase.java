/*
 * Base for buy popups that keep a purchase count between minCount and maxCount and reprice it
 * through setPrice on every change. callback reports EventResult(0, value) with this box as the
 * sender, and subclasses return the picked PeopleVo.
 */
package xyj.game.square.mall.popbox;

import com.qq.engine.scene.Layer;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.data.citysuqare.PeopleVo;
import xyj.window.Activity;

public abstract class BuyBoxBase extends Layer {

    protected int count;
    protected int minCount = 1;
    protected int maxCount = 99;
    protected Activity activity;
    private IEventCallback eventCallback;

    protected void init() {
	// Starts at minCount without calling setPrice.
	count = minCount;
    }

    public void setCount(int count) {
	// No clamping here; only updateCount, and setMaxCount through it, keep the count in range.
	this.count = count;
	setPrice();
    }

    protected abstract void setPrice();

    protected void updateCount(int delta) {
	// Clamped to the range: count 98 with max 99 and delta +5 gives 99, and count 5 with delta
	// -200 gives 1.
	setCount(Math.max(minCount, Math.min(maxCount, count + delta)));
    }

    public int getCount() {
	return count;
    }

    public void setMaxCount(int maxCount) {
	this.maxCount = maxCount;
	// updateCount(0) pulls the current count into the new range and reprices: count 50 with a new
	// max of 10 becomes 10.
	updateCount(0);
    }

    public void setActivity(Activity activity) {
	this.activity = activity;
    }

    public void setEventCallback(IEventCallback eventCallback) {
	this.eventCallback = eventCallback;
    }

    protected void callback(int value) {
	if (eventCallback != null) {
	    eventCallback.eventCallback(new EventResult(0, value), this);
	}
    }

    public abstract PeopleVo getSelectSendRole();
}
