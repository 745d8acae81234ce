/*
 * A single global flag for the waiting indicator: show sets it, cancel clears it and isShowing
 * reads it.
 */
package xyj.window;

public class WaitingShow {
    private static boolean showing;

    public static void show() {
	showing = true;
    }

    public static void cancel() {
	showing = false;
    }

    public static boolean isShowing() {
	return showing;
    }
}
