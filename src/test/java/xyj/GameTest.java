/*
 * Base for Robolectric tests: each test starts with an empty message list and a GameActivity taken
 * through its full setup. run idles the main looper for the given time, so whatever is posted in
 * that span runs; tap turns a node's centre into screen coordinates and sends a touch-up there;
 * find searches the scene tree.
 */
package xyj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.qq.engine.scene.Node;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import xyj.window.control.message.MessageManager;

/** Starts the game as the phone would; the helpers tap nodes and run frames. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;

    @Before
    public void startGame() {
	// The list is static, so messages left by an earlier test would otherwise show up in
	// lastMessage.
	MessageManager.getInstance().items.clear();
	controller = Robolectric.buildActivity(GameActivity.class).setup();
	game = controller.get();
    }

    protected static void run(double seconds) {
	// Seconds become whole milliseconds, truncated: 0.0005 idles for none.
	shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected void tap(Node n) {
	// Starts at the node's centre and adds each ancestor's position less its anchor share, undoing
	// Node.touch's conversion: a 100-wide node at x 50 with anchor 0.5 under a root at 0 gives 50
	// + 0 + 0 = 50.
	float x = n.w / 2, y = n.h / 2;
	for (Node a = n; a != null; a = a.parent) {
	    x += a.x - a.anchorX * a.w;
	    y += a.y - a.anchorY * a.h;
	}
	game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected void back() {
	// Only a key-down is sent, then 50 ms are run so the game can react.
	game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	run(0.05);
    }

    protected static String lastMessage() {
	// Throws if no message is queued.
	return MessageManager.getInstance().items.get(MessageManager.getInstance().items.size() - 1).text;
    }

    protected static <T> T find(Node root, Class<T> type) {
	for (Node c : root.children) {
	    // Each child is checked before its own subtree, and earlier children before later ones, so
	    // the first match in depth-first pre-order wins; null when none matches.
	    Object found = type.isInstance(c) ? c : find(c, type);
	    if (found != null) {
		return type.cast(found);
	    }
	}
	return null;
    }
}
