/*
 * A tappable rectangle that, when enabled and hit inside its own bounds, claims the tap and
 * reports itself to the ButtonLayer that added it, which passes its flag on.
 */
package xyj.window.control.button;

import com.qq.engine.scene.Layer;

public class Button extends Layer {
    protected int flag;
    protected boolean enabled = true, gray;
    ButtonLayer buttonLayer;

    public void setFlag(int flag) {
	this.flag = flag;
    }

    public int getFlag() {
	return flag;
    }

    public void setEnabled(boolean enabled) {
	this.enabled = enabled;
    }

    public boolean isEnabled() {
	return enabled;
    }

    public void setGray(boolean gray) {
	this.gray = gray;
    }

    public boolean isGray() {
	return gray;
    }

    @Override
    public boolean touch(float x, float y) {
	// Coordinates are local, so the hit area runs from 0 up to but not including w and h; a
	// disabled button returns false, so the tap falls to nodes beneath it.
	if (!enabled || x < 0 || y < 0 || x >= w || y >= h) {
	    return false;
	}
	if (buttonLayer != null) {
	    buttonLayer.report(this);
	}
	return true;
    }
}
