/*
 * Holds the UI editor resources for the ui/lottery layout, loaded through the given loader
 * manager.
 */
package xyj.game.square.mall.lattery;

import loader.GLImageLoaderManager;

import xyj.window.uieditor.UERes;

public class LotteryRes {

    public final UERes ueRes;

    public LotteryRes(GLImageLoaderManager loaderManager) {
	ueRes = new UERes(loaderManager, "ui/lottery");
    }
}
