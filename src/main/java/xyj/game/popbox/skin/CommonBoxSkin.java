/*
 * Default skin whose background is box/common_bg, fetched through the given loader manager.
 */
package xyj.game.popbox.skin;

import loader.GLImageLoaderManager;

public class CommonBoxSkin extends BoxSkin {
    public static CommonBoxSkin create(GLImageLoaderManager loaderManager) {
	CommonBoxSkin skin = new CommonBoxSkin();
	skin.imgBg = loaderManager.getImage("box/common_bg");
	return skin;
    }
}
