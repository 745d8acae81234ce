package xyj.game.popbox.skin;

import com.qq.engine.drawing.Image;

/**
 * The look of a popup box: the image its background is drawn with.
 */
public class BoxSkin {
    public Image imgBg;
}
