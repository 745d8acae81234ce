/*
 * Builds the count-and-price panel of a mall purchase from the ui/mall_buy layout. Buttons change
 * the count through the base class, and the labels show the count and the total of count times the
 * item's first price entry. Buy, try and send report codes 1, 2 and 3 through callback. Buying and
 * sending each pass through a confirmation MessageBox, and sending first asks for a recipient in a
 * RoleListPopBox. The chosen role stays readable through getSelectSendRole.
 */
package xyj.game.square.mall.popbox;

import com.qq.engine.scene.Node;
import com.qq.engine.scene.TextLable;

import loader.GLImageLoaderManager;

import vn.mobiz.teen.R;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.data.citysuqare.PeopleVo;
import xyj.data.store.StoreItemVo;
import xyj.game.commonui.RoleListPopBox;
import xyj.resource.Strings;
import xyj.utils.styles.Styles;
import xyj.window.control.popbox.MessageBox;
import xyj.window.uieditor.IUIWidgetInit;
import xyj.window.uieditor.UIEditor;
import xyj.window.uieditor.widget.UEWidget;

public class BuyBox extends BuyBoxBase implements IEventCallback, IUIWidgetInit {

    public static BuyBox create(StoreItemVo siv, boolean isSend, boolean isTry) {
	BuyBox bb = new BuyBox();
	bb.init(siv, isSend, isTry);
	return bb;
    }

    private GLImageLoaderManager loaderManager;
    private UIEditor ue;
    private TextLable countTextLable;
    private TextLable priceTextLable;
    private TextLable pricePayTypeTextLable;

    private StoreItemVo siv;

    /**
     * Widget key groups: try and send are shown only when their flags are set, and the buy group
     * is recentred when try is hidden.
     */
    private short tryUEKeys[] = { 13, 16 };
    private short sendUEKeys[] = { 12, 15 };
    private short buyUEKeys[] = { 11, 14 };

    private boolean isSend;
    private boolean isTry;

    // 当前发送的人
    protected PeopleVo selectSendRole;
    private MessageBox buyBox;
    private MessageBox sendBox;
    // 选取发送的目标
    protected RoleListPopBox mRoleListPopBox;

    protected void init(StoreItemVo siv, boolean isSend, boolean isTry) {
	super.init();
	this.siv = siv;
	this.isSend = isSend;
	this.isTry = isTry;
	// This loader holds the layout images and is released in clean.
	loaderManager = new GLImageLoaderManager();
	ue = UIEditor.create(loaderManager, "ui/mall_buy", this);
	ue.setEventCallback(this);
	addChild(ue);

	setContentSize(ue.getSize());

	for (short key : tryUEKeys) {
	    ue.getWidget(key).layer.setVisible(isTry);
	}

	for (short key : sendUEKeys) {
	    ue.getWidget(key).layer.setVisible(isSend);
	}

	if (!isTry) {
	    for (short key : buyUEKeys) {
		// x is half the panel width minus half the widget width; w / 2 is integer division, so a
		// 101-wide widget on a 400-wide panel goes to 150.
		int w = ue.getWidget(key).getRect().w;
		ue.getWidget(key).layer
			.setPositionX(ue.getWidth() / 2.0f - w / 2);
	    }
	}
	// The labels come from UIWidgetInit keys 33 to 35 and must be set by the time the editor is
	// built, or these calls fail.
	pricePayTypeTextLable.setText(siv.payStr);
	setCount(minCount);
    }

    @Override
    public void setCount(int count) {
	super.setCount(count);
	countTextLable.setText(count + "");
    }

    @Override
    protected void setPrice() {
	// Total is count times prices[0][1]; a count of 3 at 50 shows 150.
	priceTextLable.setText(String.valueOf(count * siv.prices[0][1]));
    }

    @Override
    public void UIWidgetInit(UEWidget widget) {
	Node node = widget.layer;
	switch (widget.key) {
	case 33:
	    countTextLable = (TextLable) node;
	    break;
	case 34:
	    priceTextLable = (TextLable) node;
	    break;
	case 35:
	    pricePayTypeTextLable = (TextLable) node;
	    break;
	}
    }

    private void sendCallback() {
	mRoleListPopBox = RoleListPopBox.create((byte) 0, true, this);
	activity.show(mRoleListPopBox, false);

    }

    @Override
    public void eventCallback(EventResult result, Object sender) {

	if (0 == result.event) {
	    if (sender == ue) {

		// Keys 3 to 5 add 1, 3 or 9, and 7 to 9 take those amounts off. Keys 6 and 10 pass the
		// difference to maxCount or minCount, so updateCount moves straight to that limit.
		switch (result.value) {
		case 3:
		    updateCount(1);
		    break;
		case 4:
		    updateCount(3);
		    break;
		case 5:
		    updateCount(9);
		    break;
		case 6:
		    updateCount(maxCount - count);
		    break;
		case 7:
		    updateCount(-1);
		    break;
		case 8:
		    updateCount(-3);
		    break;
		case 9:
		    updateCount(-9);
		    break;
		case 10:
		    updateCount(minCount - count);
		    break;
		case 11:
		    // 购买
		    String str = String.format(Strings
			    .getString(R.string.bug_query),
			    (siv.prices[0][1] * count) + "" + siv.payStr,
			    Styles.getColorString(0xFF9933,
				    count + ""), siv.getItemBase().getName());
		    buyBox = MessageBox.createQuery(str);
		    buyBox.setIEventCallback(this);
		    activity.show(buyBox);
		    break;
		case 12:
		    // 赠送
		    sendCallback();
		    break;
		case 13:
		    // 试穿
		    callback(2);
		    break;
		}
	    } else if (sender == mRoleListPopBox) {
		// A non-negative value is the chosen row; the list box is closed and dropped before the
		// send query opens.
		if (result.value > -1) {
		    selectSendRole = mRoleListPopBox.getRole(result.value);
		    mRoleListPopBox.closeBox();
		    mRoleListPopBox = null;

		    String str2 = String.format(Strings.getString(R.string.send_query),
			    (siv.prices[0][1] * count) + "" + siv.payStr,
			    siv.getItemBase().getName() + count,
			    selectSendRole.name);
		    sendBox = MessageBox.createQuery(str2);
		    sendBox.setIEventCallback(this);
		    activity.show(sendBox);
		}
	    } else if (sender == buyBox) {
		// A confirmation box's event closes it and reports 1 for buy, or 3 for send below, to the
		// owner.
		buyBox.back();
		callback(1);
	    } else if (sender == sendBox) {
		sendBox.back();
		callback(3);
	    }
	}
    }

    @Override
    public PeopleVo getSelectSendRole() {
	return selectSendRole;
    }

    @Override
    public void clean() {
	// Frees the layout images before the base cleanup.
	loaderManager.recycle();
	super.clean();
    }
}
