/*
 * Single shared guide layer; the private constructor allows one instance, which starts hidden.
 */
package xyj.game.square.newhand;

import com.qq.engine.scene.Layer;

public class NewhandGuide extends Layer {
    private static final NewhandGuide instance = new NewhandGuide();

    private NewhandGuide() {
        visible = false;
    }

    public static NewhandGuide getInstance() {
        return instance;
    }
}
