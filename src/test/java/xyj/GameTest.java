package xyj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.qq.engine.scene.Director;
import com.qq.engine.scene.Node;
import com.qq.engine.scene.TextLable;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xyj.data.welcome.TipsData;
import xyj.game.room.arena.ArenaListItem;
import xyj.game.room.arena.ArenaView;
import xyj.window.control.button.CheckBox;
import xyj.window.control.message.MessageManager;

/** Starts the game as the phone would; the helpers tap nodes and run frames. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    protected GameActivity game;

    @Before
    public void start() {
        MessageManager.getInstance().items.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    protected static void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected void tap(Node n) {
        float x = n.w / 2, y = n.h / 2;
        for (Node a = n; a != null; a = a.parent) {
            x += a.x - a.anchorX * a.w;
            y += a.y - a.anchorY * a.h;
        }
        game.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        run(0.05);
    }

    protected void back() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(0.05);
    }

    protected static String lastMessage() {
        return MessageManager.getInstance().items.get(MessageManager.getInstance().items.size() - 1).text;
    }

    protected static <T> T find(Node root, Class<T> type) {
        for (Node c : root.children) {
            Object found = type.isInstance(c) ? c : find(c, type);
            if (found != null) {
                return type.cast(found);
            }
        }
        return null;
    }

    @Test
    public void startsIntoTheArenaRoom() {
        run(5.1);
        ArenaView room = (ArenaView) Director.getInstance().getRunning();
        TextLable tip = find(room.children.get(0).children.get(4), TextLable.class);
        assertTrue(Arrays.asList(TipsData.tips).contains(tip.getText()));
        assertTrue(find(room, ArenaListItem.class) != null && find(room, CheckBox.class) != null);
    }
}
