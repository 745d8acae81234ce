/*
 * Shows a prize wheel of eight 45-degree slots with a spinning pointer, a progress bar and count
 * labels, all filled from PodiumHandler. Opening the view requests the info with option 0, and
 * update polls the handler's mallLotteryInfoEnable flag to fill the screen. Pressing start sends
 * option 1 and moves the pointer frame by frame through acceleration, cruise, deceleration and a
 * final slow creep onto the winning slot. It then waits three seconds, resets the pointer and
 * refreshes the data. isReSetPointer, isStartLottery and option together decide which step may run
 * next.
 */
package xyj.game.square.mall.lattery;

import com.qq.engine.drawing.Rectangle;
import com.qq.engine.scene.Layer;
import com.qq.engine.scene.Sprite;
import com.qq.engine.scene.TextLable;

import java.util.ArrayList;

import vn.mobiz.teen.R;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.data.role.HeroData;
import xyj.game.commonui.items.ItemIcon;
import xyj.game.popbox.SeeItemTipBox;
import xyj.net.handler.HandlerManage;
import xyj.net.handler.PodiumHandler;
import xyj.resource.Strings;
import xyj.utils.GameUtils;
import xyj.window.Activity;
import xyj.window.ILoading;
import xyj.window.LoadActivity;
import xyj.window.control.ProgressBar;
import xyj.window.control.button.Button;
import xyj.window.control.button.ButtonLayer;
import xyj.window.control.button.ButtonText;
import xyj.window.control.message.MessageItemString;
import xyj.window.control.message.MessageManager;
import xyj.window.control.popbox.PopBox;
import xyj.window.uieditor.IUIWidgetInit;
import xyj.window.uieditor.UIEditor;
import xyj.window.uieditor.widget.UEWidget;

