package xyj.utils;

import java.util.Random;

public class GameUtils {
    private static final Random random = new Random();

    /** A random int from min, below max. */
    public static int getRndAt(int min, int max) {
	return min + random.nextInt(max - min);
    }
}
