package xyj.window;

import com.qq.engine.scene.Director;
import com.qq.engine.scene.Layer;
import com.qq.engine.scene.Node;

import loader.GLImageLoaderManager;

import xyj.window.control.popbox.PopBox;

public class Activity extends Layer {
    public GLImageLoaderManager loaderManager = new GLImageLoaderManager();

    protected void init() {
	setContentSize(Director.WIDTH, Director.HEIGHT);
    }

    public void show(PopBox box) {
	show(box, true);
    }

    /** Shows a popup, centred or at the top left. */
    public void show(PopBox box, boolean center) {
	if (center) {
	    box.setAnchor(96);
	    box.setPosition(getWidth() / 2, getHeight() / 2);
	}
	addChild(box);
    }

    /** The popup on top, or this activity when none is shown. */
    public Activity getTop() {
	for (int i = children.size() - 1; i >= 0; i--) {
	    if (children.get(i) instanceof Activity) {
		return ((Activity) children.get(i)).getTop();
	    }
	}
	return this;
    }

    /** A popup leaves its activity; a screen leaves the director. */
    public void back() {
	if (parent != null) {
	    parent.removeChild(this);
	} else {
	    Director.getInstance().pop();
	}
	clean();
    }

    public void onResume() {
	for (Node c : children) {
	    if (c instanceof Activity) {
		((Activity) c).onResume();
	    }
	}
    }

    public void onPause() {
	for (Node c : children) {
	    if (c instanceof Activity) {
		((Activity) c).onPause();
	    }
	}
    }

    public float getLoadProgress() {
	return loaderManager.getProgress();
    }

    @Override
    public void clean() {
	super.clean();
	loaderManager.recycle();
    }
}
