/*
 * Layer that counts seconds since creation or the last reset and shows them as whole seconds.
 */
package xyj.game.room.arena;

import com.qq.engine.scene.Layer;
import com.qq.engine.scene.TextLable;

public class MatchView extends Layer {
    private float seconds;
    private TextLable tlTime;

    public static MatchView create() {
        MatchView mv = new MatchView();
        mv.tlTime = TextLable.create("0", 0xffffff);
        mv.addChild(mv.tlTime);
        return mv;
    }

    public void reset() {
        seconds = 0;
        tlTime.setText("0");
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        seconds += dt;
        // The cast truncates, so 2.97 accumulated seconds shows 2.
        tlTime.setText("" + (int) seconds);
    }
}