public class LotteryView extends PopBox implements IEventCallback,
	IUIWidgetInit {

    public static Layer create() {
	return createView();
    }

    /**
     * Wraps construction in a LoadActivity: load builds and initialises the view, and loading
     * reports its progress through the view field that load sets.
     */
    public static Activity createView() {
	return LoadActivity.create(new ILoading() {

	    LotteryView view = null;

	    @Override
	    public float loading() {
		return view.getLoadProgress();
	    }

	    @Override
	    public Activity load() {
		view = new LotteryView();
		view.init();
		return view;
	    }
	});
    }

    /**
     * Widget keys of the eight prize slots; index i matches mallLotteryItems[i], and the key is
     * also the button key that eventCallback maps back to the slot.
     */
    private static final int[] lotteryItemWiKeys = { 10, 11, 12, 13, 14, 15,
	    16, 17 };

    private ProgressBar bar;

    private LotteryRes lotteryRes;

    private TextLable tlRate, tlLotteryCount, tlFreeCount, tlRecharge;
    private Sprite spPointer;

    private UIEditor ue;

    private UEWidget[] lotteryItemWis = new UEWidget[lotteryItemWiKeys.length];
    private ItemIcon[] lotteryItemBtns = new ItemIcon[lotteryItemWiKeys.length];
    private ButtonLayer buttonLayer;
    private Button[] buttons;
    private ArrayList<Lottery> lotteryList;

    private float currentTime;

    /**
     * Drawn anew on each start, between 8 and 9 seconds; every phase in updateAngle is measured
     * against it.
     */
    private float time;// 转动总时间

    private float mAngle;// 减速阶段剩余角度
    /**
     * Full remaining angle at the start of the final phase; mAngle/mAngle2 scales the speed from 6
     * down to 1.
     */
    private float mAngle2;
    /**
     * Degrees added per update call, not per second, so the distance turned depends on how often
     * update runs.
     */
    private float perAngle;// 每帧转动的角度

    private boolean isStartLottery;

    private float offAngle;// 中奖格对应的角度

    private float offStopAngle;// 停止位置的偏移

    private float currentAngle; // 当前的角度
    /**
     * Set by reSetPointer and cleared on each start; startLottery does nothing while it is false,
     * so no spin can start before the first info arrives or during the pause after a stop.
     */
    private boolean isReSetPointer;

    private PodiumHandler podiumHandler;

    /**
     * Seconds left before the pointer is reset after a stop; checkCanStop sets 3, and 0 or less
     * means idle.
     */
    private float reSetTimeDown;

    /**
     * update and reSetPointer branch on this value, and it stays 1 once a draw has been made.
     */
    private byte option;// 0随机信息1抽奖

    @Override
    protected void init() {
	super.init();
	podiumHandler = HandlerManage.getPodiumHandler();
	lotteryRes = new LotteryRes(loaderManager);
	ue = UIEditor.create(lotteryRes.ueRes, this);
	ue.setEventCallback(this);
	addChild(ue);
	buttonLayer = ButtonLayer.create(this);
	ue.addChild(buttonLayer);

	option = 0;
	// The reply is picked up later in update through mallLotteryInfoEnable.
	podiumHandler.reqMallLotteryInfo(option);

	// Null slots tell initData that no button exists yet for that prize.
	for (int i = 0; i < lotteryItemWis.length; i++) {
	    lotteryItemWis[i] = null;
	}
    }

    private void initData() {
	// Float division gives the share of the current amount in the base, e.g. 30 of 120 gives 0.25.
	bar.setProgress((float) podiumHandler.mallLotteryMoneyNow
		/ podiumHandler.mallLotteryMoneyBase);
	tlRate.setText(podiumHandler.mallLotteryMoneyNow + "/"
		+ podiumHandler.mallLotteryMoneyBase);
	tlFreeCount.setText(HeroData.getInstance().freeLotteryCount + "");
	tlLotteryCount.setText(HeroData.getInstance().lotteryCount + "");
	tlRecharge.setText(podiumHandler.mallLotteryRecharge + "");

	// A button is built for a slot only when it holds an item and lotteryItemWis[i] is still null,
	// so later refreshes never add a second button.
	for (int i = 0; i < lotteryItemBtns.length; i++) {
	    if (podiumHandler.mallLotteryItems[i] != null
		    && lotteryItemWis[i] == null) {
		lotteryItemWis[i] = ue.getWidget(lotteryItemWiKeys[i]);
		Rectangle rect = lotteryItemWis[i].getRect();
		ButtonText bt = ButtonText.create("", lotteryItemWiKeys[i]);
		bt.setAnchor(96);
		bt.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
		bt.setContentSize(rect.w, rect.h);
		lotteryItemBtns[i] = ItemIcon
			.create(podiumHandler.mallLotteryItems[i]);
		lotteryItemBtns[i].setPosition(rect.w / 2, rect.h / 2);
		bt.addChild(lotteryItemBtns[i]);
		buttonLayer.addButton(bt);
	    }
	}
    }

    private void reSetPointer() {
	spPointer.setRotation(0);
	isReSetPointer = true;
	// After a draw the full refresh waits until here, so new progress and counts appear only once
	// the pointer has stopped and reset.
	if (option == 1) {
	    initData();
	}
    }

    @Override
    public void update(float dt) {
	super.update(dt);
	if (bar != null) {
	    bar.update(dt);
	}

	// The handler sets this flag when a reply arrives; clearing it first means each reply is
	// handled once.
	if (podiumHandler.mallLotteryInfoEnable) {
	    podiumHandler.mallLotteryInfoEnable = false;
	    lotteryList = podiumHandler.lotteryList;
	    if (option == 0) {
		reSetPointer();
		initData();
	    } else if (option == 1) {
		tlFreeCount.setText(HeroData.getInstance().freeLotteryCount
			+ "");
		tlLotteryCount.setText(HeroData.getInstance().lotteryCount
			+ "");
	    }
	}

	if (isStartLottery) {
	    updateAngle(dt);
	}
	if (reSetTimeDown > 0) {
	    reSetTimeDown -= dt;
	    if (reSetTimeDown <= 0) {
		reSetPointer();
	    }
	}
    }

    private void startLottery() {
	// Runs only when the pointer has been reset and no spin is in progress; with both counts at
	// zero or below it shows a message and stops.
	if (isReSetPointer && !isStartLottery) {
	    if (HeroData.getInstance().lotteryCount <= 0
		    && HeroData.getInstance().freeLotteryCount <= 0) {
		MessageManager.getInstance().addMessageItem(
			new MessageItemString(Strings
				.getString(R.string.lottery_count_none)));
		return;
	    }
	    // A draw of 850, for example, gives time = 8.5 seconds.
	    int randomTime = GameUtils.getRndAt(800, 900);
	    // Centre of the winning 45-degree slot: index 2 gives 45 * 2.5 = 112.5 degrees.
	    offAngle = 45 * (podiumHandler.mallLotteryIndex + 0.5f);
	    time = randomTime / 100f;
	    System.out.println(podiumHandler.mallLotteryIndex
		    + " = "
		    + lotteryList.get(podiumHandler.mallLotteryIndex).name);

	    currentTime = 0;
	    currentAngle = 0;
	    // Random shift of the stop point around the slot centre so the pointer does not always
	    // land in the middle.
	    offStopAngle = GameUtils.getRndAt(0, 16) - 7;
	    isStartLottery = true;

	    isReSetPointer = false;
	    // Makes the next reply count as a draw result.
	    option = 1;
	    podiumHandler.reqMallLotteryInfo(option);
	}
    }

    private void updateAngle(float dt) {

	// With time 8.5: speed ramps from 0 to 30 in the first second, holds 30 until 4.5 s, then
	// follows (8.5 - t) * 7.5 down from 30; once that falls under 6, after 7.7 s, changeSpeed
	// runs.
	if (currentTime < 1) {
	    perAngle = currentTime * 30;
	} else if (currentTime < (time - 4)) {
	    perAngle = 30;
	} else if (currentTime >= time) {
	    // If dt jumps past time, the clock is clamped so the final branch below runs.
	    currentTime = time;
	} else {
	    perAngle = (time - currentTime) * 7.5f;
	    if (perAngle < 6) {
		perAngle = 6;
		changeSpeed(); // 第一次开始减速
		// mAngle2 keeps the full remaining angle, and setting currentTime to time enters the final
		// phase on this same call.
		mAngle2 = mAngle;
		currentTime = time;
	    }
	}

	// Each step is taken off mAngle as well as added to currentAngle, so the pointer reaches the
	// quadrant start as mAngle hits 0; from then on it creeps 1 degree per call and checkCanStop
	// runs each call.
	if (currentTime == time) {
	    perAngle = (5f * mAngle / mAngle2) + 1f;
	    mAngle -= perAngle;
	    if (mAngle < 0) {
		mAngle = 0;
	    }
	    if (perAngle == 1) {
		checkCanStop();
	    }
	} else {
	    currentTime += dt;
	}

	currentAngle += perAngle;
	// Kept within 0 to 360 so it compares directly with offAngle in checkCanStop.
	currentAngle %= 360;
	// The step on which checkCanStop ends the spin is not drawn.
	if (isStartLottery) {
	    spPointer.setRotation(currentAngle);
	}
    }

    private void changeSpeed() {
	// Adding 270 shifts by -90, so i is 1 for offAngle in [90,180), 2 for [180,270), 3 for
	// [270,360) and 4 for [0,90). mAngle becomes the distance ahead to that quadrant's start, 360
	// for i = 4. Example: 112.5 gives 22.5, so i = 1, and from currentAngle 200 the pointer goes
	// 360 - 200 + 90 = 250 degrees to reach 90.
	float normalizedAngle = (offAngle + 270) % 360;
	// 按中奖格所在的象限计算减速阶段需要转过的角度
	for (int i = 1; i < 5; i++) {
	    if (normalizedAngle < 90 * i) {
		if (i == 4) {
		    mAngle = 360 - currentAngle;
		} else if (currentAngle < 90 * i) {
		    mAngle = 90 * i - currentAngle;
		} else {
		    mAngle = 360 - currentAngle + 90 * i;
		}
		break;
	    }
	}
    }

    private void checkCanStop() {
	// The window is the slot centre plus offset, widened by perAngle on each side: 112.5 - 3 with
	// perAngle 1 accepts 108.5 to 110.5.
	if (currentAngle <= (offAngle + offStopAngle + perAngle)
		&& currentAngle >= (offAngle + offStopAngle - perAngle)) {
	    isStartLottery = false;
	    // After 3 seconds update calls reSetPointer, which allows the next spin.
	    reSetTimeDown = 3;
	    MessageManager.getInstance().addMessageItem(
		    new MessageItemString(podiumHandler.mallLotteryInfoError));
	}
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
	// Only event 0 with a non-negative value is handled. From the editor, 2 starts a draw and 8
	// closes; from the button layer the value is a slot key, matched back to its index to show
	// that prize.
	if (result.event == 0) {
	    if (result.value > -1) {
		if (sender == ue) {
		    switch (result.value) {
		    case 2:
			startLottery();
			break;
		    case 8:
			back();
			break;
		    }
		} else if (sender == buttonLayer) {
		    for (int i = 0; i < lotteryItemWiKeys.length; i++) {
			if (result.value == lotteryItemWiKeys[i]) {
			    show(SeeItemTipBox
				    .create(podiumHandler.mallLotteryItems[i]));
			    return;
			}
		    }
		}
	    }

	}
    }

    @Override
    public void back() {
	// Closing is ignored while the wheel spins.
	if (!isStartLottery) {
	    super.back();
	}
    }

    @Override
    public void UIWidgetInit(UEWidget widget) {
	Rectangle rect = widget.getRect();
	switch (widget.key) {
	case 1:
	    spPointer = (Sprite) widget.layer;
	    // This anchor is the pivot that setRotation turns the pointer around.
	    spPointer.setAnchorPoint(0.5f, 1.3f);
	    break;
	case 7:
	    tlRate = (TextLable) widget.layer;
	    tlRate.setAnchor(96);
	    tlRate.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
	    tlRate.setText("");
	    tlRate.setBold(true);
	    break;
	case 4:
	    Sprite sp = (Sprite) widget.layer;
	    sp.setPerx(0);
	    bar = ProgressBar.create(sp, 0.5f);
	    break;
	case 5:
	    tlLotteryCount = (TextLable) widget.layer;
	    tlLotteryCount.setAnchor(96);
	    tlLotteryCount.setPosition(rect.x + rect.w / 2,
		    rect.y + rect.h / 2);
	    tlLotteryCount.setText("");
	    break;
	case 6:
	    tlFreeCount = (TextLable) widget.layer;
	    tlFreeCount.setAnchor(96);
	    tlFreeCount.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
	    tlFreeCount.setText("");
	    break;
	case 18:
	    tlRecharge = (TextLable) widget.layer;
	    tlRecharge.setAnchor(96);
	    tlRecharge.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
	    tlRecharge.setText("");
	    break;
	case 2:
	    // Centres the pointer on widget 2; spPointer must already have been set by key 1, or this
	    // call fails.
	    spPointer.setPosition(rect.x + rect.w / 2, rect.y + rect.h / 2);
	    break;
	default:
	    break;
	}
    }
}
