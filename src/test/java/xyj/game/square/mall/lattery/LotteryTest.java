/*
 * Tests the lottery wheel pushed over the starting room: open gives it 2 s and then takes its
 * first child as the UIEditor, whose widgets are read or tapped by key, 2 spinning and 8 closing.
 * A spin's end is found by the first message it posts, and the podium handler supplies the
 * expected slot and prize.
 */
package xyj.game.square.mall.lattery;

import static org.junit.Assert.*;

import com.qq.engine.scene.Director;
import com.qq.engine.scene.Node;
import com.qq.engine.scene.Sprite;
import com.qq.engine.scene.TextLable;

import org.junit.Test;

import vn.mobiz.teen.R;
import xyj.GameTest;
import xyj.data.role.HeroData;
import xyj.game.commonui.items.ItemIcon;
import xyj.game.popbox.SeeItemTipBox;
import xyj.game.room.arena.ArenaView;
import xyj.net.handler.HandlerManage;
import xyj.net.handler.PodiumHandler;
import xyj.resource.Strings;
import xyj.window.control.button.ButtonLayer;
import xyj.window.control.message.MessageManager;
import xyj.window.uieditor.UIEditor;

public class LotteryTest extends GameTest {
    private PodiumHandler podium;
    private LotteryView view;
    private UIEditor ue;

    private void open() {
	Director.getInstance().push(LotteryView.create());
	run(2);
	view = (LotteryView) Director.getInstance().getRunning();
	ue = (UIEditor) view.children.get(0);
	podium = HandlerManage.getPodiumHandler();
    }

    /**
     * Works only for text widgets; any other node throws ClassCastException.
     */
    private String text(int key) {
	return ((TextLable) ue.getWidget(key).layer).getText();
    }

    /** Spins and waits for the stop; returns the seconds it took. */
    private double spin() {
	// Cleared so that the first message seen belongs to this spin.
	MessageManager.getInstance().items.clear();
	tap(ue.getWidget(2).layer);
	double t = 0;
	// Steps of 0.1 s up to 20 s; t is the time stepped when the message appeared, or about 20 if
	// none did.
	for (; MessageManager.getInstance().items.isEmpty() && t < 20; t += 0.1) {
	    run(0.1);
	}
	return t;
    }

    @Test
    public void opensWithTheServersInfo() {
	open();
	// Counts are expected as 350/1000, 1, 1 and 650, with the fill sprite at 35, which is 350 of
	// 1000 as a percentage.
	assertEquals("350/1000 1 1 650", text(7) + " " + text(6) + " " + text(5) + " " + text(18));
	assertEquals(35, ((Sprite) ue.getWidget(4).layer).perx);
	ButtonLayer slots = find(ue, ButtonLayer.class);
	// 8 slots, each holding the item at its index in mallLotteryItems.
	assertEquals(8, slots.children.size());
	assertSame(podium.mallLotteryItems[3], find(slots.children.get(3), ItemIcon.class).item);
    }

    @Test
    public void spinsStopOnTheAnnouncedSlotUntilNoDrawIsLeft() {
	open();
	Node pointer = ue.getWidget(1).layer;
	for (int draw = 0; draw < 2; draw++) {
	    int index = podium.mallLotteryIndex;
	    String prize = podium.lotteryList.get(index).name;
	    assertTrue(spin() >= 8);
	    // Each of the 8 slots spans 45 degrees, so slot 3 is centred at 157.5; the stop must fall
	    // between 8 below and 9 above the centre, after at least 8 s of spinning.
	    float off = pointer.getRotation() - 45 * (index + 0.5f);
	    assertTrue(off >= -8 && off <= 9);
	    assertTrue(MessageManager.getInstance().items.get(0).text.contains(prize));
	    // Widget 6 falls from 1 to 0 on the first draw, and widget 5 from 1 to 0 on the second.
	    assertEquals(draw == 0 ? "0 1" : "0 0", text(6) + " " + text(5));
	    // 3.1 s after the stop the pointer must be back at 0, with 8 slots still shown.
	    run(3.1);
	    assertEquals(0, pointer.getRotation(), 0);
	    assertEquals(8, find(ue, ButtonLayer.class).children.size());
	}
	// A third spin, with no draws left, must only post lottery_count_none and leave the hero's
	// count at 0.
	spin();
	assertEquals(Strings.getString(R.string.lottery_count_none), lastMessage());
	assertEquals(0, HeroData.getInstance().lotteryCount);
    }

    @Test
    public void aSlotShowsItsItem() {
	open();
	// Tapping slot 5 must open an item tip on top that shows that slot's item.
	tap(find(ue, ButtonLayer.class).children.get(5));
	assertSame(podium.mallLotteryItems[5], ((SeeItemTipBox) view.getTop()).item);
    }

    @Test
    public void backClosesTheWheelButNotWhileItSpins() {
	open();
	tap(ue.getWidget(2).layer);
	run(1);
	// While the wheel spins, both the close widget and the back key must leave it running; after
	// 15 s, well past a spin, close returns to the arena.
	tap(ue.getWidget(8).layer);
	back();
	assertSame(view, Director.getInstance().getRunning());
	run(15);
	tap(ue.getWidget(8).layer);
	assertTrue(Director.getInstance().getRunning() instanceof ArenaView);
    }
}
