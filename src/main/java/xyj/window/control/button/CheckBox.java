package xyj.window.control.button;

public class CheckBox extends Button {
    private ButtonSprite buttonSprite;
    private boolean seleted;

    public static CheckBox create(ButtonSprite buttonSprite) {
	CheckBox cb = new CheckBox();
	cb.buttonSprite = buttonSprite;
	cb.flag = buttonSprite.flag;
	cb.addChild(buttonSprite);
	cb.setContentSize(buttonSprite.getSize());
	return cb;
    }

    /** Sets the state; showImage also switches the drawn image to it. */
    public void setSeleted(boolean seleted, boolean showImage) {
	this.seleted = seleted;
	if (showImage) {
	    buttonSprite.showSelected(seleted);
	}
    }

    public boolean isSeleted() {
	return seleted;
    }
}
