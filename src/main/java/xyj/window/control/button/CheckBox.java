/*
 * Wraps a ButtonSprite, taking its flag and size, and keeps the checked state itself; the shown
 * image follows that state only when setSelected is asked to show it.
 */
package xyj.window.control.button;

public class CheckBox extends Button {
    private ButtonSprite buttonSprite;
    /**
     * A tap never changes this: Button.touch only reports the flag and does not pass the tap to
     * the inner sprite, so listeners must call setSelected.
     */
    private boolean selected;

    public static CheckBox create(ButtonSprite buttonSprite) {
	CheckBox cb = new CheckBox();
	cb.buttonSprite = buttonSprite;
	cb.flag = buttonSprite.flag;
	cb.addChild(buttonSprite);
	cb.setContentSize(buttonSprite.getSize());
	return cb;
    }

    /** Sets the state; showImage also switches the drawn image to it. */
    public void setSelected(boolean selected, boolean showImage) {
	this.selected = selected;
	if (showImage) {
	    buttonSprite.showSelected(selected);
	}
    }

    public boolean isSelected() {
	return selected;
    }
}
