/*
 * Pairs a loader with a layout path so UIEditor.create can take both as one value.
 */
package xyj.window.uieditor;

import loader.GLImageLoaderManager;

public class UERes {
    public final GLImageLoaderManager loaderManager;
    public final String path;

    public UERes(GLImageLoaderManager loaderManager, String path) {
	this.loaderManager = loaderManager;
	this.path = path;
    }
}
