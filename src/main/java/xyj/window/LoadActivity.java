/*
 * Keeps the view returned by load() at creation; once loading() reports 1 or more on a frame, asks
 * the director to put that view in its place and cleans itself.
 */
package xyj.window;

import com.qq.engine.scene.Director;

public class LoadActivity extends Activity {
    private ILoading loading;
    private Activity view;

    public static LoadActivity create(ILoading loading) {
	LoadActivity la = new LoadActivity();
	la.init();
	la.loading = loading;
	la.view = loading.load();
	return la;
    }

    @Override
    public void update(float dt) {
	super.update(dt);
	if (loading.loading() >= 1) {
	    Director.getInstance().replace(this, view);
	    clean();
	}
    }
}
