package xyj.utils.styles;

public class Styles {
    /** The text wrapped in a colour mark. */
    public static String getColorString(int color, String text) {
	return String.format("<c%06X>%s</c>", color, text);
    }
}
