/*
 * Tests the arena room the game starts on, driving it by taps, the back key and injected server
 * packets, and checking the room's state, the handlers, the waiting flag and the latest message.
 * Each test begins from the fresh setup in GameTest.
 */
package xyj.game.room;

import static org.junit.Assert.*;

import com.qq.engine.scene.Director;
import com.qq.engine.scene.TextLable;

import org.junit.Test;

import server.GameServer;
import vn.mobiz.teen.R;
import xyj.GameTest;
import xyj.data.item.EquipedItems;
import xyj.data.role.HeroData;
import xyj.data.room.RoomConfig;
import xyj.data.welcome.TipsData;
import xyj.game.room.arena.ArenaListItem;
import xyj.game.room.arena.ArenaView;
import xyj.game.room.arena.MatchView;
import xyj.game.square.newhand.NewhandGuide;
import xyj.net.Packet;
import xyj.net.handler.HandlerManage;
import xyj.net.handler.RoomHandler;
import xyj.resource.Strings;
import xyj.window.WaitingShow;
import xyj.window.control.button.CheckBox;

public class ArenaTest extends GameTest {
    /**
     * Reads the running screen on every call, since some tests restart the game or run a new room.
     */
    private ArenaView room() {
        return (ArenaView) Director.getInstance().getRunning();
    }

    /**
     * A wait of 0 checks the state with no time run after the tap.
     */
    private void tapStart(double seconds) {
        tap(room().getStartGameBtn());
        run(seconds);
    }

    @Test
    public void startsIntoTheArenaRoomWithTurningTips() {
        assertTrue(find(room(), ArenaListItem.class) != null && find(room(), CheckBox.class) != null);
        // Widget 5 of the room's layout holds the tip label.
        TextLable tip = find(room().ue.getWidget(5).layer, TextLable.class);
        String shown = "", tips[] = TipsData.tips;
        // Samples at 5.5, 10.5, 15.5 and 20.5 seconds; the expected tips 1, 2, 0, 1 mean a new tip
        // every five seconds, wrapping back to the first after index 2.
        for (int i = 0; i < 4; i++) {
            run(i == 0 ? 5.5 : 5);
            shown += tip.getText();
        }
        assertEquals(tips[1] + tips[2] + tips[0] + tips[1], shown);
    }

    @Test
    public void masterStartsAMatchThatIsFound() {
        // The waiting flag must be set by the tap itself, cleared 0.1 s later once the room is
        // started and its match view shown, and set again after 3 more seconds.
        tapStart(0);
        assertTrue(WaitingShow.isShowing());
        run(0.1);
        assertTrue(room().isStarted() && find(room(), MatchView.class).isVisible() && !WaitingShow.isShowing());
        run(3);
        assertTrue(WaitingShow.isShowing());
    }

    @Test
    public void startNeedsAWeaponAndReadyPlayers() {
        // Player 1 in state 1 must block the start with room_start_tip_3; with the equipped items
        // then emptied, the next tap must give room_no_weapon instead.
        HandlerManage.getRoomHandler().players.get(1).state = 1;
        tapStart(0);
        assertEquals(Strings.getString(R.string.room_start_tip_3), lastMessage());
        EquipedItems.getInstance().items.clear();
        tapStart(0.1);
        assertEquals(Strings.getString(R.string.room_no_weapon), lastMessage());
        // Neither refusal may start the room or leave the start handler enabled.
        assertFalse(room().isStarted() || HandlerManage.getRoomHandler().startHandlerEnable);
    }

    @Test
    public void aFailedMatchShowsTheGuide() {
        // Hidden first, so that seeing it visible afterwards can only come from the failed match.
        NewhandGuide.getInstance().setVisible(false);
        tapStart(0.1);
        // A MATCH packet carrying byte 1 is the failure case here; flag 3 is expected after it.
        HandlerManage.dispatch(new Packet(RoomHandler.MATCH, (byte) 1));
        run(0.1);
        assertTrue(room().flag == 3 && NewhandGuide.getInstance().isVisible());
    }

