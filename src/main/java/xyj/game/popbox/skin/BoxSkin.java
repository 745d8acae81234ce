/*
 * Skin data for a popup: the image TipBox lays over the whole box.
 */
package xyj.game.popbox.skin;

import com.qq.engine.drawing.Image;

public class BoxSkin {
    public Image imgBg;
}
