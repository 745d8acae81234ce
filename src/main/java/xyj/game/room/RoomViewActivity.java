/*
 * Shared base for room screens built from a UI editor layout. init links the room and pve
 * handlers, reads the joined room, and decides whether the hero is its master. It then loads the
 * room images and layout, calls the subclass's initRoomLeftLayer and sets the starting state. Each
 * update polls the room handler's ready flag and recomputes the hero's state. A layout event with
 * value 20 calls startGameCall, and back asks the server to leave before closing.
 */
package xyj.game.room;

import com.qq.engine.action.IUpdateCallback;
import com.qq.engine.action.Timer;
import com.qq.engine.scene.TextLable;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.data.role.HeroData;
import xyj.data.room.PlayerRoomInfo;
import xyj.data.room.RoomInfo;
import xyj.net.handler.HandlerManage;
import xyj.net.handler.PveHandler;
import xyj.net.handler.RoomHandler;
import xyj.window.Activity;
import xyj.window.control.button.Button;
import xyj.window.control.button.ButtonLayer;
import xyj.window.uieditor.IUIWidgetInit;
import xyj.window.uieditor.UIEditor;
import xyj.window.uieditor.widget.UEWidget;

public abstract class RoomViewActivity extends Activity implements IEventCallback, IUIWidgetInit {
    protected RoomHandler roomHandler;
    protected PveHandler pveHandler;
    protected RoomRes comRes;
    protected UIEditor ue;
    protected ButtonLayer btnLayer;
    protected RoomInfo joinRoom;
    protected boolean isMaster;
    /** The hero's state: 1 started, 2 ready, 3 waiting. */
    protected byte flag;

    protected float timeHuoliNow, timeHuoliTo;
    protected IUpdateCallback timerUpdateCallback;
    protected Timer timer;
    /** The VIP level remembered at pause. */
    protected int vipLevel;
    protected TextLable tlHuoliCount1, tlHuoliCount2, tlHuoliTip1, tlHuoliTip2;

    /** The room's layout is ui/room + roomMode. */
    protected void init(byte roomMode) {
        super.init();
        roomHandler = HandlerManage.getRoomHandler();
        pveHandler = HandlerManage.getPveHandler();
        // This is the handler's single shared RoomInfo, so later join replies show up here without
        // re-reading it.
        joinRoom = roomHandler.joinRoom;
        // Compares ids: with masterId 7 and hero id 7 the hero is master.
        isMaster = joinRoom.masterId == HeroData.getInstance().id;
        comRes = new RoomRes(loaderManager);
        // Passing this makes UIWidgetInit the hook for the layout's widgets; setEventCallback
        // below routes layout events to eventCallback.
        ue = UIEditor.create(loaderManager, "ui/room" + roomMode, this);
        ue.setEventCallback(this);
        addChild(ue);
        btnLayer = ButtonLayer.create(this);
        ue.addChild(btnLayer);
        // The subclass hook runs after ue and btnLayer exist, so it can add to them.
        initRoomLeftLayer();
        // A master always starts at 3; any other player starts from their own entry in players.
        setRoomState(isMaster ? 3 : heroState());
    }

    @Override
    public void UIWidgetInit(UEWidget widget) {
        // Keys 1 to 4 fill the four huoli labels; any other key is ignored.
        switch (widget.key) {
        case 1:
            tlHuoliCount1 = (TextLable) widget.layer;
            break;
        case 2:
            tlHuoliCount2 = (TextLable) widget.layer;
            break;
        case 3:
            tlHuoliTip1 = (TextLable) widget.layer;
            break;
        case 4:
            tlHuoliTip2 = (TextLable) widget.layer;
            break;
        }
    }

    /** Shows or hides the trustee button (widget 6). */
    protected void setTrusteeVisible(boolean visible) {
        ue.getWidget(6).layer.setVisible(visible);
    }

    protected abstract void initRoomLeftLayer();

    protected abstract boolean startGameCall();

    public abstract boolean isMaster();

    public abstract Button getStartGameBtn();

    private byte heroState() {
        // Only the READY byte maps to 2; any other state, including not-ready 1, maps to 3.
        // getHero must find the hero in players.
        return roomHandler.getHero().state == PlayerRoomInfo.READY ? (byte) 2 : 3;
    }

    public void setRoomState(byte flag) {
        this.flag = flag;
    }

    protected void ready() {
        roomHandler.reqReady(true);
    }

    protected void cancelReady() {
        roomHandler.reqReady(false);
    }

    @Override
    public void back() {
        // The leave request goes out before the screen closes.
        roomHandler.reqLeaveRoom();
        super.back();
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        // RoomHandler raises this flag on a READY reply; clearing it here applies each reply once.
        // Unlike init, this path uses heroState even for the master.
        if (roomHandler.readyEnable) {
            roomHandler.readyEnable = false;
            setRoomState(heroState());
        }
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        // Only event 0 from the layout with value 20 starts the game; the result of startGameCall
        // is not used here.
        if (result.event == 0 && sender == ue && result.value == 20) {
            startGameCall();
        }
    }
}
