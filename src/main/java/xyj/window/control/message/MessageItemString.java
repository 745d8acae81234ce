package xyj.window.control.message;

public class MessageItemString {
    public final String text;
    /** Seconds left on the screen. */
    float time = 3;

    public MessageItemString(String text) {
	this.text = text;
    }
}
