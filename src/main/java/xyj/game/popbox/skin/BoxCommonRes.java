/*
 * Loads three shared box images from a loader manager when constructed; recycle calls recycle on
 * that same manager.
 */
package xyj.game.popbox.skin;

import com.qq.engine.drawing.Image;

import loader.GLImageLoaderManager;

public class BoxCommonRes {
    private final GLImageLoaderManager loaderManager;
    public final Image imgProBg, imgBasePro, imgItemPro;

    public BoxCommonRes(GLImageLoaderManager loaderManager) {
	this.loaderManager = loaderManager;
	imgProBg = loaderManager.getImage("box/pro_bg");
	imgBasePro = loaderManager.getImage("box/base_pro");
	imgItemPro = loaderManager.getImage("box/item_pro");
    }

    public void recycle() {
	loaderManager.recycle();
    }
}
