/*
 * Immutable pair of an event code and a value, passed to callbacks.
 */
package xyj.common;

public class EventResult {
    public final int event, value;

    public EventResult(int event, int value) {
	this.event = event;
	this.value = value;
    }
}