    @Test
    public void startAgainOrBackCancelsTheMatch() {
        tapStart(0.1);
        // A second tap while matching must cancel, giving flag 3; a third starts again, and back
        // must cancel that too, checked 4 s later.
        tapStart(0.1);
        assertEquals(3, room().flag);
        tapStart(0.1);
        back();
        run(4);
        assertFalse(room().isStarted() || WaitingShow.isShowing());
    }

    @Test
    public void guestTogglesReadyAndCannotCancel() {
        // The guest setting is read when the game starts, so it is set, the game restarted and the
        // setting cleared at once, so later tests run as master.
        GameServer.heroIsGuest = true;
        startGame();
        GameServer.heroIsGuest = false;
        tapStart(0.1);
        // Guest taps are expected to move the flag to 2, then to 3.
        assertEquals(2, room().flag);
        tapStart(0.1);
        assertEquals(3, room().flag);
        // With room state 1 the back key must leave the room started.
        room().setRoomState((byte) 1);
        back();
        run(0.1);
        assertTrue(room().isStarted());
    }

    @Test
    public void localServiceFlipsOnTheReply() {
        ArenaView room = room();
        // Tapping button 30 must select check box 1 and turn on local mode at once; the reply,
        // within 0.1 s, must undo both.
        CheckBox cb = (CheckBox) room.btnLayer.getButtonByFlag(1);
        tap(room.btnLayer.getButtonByFlag(30));
        assertTrue(room.isLocal() && cb.isSelected());
        run(0.1);
        assertFalse(room.isLocal() || cb.isSelected());
        // With local and inter service closed, a newly run room must show button 30 disabled and
        // check box 1 gray.
        RoomConfig.openLocalOrInterService = false;
        Director.getInstance().run(ArenaView.create());
        assertFalse(room().btnLayer.getButtonByFlag(30).isEnabled());
        assertTrue(room().btnLayer.getButtonByFlag(1).isGray());
    }

    @Test
    public void staminaComesBackToItsMaximum() {
        // After 0.1 s stamina reads 90/100 with the recovery tips; it must reach 95 by 35 s and
        // 100 by 65 s, when its timer reads 0.
        run(0.1);
        ArenaView room = room();
        assertEquals("90/100", room.tlHuoliCount1.getText() + room.tlHuoliCount2.getText());
        assertEquals(Strings.getString(R.string.trustee_tip4), room.tlHuoliTip1.getText());
        assertEquals(Strings.format(R.string.trustee_tip7, 300), room.tlHuoliTip2.getText());
        run(35);
        assertEquals("95", room.tlHuoliCount1.getText());
        run(30);
        assertTrue(room.tlHuoliCount1.getText().equals("100") && room.timeHuoliNow == 0);
        // At full stamina a pause and resume must not ask for trustee info; once the VIP level
        // rises between them, it must.
        controller.pause().resume();
        assertFalse(HandlerManage.getPveHandler().trusteeInfoEnable);
        controller.pause();
        HeroData.getInstance().vipLevel++;
        controller.resume();
        assertTrue(HandlerManage.getPveHandler().trusteeInfoEnable);
    }

    @Test
    public void serverChangesTheMode() {
        // A MODE_CHANGE packet with bytes 0 and 1 must set the joined room's model to 1.
        HandlerManage.dispatch(new Packet(RoomHandler.MODE_CHANGE, (byte) 0, (byte) 1));
        run(0.1);
        assertEquals(1, room().joinRoom.model);
    }

    @Test
    public void backLeavesTheRoom() {
        // Back on the only screen must empty the director, finish the activity, and clear both the
        // player list and the room-message flag.
        back();
        assertTrue(Director.getInstance().getRunning() == null && game.isFinishing());
        assertTrue(HandlerManage.getRoomHandler().players.isEmpty());
        assertFalse(HandlerManage.getAttachHandler().roomMsg);
    }
}
