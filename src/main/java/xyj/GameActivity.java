/*
 * Starts the game on Android and drives its frame loop. onCreate loads resources, connects a
 * GameServer through HandlerManage, sends login and join-arena requests, and runs an ArenaView in
 * the Director. It then posts a runnable on the main looper that updates the Director and
 * MessageManager with the elapsed seconds. Lifecycle calls, finger-up touches and the back key are
 * passed on to the running xyj Activity.
 */
package xyj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.qq.engine.scene.Director;

import server.GameServer;

import xyj.game.room.arena.ArenaView;
import xyj.net.handler.HandlerManage;
import xyj.resource.Strings;
import xyj.window.Activity;
import xyj.window.control.message.MessageManager;

public class GameActivity extends android.app.Activity {
    /**
     * Bound to the main looper, so frames run on the UI thread alongside the lifecycle callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastFrame;

    private final Runnable frame = new Runnable() {
	@Override
	public void run() {
	    long now = SystemClock.uptimeMillis();
	    // Seconds since the previous frame: a 50 ms gap gives 0.05.
	    float dt = (now - lastFrame) / 1000f;
	    lastFrame = now;
	    Director.getInstance().update(dt);
	    MessageManager.getInstance().update(dt);
	    // The runnable is reposted after the work, so the real period is 33 ms plus update time,
	    // at most about 30 frames a second.
	    handler.postDelayed(this, 33);
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Runs first because Strings getters, and classes such as TipsData, read resources through it.
	Strings.init(getResources());
	// connect must come before the requests, since send goes through the connection it stores.
	HandlerManage.connect(new GameServer());
	HandlerManage.getAttachHandler().reqLogin();
	HandlerManage.getRoomHandler().reqJoinArena();
	Director.getInstance().run(ArenaView.create());
	// Set just before the first post, so the first dt is the short startup gap rather than the
	// time since boot.
	lastFrame = SystemClock.uptimeMillis();
	handler.post(frame);
    }

    @Override
    protected void onDestroy() {
	// Stops the frame loop; otherwise the handler keeps reposting it after the activity is gone.
	handler.removeCallbacks(frame);
	super.onDestroy();
    }

    private Activity getRunning() {
	return (Activity) Director.getInstance().getRunning();
    }

    @Override
    protected void onResume() {
	super.onResume();
	if (getRunning() != null) {
	    getRunning().onResume();
	}
    }

    @Override
    protected void onPause() {
	super.onPause();
	if (getRunning() != null) {
	    getRunning().onPause();
	}
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	// Only finger-up is forwarded, as a tap at that point; returning true keeps the rest of each
	// gesture coming here.
	if (event.getAction() == MotionEvent.ACTION_UP) {
	    Director.getInstance().touch(event.getX(), event.getY());
	}
	return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
	    // Back is handled first by the running screen's top layer.
	    getRunning().getTop().back();
	    // The screens that lead out of the room are not part of this project.
	    if (getRunning() == null) {
		finish();
	    }
	    return true;
	}
	return super.onKeyDown(keyCode, event);
    }
}
