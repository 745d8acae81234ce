package xyj.common;

/**
 * An event for an IEventCallback: event 0 is a tap, value the button's flag or the widget's key.
 */
public class EventResult {
    public final int event, value;

    public EventResult(int event, int value) {
        this.event = event;
        this.value = value;
    }
}
