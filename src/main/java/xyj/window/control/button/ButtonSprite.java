/*
 * An image button: init puts the normal image in a child sprite and sizes the button to it, and
 * showSelected swaps that sprite between the normal and selected images.
 */
package xyj.window.control.button;

import com.qq.engine.drawing.Image;
import com.qq.engine.scene.Sprite;

public class ButtonSprite extends Button {
    protected Image image, selectedImage;
    protected Sprite sprite;

    public static ButtonSprite create(Image image, Image selectedImage, int flag) {
	ButtonSprite bs = new ButtonSprite();
	bs.init(image, selectedImage, flag);
	return bs;
    }

    /**
     * Must run before showSelected, which uses the sprite created here.
     */
    protected void init(Image image, Image selectedImage, int flag) {
	this.image = image;
	this.selectedImage = selectedImage;
	this.flag = flag;
	sprite = Sprite.create(image);
	addChild(sprite);
	setContentSize(sprite.getSize());
    }

    void showSelected(boolean selected) {
	sprite.image = selected ? selectedImage : image;
    }
}
