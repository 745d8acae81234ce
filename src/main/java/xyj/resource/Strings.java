/*
 * Static wrapper over Android Resources. init must run before any getter, because the getters read
 * the stored field. format fills the string's format arguments through Resources.getString(id,
 * args).
 */
package xyj.resource;

import android.content.res.Resources;

public class Strings {
    private static Resources res;

    public static void init(Resources resources) {
	res = resources;
    }

    public static String getString(int id) {
	return res.getString(id);
    }

    public static String format(int id, Object... args) {
	return res.getString(id, args);
    }

    public static String[] getStringArray(int id) {
	return res.getStringArray(id);
    }
}
