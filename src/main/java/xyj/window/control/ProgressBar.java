/*
 * Eases a sprite's fill toward the value given to setProgress, one step per update in either
 * direction, rather than jumping to it.
 */
package xyj.window.control;

import com.qq.engine.scene.Sprite;

public class ProgressBar {
    private Sprite sprite;
    private float speed, progress, shown;

    public static ProgressBar create(Sprite sprite, float speed) {
	ProgressBar pb = new ProgressBar();
	pb.sprite = sprite;
	pb.speed = speed;
	return pb;
    }

    public void setProgress(float progress) {
	this.progress = progress;
    }

    public void update(float dt) {
	float step = speed * dt;
	// The step is speed times dt and never overshoots: speed 0.5, dt 0.2, shown 0 and progress 1
	// give 0.1, drawn as perx 10.
	shown = shown < progress ? Math.min(progress, shown + step) : Math.max(progress, shown - step);
	sprite.setPerx((int) (shown * 100));
    }
}
