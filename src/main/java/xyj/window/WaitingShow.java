package xyj.window;

/**
 * The waiting mark shown while a reply is awaited.
 */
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
