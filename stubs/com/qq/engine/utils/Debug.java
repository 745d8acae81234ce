// Stand-in for the game engine's debug log.
package com.qq.engine.utils;

public class Debug {
    public static void i(Object... parts) {
	StringBuilder sb = new StringBuilder();
	for (Object p : parts) {
	    sb.append(p);
	}
	System.out.println(sb);
    }
}
