package xyj.game.square.mall.lattery;

import loader.GLImageLoaderManager;

import xyj.window.uieditor.UERes;

/**
 * The lottery wheel's layout and images.
 */
public class LotteryRes {

    public final UERes ueRes;

    public LotteryRes(GLImageLoaderManager loaderManager) {
	ueRes = new UERes(loaderManager, "ui/lottery");
    }
}
