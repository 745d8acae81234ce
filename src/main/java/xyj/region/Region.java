/*
 * True when the default locale's country matches China's, whatever the language.
 */
package xyj.region;

import java.util.Locale;

public class Region {
    public static boolean isCN() {
	return Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
    }
}
