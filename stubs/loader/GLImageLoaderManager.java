// Stand-in for the engine's image loader: placeholder images, loaded at once.
package loader;

import com.qq.engine.drawing.Image;

import java.util.HashMap;

public class GLImageLoaderManager {
    private final HashMap<String, Image> images = new HashMap<>();

    public Image getImage(String name) {
	return images.computeIfAbsent(name, Image::new);
    }

    /** Part of the requested images that is loaded: all of them, as placeholders load at once. */
    public float getProgress() {
	return 1;
    }

    public void recycle() {
	images.clear();
    }
}
