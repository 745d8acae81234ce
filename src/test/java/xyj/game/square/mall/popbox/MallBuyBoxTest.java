/*
 * Tests the mall buy popup for one weapon item read from a packet and shown on the running screen,
 * with a callback that records every reported value. Helpers tap the buy controls by key, answer
 * the confirmation query and gather the item layer's label texts. show can be called again within
 * a test to put up a new popup with other settings.
 */
package xyj.game.square.mall.popbox;

import static org.junit.Assert.*;

import com.qq.engine.scene.Director;
import com.qq.engine.scene.Node;
import com.qq.engine.scene.TextLable;

import java.util.ArrayList;

import org.junit.Test;

import xyj.GameTest;
import xyj.data.item.ItemBase;
import xyj.data.store.StoreItemVo;
import xyj.net.Packet;
import xyj.window.Activity;
import xyj.window.control.lable.MultiTextLable;
import xyj.window.control.popbox.MessageBox;
import xyj.window.uieditor.UIEditor;

public class MallBuyBoxTest extends GameTest {
    /**
     * Reported values in order; in the tests below, buy gives 6, send 7 and try 8.
     */
    private final ArrayList<Integer> results = new ArrayList<>();
    private MallBuyBox box;
    private UIEditor ue;

    /** Shows a strengthened, bound weapon of quality 3 at 50 gold, made as the mall makes it from its data. */
    private void show(int gender, String infos, boolean canMel, boolean isSend, boolean isTry) throws Exception {
	// Only gender and infos change between tests: gender 1 adds a Men only line, and gender 0 adds
	// none.
	ItemBase ib = ItemBase.read(new Packet(0, "Blade", (byte) 2, (byte) 0, (short) 12, true, (byte) gender,
		(byte) 1, (byte) 0, infos, (byte) 3).in());
	// One unit costs 50 gold; with canMel false, key 6 cannot raise the count past 1.
	box = MallBuyBox.create(new StoreItemVo(ib, "gold", new int[][] { { 1, 50 } }, true, canMel), isSend, isTry);
	((Activity) Director.getInstance().getRunning()).show(box);
	box.setIEventCallback((result, sender) -> results.add(result.value));
	// The buy controls are the UIEditor at child 0 of buyBoxBase.
	ue = (UIEditor) box.buyBoxBase.children.get(0);
    }

    private void show() throws Exception {
	show(0, "", true, true, true);
    }

    private void tapKey(int key) {
	tap(ue.getWidget(key).layer);
    }

    /** Taps the query's OK (0) or cancel (1). */
    private String answer(int button) {
	// The query is the popup on top; child 1 is its button layer, after the text, and the text
	// stays readable after cancel closes the query.
	MessageBox query = (MessageBox) box.getTop();
	tap(query.children.get(1).children.get(button));
	return query.text.getText();
    }

    private String texts() {
	String texts = "";
	for (Node n : box.itemLayer.children) {
	    // Only direct TextLable children count; the MultiTextLable is a Node, not a TextLable, so
	    // the infos add nothing here.
	    texts += n instanceof TextLable ? ((TextLable) n).getText() + "|" : "";
	}
	return texts;
    }

    @Test
    public void showsTheItemsDetails() throws Exception {
	// 60 characters wrap at 44 a line (size 20, width 440) into two lines; the height is the info
	// block's bottom plus 2, plus the buy controls' height, plus 10.
	show(1, "x".repeat(60), true, true, true);
	assertEquals("Blade +2|Role level 12|Bound|Men only|[Weapon]|", texts());
	assertEquals(0xcc33ff, ((TextLable) box.itemLayer.children.get(0)).color);
	MultiTextLable infos = find(box.itemLayer, MultiTextLable.class);
	assertTrue(infos.children.size() == 2 && infos.children.get(0).getWidth() <= 440);
	assertEquals(infos.y + infos.getHeight() + 2 + box.buyBoxBase.getHeight() + 10, box.getHeight(), 0);
	// Without infos and with gender 0, the height must be 360.
	show();
	assertFalse(texts().contains("Men only"));
	assertEquals(360, box.getHeight(), 0);
    }

    @Test
    public void quantityStaysWithinItsBounds() throws Exception {
	show();
	// Traced from 1: keys 3, 4 and 5 add 1, 3 and 9; keys 8 and 7 take 3 and 1; key 9 takes 10
	// down to 1; key 6 jumps to 99, where key 5 can add nothing; key 10 drops to 1, where key 7
	// can take nothing; key 4 then gives 4.
	int[] keys = { 3, 4, 5, 8, 7, 9, 6, 5, 10, 7, 4 }, counts = { 2, 5, 14, 11, 10, 1, 99, 99, 1, 1, 4 };
	for (int i = 0; i < keys.length; i++) {
	    tapKey(keys[i]);
	    assertEquals(counts[i], box.getBuyCount());
	}
	// 4 units at 50 gold give 200.
	assertEquals("200", ((TextLable) ue.getWidget(34).layer).getText());
	show(0, "", false, true, true);
	tapKey(6);
	assertEquals(1, box.getBuyCount());
    }

    @Test
    public void buyAsksFirst() throws Exception {
	show();
	tapKey(4);
	tapKey(11);
	// Key 4 set the count to 4 and key 11 asks; the count is wrapped as
	// Styles.getColorString(0xFF9933, "4") gives it, <cFF9933>4</c>. Cancel must report nothing
	// and leave the buy box on top.
	assertTrue(answer(1).startsWith("Buy Blade x<cFF9933>4</c> for 200gold"));
	assertTrue(results.isEmpty() && box.getTop() == box);
	tapKey(11);
	// OK must report 6 and leave the box open with the count kept.
	answer(0);
	assertEquals("[6] 4", results + " " + box.getBuyCount());
	assertSame(box, box.getTop());
    }

    @Test
    public void sendGoesToAChosenRole() throws Exception {
	show();
	// Key 12 opens a chooser, and the test picks child 1 of the chooser's first child; confirming
	// must report 7 and keep that role as the target.
	tapKey(12);
	run(0.1);
	tap(box.getTop().children.get(0).children.get(1));
	assertTrue(answer(0).endsWith("Minh?"));
	assertEquals("[7] Minh", results + " " + box.getSendPeople().name);
	// With isSend false, widgets 12 and 15 must be hidden.
	show(0, "", true, false, true);
	assertFalse(ue.getWidget(12).layer.isVisible() || ue.getWidget(15).layer.isVisible());
    }

    @Test
    public void tryReportsItself() throws Exception {
	show();
	// Try reports 8 at once, with no query.
	tapKey(13);
	assertEquals("[8]", results.toString());
	// With isTry false, widgets 13 and 16 are hidden and widget 11 sits 60 left of the layout's
	// middle.
	show(0, "", true, true, false);
	assertFalse(ue.getWidget(13).layer.isVisible() || ue.getWidget(16).layer.isVisible());
	assertEquals(ue.getWidth() / 2 - 60, ue.getWidget(11).layer.x, 0);
    }
}
