/*
 * Runs the arena room screen on top of the shared room view. init starts two timers: one rotates a
 * tip line, the other counts up stamina regeneration and refreshes the stamina labels. Each frame,
 * update polls one-shot result flags on the room and PvE handlers, clears each flag so its
 * response is handled once, and then moves the room between states 1 (matching), 2 and 3.
 * Starting, readying and cancelling all go through startGameCall and back, which send requests and
 * show a waiting indicator until the matching flag arrives.
 */
package xyj.game.room.arena;

import com.qq.engine.action.IUpdateCallback;
import com.qq.engine.action.Timer;
import com.qq.engine.drawing.Rectangle;
import com.qq.engine.drawing.RectangleF;
import com.qq.engine.scene.Layer;
import com.qq.engine.scene.TextLable;
import com.qq.engine.utils.Debug;

import vn.mobiz.teen.R;

import xyj.common.EventResult;
import xyj.data.item.EquipedItems;
import xyj.data.role.HeroData;
import xyj.data.room.PlayerRoomInfo;
import xyj.data.room.RoomConfig;
import xyj.data.welcome.TipsData;
import xyj.game.room.RoomViewActivity;
import xyj.game.room.controller.ArenaController;
import xyj.game.square.newhand.NewhandGuide;
import xyj.net.handler.HandlerManage;
import xyj.resource.Strings;
import xyj.window.WaitingShow;
import xyj.window.control.button.Button;
import xyj.window.control.button.ButtonSprite;
import xyj.window.control.button.ButtonText;
import xyj.window.control.button.CheckBox;
import xyj.window.control.lable.BoxesLable;
import xyj.window.control.message.MessageItemString;
import xyj.window.control.message.MessageManager;
import xyj.window.uieditor.widget.UEWidget;

/**
 * 竞技场房间view
 */
public class ArenaView extends RoomViewActivity implements IUpdateCallback {

    private boolean isPassword;
    private boolean isCrater;
    private boolean isLocal, isWatching;

    /**
     * Current battle mode, written only by changeMode, which also copies it into joinRoom.model.
     */
    private byte mode;
    private boolean isCanModeGuild;

    /**
     * Built lazily by setRoomState and visible only while the room state flag is 1.
     */
    private MatchView matchLayer;

    /**
     * Created once in initRoomLeftLayer; until then updateLocalBtn only records isLocal.
     */
    private CheckBox localCB;

    private String[] tips;

    /**
     * Incremented before each display, so the first tip shown is index 1, not 0.
     */
    private int tipIndex;

    /**
     * Created only when UIWidgetInit sees widget key 5; updateCallback depends on it being
     * non-null.
     */
    private TextLable tipLable;


    public ArenaView() {
    }

    /**
     * 创建房间view
     *
     * @return
     */
    public static Layer create() {
        return createView();
    }

    public static ArenaView createView() {
        final ArenaView av = new ArenaView();

        // Mode 0 is the room mode passed to the shared room initialisation.
        av.init((byte) 0);

        return av;
    }

    @Override
    protected void init(byte roomMode) {
        super.init(roomMode);
        setTrusteeVisible(false);
        tips = TipsData.tips;
        // This timer calls back into this view's updateCallback, which rotates the tip text.
        addChild(Timer.create(this, 5f));

        mode = 0;

        // A zero elapsed time means regeneration is idle; update loads the real values once
        // trustee info arrives.
        timeHuoliNow = 0;
        timerUpdateCallback = new IUpdateCallback() {
            @Override
            public void updateCallback(float v) {
                // Adds 5 stamina, capped at tiliMax, each time the elapsed time passes the target,
                // then either stops or moves the target one interval further. Example: tili 10 of
                // 20 with huoliTimeOne 60 gives 15 and a target 60 later, then 20 and a stop.
                if (timeHuoliNow > 0) {
                    timeHuoliNow += v;
                    if (timeHuoliNow <= timeHuoliTo) return;
                    HeroData.getInstance().tili = Math.min(HeroData.getInstance().tili + 5, HeroData.getInstance().tiliMax);
                    if (HeroData.getInstance().tili == HeroData.getInstance().tiliMax) {
                        timeHuoliNow = 0;
                    } else {
                        timeHuoliTo += pveHandler.huoliTimeOne;
                    }
                    updateTime();
                }
            }
        };
        // This timer is not added as a child, so it only runs because update calls
        // timer.update(dt).
        timer = Timer.create(timerUpdateCallback, 5.0f);
        // Starts at -1 so that the first onResume normally sees a change and requests trustee
        // info.
        vipLevel = -1;
    }

