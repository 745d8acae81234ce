/*
 * One shared list of on-screen messages: update first takes dt off every message's time, then
 * drops those at or below zero, so a 3-second message leaves on the update where the summed dt
 * reaches 3.
 */
package xyj.window.control.message;

import java.util.ArrayList;

public class MessageManager {
    private static final MessageManager instance = new MessageManager();

    public final ArrayList<MessageItemString> items = new ArrayList<>();

    public static MessageManager getInstance() {
	return instance;
    }

    public void addMessageItem(MessageItemString item) {
	items.add(item);
    }

    public void update(float dt) {
	for (MessageItemString m : items) {
	    m.time -= dt;
	}
	items.removeIf(m -> m.time <= 0);
    }
}
