/*
 * Base popup holding a skin, a layer of flag buttons and a background. Subclasses call init with a
 * skin and set the size, then call initFlag and initWithBoxSkin, both of which read the current
 * width and height. A tap on a flag button reaches eventCallback from the flag layer and goes on
 * to the box's callback as EventResult(0, flag).
 */
package xyj.game.popbox;

import com.qq.engine.drawing.RectangleF;

import vn.mobiz.teen.R;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.game.popbox.skin.BoxSkin;
import xyj.resource.Strings;
import xyj.window.control.button.ButtonLayer;
import xyj.window.control.button.ButtonText;
import xyj.window.control.lable.BoxesLable;
import xyj.window.control.popbox.PopBox;

public class TipBox extends PopBox implements IEventCallback {
    protected BoxSkin boxSkin;
    /**
     * -1 means no button on that side.
     */
    protected int leftTipFlag = -1, rightTipFlag = -1;
    private ButtonLayer flagLayer;
    private BoxesLable background;

    protected void init(BoxSkin boxSkin) {
	super.init();
	this.boxSkin = boxSkin;
	flagLayer = ButtonLayer.create(this);
	addChild(flagLayer);
    }

    /** A button for each flag that is not -1, at the left and the right of the box's bottom. */
    protected void initFlag(int left, int right) {
	// Old buttons are removed first, so repeated calls don't stack duplicates.
	flagLayer.removeAll();
	leftTipFlag = left;
	rightTipFlag = right;
	for (int flag : new int[] { left, right }) {
	    if (flag != -1) {
		ButtonText bt = ButtonText.create(Strings.getString(R.string.ok), flag);
		// The side is chosen by comparing values, so equal left and right flags both land at x =
		// 20. In a 400 by 300 box, a distinct right button sits at x = 200, y = 260.
		bt.setPosition(flag == left ? 20 : getWidth() / 2, getHeight() - 40);
		flagLayer.addButton(bt);
	    }
	}
    }

    /** The skin's background over the whole box. */
    protected void initWithBoxSkin(BoxSkin boxSkin) {
	// Any earlier background is removed, so calling this again after a resize leaves exactly one.
	if (background != null) {
	    removeChild(background);
	}
	background = BoxesLable.create(boxSkin.imgBg, new RectangleF(0, 0, getWidth(), getHeight()));
	addChild(background);
    }

    protected void doCallback(int value) {
	if (callback != null) {
	    callback.eventCallback(new EventResult(0, value), this);
	}
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
	// Only event 0 from this box's own flag layer is forwarded.
	if (result.event == 0 && sender == flagLayer) {
	    doCallback(result.value);
	}
    }
}