    private void updateTime() {
        tlHuoliCount1.setText("" + HeroData.getInstance().tili);
        tlHuoliCount2.setText("/" + HeroData.getInstance().tiliMax);
        // With more than 5 stamina the hint uses trustee_tip4 and the value 300; otherwise it uses
        // trustee_tip5 and 100.
        tlHuoliTip1.setText(Strings.getString(HeroData.getInstance().tili > 5 ? R.string.trustee_tip4 : R.string.trustee_tip5));
        tlHuoliTip2.setText(Strings.format(R.string.trustee_tip7, HeroData.getInstance().tili > 5 ? 300 : 100));
        pveHandler.trusteeHuifuEnable = true;
    }

    /**
     * VIP等级变化时重新请求托管信息
     */
    @Override
    public void onResume() {
        // onPause saves the VIP level, so trustee info is requested again only when the level
        // changed while paused.
        super.onResume();
        if (vipLevel != HeroData.getInstance().vipLevel) {
            pveHandler.reqTrusteeInfo((byte) 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        vipLevel = HeroData.getInstance().vipLevel;
    }

    @Override
    public void UIWidgetInit(UEWidget widget) {
        super.UIWidgetInit(widget);
        Rectangle rect = widget.getRect();
        switch (widget.key) {
            case 5:// 提示背景
                // Widget key 5 receives a box background the size of the widget and a tip label
                // placed at its left edge, halfway down.
                final BoxesLable bl = BoxesLable.create(comRes.imgBox05, new RectangleF(0, 0, rect.w, rect.h));
                widget.layer.addChild(bl);
                tipLable = TextLable.create("", 0xffff99);
                tipLable.setPosition(0, rect.h / 2);
                tipLable.setAnchor(40);
                widget.layer.addChild(tipLable);
                break;
        }
    }

    private void createMatchLayer() {
        if (matchLayer == null) {
            // Created hidden; setRoomState decides when it shows.
            matchLayer = MatchView.create();
            matchLayer.setVisible(false);
            addChild(matchLayer);
        }
    }

    @Override
    public void updateCallback(float dt) {
        if (tips != null && tips.length > 0) {
            tipIndex++;
            // Wraps once the index reaches the array length. With 3 tips the sequence is 1, 2, 0,
            // 1.
            if (tipIndex + 1 > tips.length) {
                tipIndex = 0;
            }
            tipLable.setText(tips[tipIndex]);
        }
    }

    @Override
    protected void initRoomLeftLayer() {

        // The arena list item is built only when no button with flag 2 exists, centred on widget
        // 10. It is then refreshed from joinRoom on every call.
        ArenaListItem dli = (ArenaListItem) btnLayer.getButtonByFlag(2);
        if (dli == null) {
            dli = ArenaListItem.create(comRes.imgDupListItemIcos, comRes.imgArenaListBtnBg, comRes.imgArenaListBtns[0],
                    comRes.imgArenaListBtns[1], 1);
            dli.setFlag(2);

            Rectangle rect = ue.getWidget(10).getRect();
            dli.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
            dli.setAnchor(96);
            ue.addChild(dli);
        }
        dli.initRoomInfo(joinRoom);

        if (localCB == null) {
            CheckBox cb = CheckBox.create(ButtonSprite.create(comRes.imgBtnLocal, comRes.imgBtnLocal2, 2));
            cb.setAnchor(96);
            Rectangle rect = ue.getWidget(11).getRect();
            cb.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
            cb.setFlag(1);
            // The checkbox is only a display; it is greyed when the local service is closed and
            // never takes input itself.
            cb.setGray(!RoomConfig.openLocalOrInterService);
            cb.setEnabled(false);
            btnLayer.addButton(cb);

            // This invisible text button covers the checkbox and takes the taps. Its 30 is the
            // value eventCallback matches before calling reqOpenLocal.
            ButtonText bt = ButtonText.create("", 30);
            bt.setAnchor(96);
            bt.setContentSize(cb.getWidth(), cb.getHeight());
            bt.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
            bt.setEnabled(RoomConfig.openLocalOrInterService);
            btnLayer.addButton(bt);

            localCB = cb;
        }
        updateLocalBtn(joinRoom.isLocal);
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        // Advances the stamina regeneration timer created in init.
        timer.update(dt);

        // Option 0 means success. The labels are refreshed, elapsed time and target are loaded
        // from the handler, and counting stops when stamina is already full.
        if (pveHandler.trusteeInfoEnable) {
            pveHandler.trusteeInfoEnable = false;
            if (pveHandler.trusteeInfoOption == 0) {
                updateTime();
                timeHuoliNow = pveHandler.huoliTimeCur;
                timeHuoliTo = pveHandler.huoliTimeDone + pveHandler.huoliTimeOne;
                if (HeroData.getInstance().tili >= HeroData.getInstance().tiliMax) {
                    timeHuoliNow = 0;
                }
            }
        }
        if (pveHandler.trusteeHuifuEnable2) {
            pveHandler.trusteeHuifuEnable2 = false;
            updateTime();
        }
        if (roomHandler.matchHandlerEnable) {
            roomHandler.matchHandlerEnable = false;
            if (roomHandler.matchOption == 0) {
                // Option 0 opens the waiting-battle view; any other option returns the room to its
                // idle state.
                ArenaController.getInstance().showWaitBattleView();
            } else {
                matchRoomFailure();
            }
        }
        if (roomHandler.setLocalServiceEnable) {
            roomHandler.setLocalServiceEnable = false;
            if (roomHandler.setLocalServiceOption == 0) {
                updateLocalBtn(roomHandler.setLocalServiceOpen);
            }
        }
        // 立即开始
        if (roomHandler.startHandlerEnable) {
            roomHandler.startHandlerEnable = false;
            // A successful start enters state 1, which shows the match layer before matchGame
            // resets it. The waiting indicator is closed whether or not the start succeeded.
            if (roomHandler.startOption == 0) {
                setRoomState((byte) 1);
                matchGame();
            }
            WaitingShow.cancel();
        }
        //取消撮合
        if (roomHandler.cancelMatchHandlerEnable) {
            roomHandler.cancelMatchHandlerEnable = false;
            WaitingShow.cancel();
            // The master returns to state 3 and the other players to state 2, the same mapping
            // matchRoomFailure uses.
            setRoomState(isMaster() ? (byte) 3 : (byte) 2);
        }
        //玩家改变战斗模式
        if (roomHandler.roomModeChangeEnable) {
            roomHandler.roomModeChangeEnable = false;
            if (roomHandler.roomModeChangeOption == 0) {
                changeMode(roomHandler.roomMode, false);
            }
        }
        if (roomHandler.askChangeRoomModeEnable) {
            // This flag is cleared with no further action, so it does not stay set.
            roomHandler.askChangeRoomModeEnable = false;
        }

    }

    private void matchGame() {
        Debug.i("ArenaView   开始撮合游戏");
        // Clears any earlier match result, so only a response arriving after this start is acted
        // on.
        roomHandler.matchHandlerEnable = false;
        matchLayer.reset();
    }

    private void matchRoomFailure() {
        if (isMaster) {
            setRoomState((byte) 3);
        } else {
            setRoomState((byte) 2);
        }
        // Makes the newhand guide visible again after a failed match.
        NewhandGuide.getInstance().setVisible(true);
    }

    @Override
    public void setRoomState(byte flag) {
        super.setRoomState(flag);

        if (matchLayer == null) {
            createMatchLayer();
        }
        // Creating the layer first means matchGame can call reset right after state 1 is set.
        matchLayer.setVisible(flag == 1);
    }

    private void reqCancelMatch() {
        roomHandler.reqCancelMatchRoom();
        // The waiting indicator stays up until update sees the cancel-match flag.
        WaitingShow.show();
    }

    @Override
    public void back() {
        // When a match is running, back only cancels it, and only for the master; other players
        // stay put.
        if (!isStarted()) {
            super.back();
        } else {
            Debug.i(getClass().getSimpleName(), "  master=", isMaster());
            if (isMaster()) {
                cancelMatch();
            }
        }
    }

    protected void cancelMatch() {
        if (isMaster()) {
            reqCancelMatch();
        }
    }

    @Override
    protected boolean startGameCall() {
        boolean result = false;
        // 没有装备武器不能准备
        if (EquipedItems.getInstance().getByKey((short) 1) == null) {
            MessageManager.getInstance().addMessageItem(
                    new MessageItemString(Strings.getString(R.string.room_no_weapon)));
        } else {
            if (isMaster) {
                // The master requests a start when every other player is ready. If a match is
                // already running, the press cancels it and returns false.
                if (!isStarted()) {
                    if (isAllReady()) {
                        roomHandler.startHandlerEnable = false;
                        roomHandler.reqStartRoom();
                        WaitingShow.show();
                        result = true;
                    } else {
                        MessageManager.getInstance().addMessageItem(
                                new MessageItemString(Strings.getString(R.string.room_start_tip_3)));
                    }

                } else {
                    cancelMatch();
                }
            } else {
                // A non-master press toggles ready and always returns true.
                if (isReadying()) {
                    cancelReady();
                } else {
                    ready();
                }
                result = true;
            }
        }
        return result;
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        super.eventCallback(result, sender);
        if (result.event == 0) {
            if (sender == btnLayer && result.value == 30 && RoomConfig.openLocalOrInterService) {
                reqOpenLocal();
            }
        }

    }

    public void reqOpenLocal() {
        // Asks the server for the opposite of the current local setting. The checkbox follows only
        // when update receives a successful reply.
        roomHandler.reqOpenLocalService(!isLocal);
        Debug.i(getClass().getSimpleName(), " reqOpenLocal  local=", isLocal);
    }

    public boolean isAllReady() {
        boolean isOk = true;
        for (PlayerRoomInfo p : roomHandler.players) {
            // Returns false on the first other player whose state is 1. The hero's own entry is
            // skipped, and an empty player list counts as ready.
            if (p.id != HeroData.getInstance().id && p.state == 1) {
                isOk = false;
                break;
            }
        }
        return isOk;
    }

    private void changeMode(byte mode_, boolean isFirst) {
        boolean isRoomSeatInit = false;
        if (isFirst) {
            isRoomSeatInit = true;
        } else {
            if (mode == 1 && roomHandler.roomMode != 1) {
                isRoomSeatInit = true;
            } else if (mode != 1 && roomHandler.roomMode == 1) {
                isRoomSeatInit = true;
            }
        }

        // Stores the new mode and copies it into joinRoom.model.
        mode = mode_;
        joinRoom.model = mode;
    }

    public void updateLocalBtn(boolean local) {
        this.isLocal = local;
        if (localCB != null) {
            localCB.setSelected(local, true);
        }
        Debug.i(getClass().getSimpleName(), " updateLocalBtn  local=", isLocal);

    }

    public boolean isPassword() {
        return isPassword;
    }

    public boolean isCrater() {
        return isCrater;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isWatching() {
        return isWatching;
    }

    @Override
    public boolean isMaster() {
        return isMaster;
    }

    public boolean isStarted() {
        // Room state 1 means a match is in progress.
        return flag == 1;
    }

    public boolean isReadying() {
        // Room state 2 is the one startGameCall treats as already readied, so the next press
        // cancels ready.
        return flag == 2;
    }

    public boolean isCanModeGuild() {
        return isCanModeGuild;
    }

    public void setCanModeGuild(boolean isCanModeGuild) {
        this.isCanModeGuild = isCanModeGuild;
    }

    public byte getMode() {
        return mode;
    }

    @Override
    public Button getStartGameBtn() {
        // The start button is the layer of widget 20, cast to Button.
        return (Button) ue.getWidget(20).layer;
    }

    @Override
    public void clean() {
        super.clean();
        // Clears the attach handler's roomMsg flag after the shared room cleanup.
        HandlerManage.getAttachHandler().roomMsg = false;
    }

}
