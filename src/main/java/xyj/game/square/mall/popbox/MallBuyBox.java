/*
 * Builds the mall's item purchase box: a column of item details on top and a BuyBox panel below,
 * sized to fit and drawn with a box skin. initItemLayer lays the rows out from the top with a
 * running height, adds the BuyBox and fits the box to the content. Codes from the BuyBox reach the
 * owner as 6 for buy, 8 for try and 7 for send. getBuyCount and getSendPeople read the panel's
 * state.
 */
package xyj.game.square.mall.popbox;

import com.qq.engine.scene.Layer;
import com.qq.engine.scene.Sprite;
import com.qq.engine.scene.TextLable;

import vn.mobiz.teen.R;

import xyj.common.EventResult;
import xyj.data.citysuqare.PeopleVo;
import xyj.data.item.ItemBase;
import xyj.data.item.ItemValue;
import xyj.data.store.StoreItemVo;
import xyj.game.popbox.TipBox;
import xyj.game.popbox.skin.BoxCommonRes;
import xyj.game.popbox.skin.BoxSkin;
import xyj.game.popbox.skin.CommonBoxSkin;
import xyj.region.Region;
import xyj.resource.Strings;
import xyj.window.control.lable.MultiTextLable;

public class MallBuyBox extends TipBox {

    /**
     * Default box with both the send and try controls shown.
     */
    public static MallBuyBox create(StoreItemVo iv) {
	MallBuyBox itb = new MallBuyBox();
	itb.init(iv, true, true);
	return itb;
    }

    public static MallBuyBox create(StoreItemVo iv, boolean isSend,
	    boolean isTry) {
	MallBuyBox itb = new MallBuyBox();
	itb.init(iv, isSend, isTry);
	return itb;
    }

    protected boolean isSend;
    protected boolean isTry;

    protected StoreItemVo item;
    protected Layer itemLayer;
    protected BoxCommonRes res;

    protected BuyBoxBase buyBoxBase;

    /**
     * Minimum content height and fixed width used in the layout below.
     */
    protected int minHeight = 350;
    protected int width = 470;
    protected String levelText;
    protected String bindText, unbindText;
    protected String[] levelType;

    public MallBuyBox() {
	levelText = Strings.getString(R.string.window_level);
	bindText = Strings.getString(R.string.window_bind);
	unbindText = Strings.getString(R.string.window_unbind);

	levelType = Strings.getStringArray(R.array.window_levelp_type);
    }

    protected void init(StoreItemVo iv, boolean isSend, boolean isTry) {
	// The flags are stored before the skin init because setItem, reached from there, passes them
	// to BuyBox.create.
	this.isSend = isSend;
	this.isTry = isTry;
	init(CommonBoxSkin.create(loaderManager), iv);
    }

    protected void init(BoxSkin boxSkin, StoreItemVo iv) {
	super.init(boxSkin);
	res = new BoxCommonRes(loaderManager);
	itemLayer = Layer.create();
	itemLayer.setPosition(3, 12);
	addChild(itemLayer);
	setItem(iv);
    }

    public StoreItemVo getItem() {
	return item;
    }

    public void setItem(StoreItemVo item) {
	// Replacing the item resets the tip button flags to -1 and rebuilds the whole layer, including
	// a new BuyBox.
	this.item = item;
	initBtnFlag();
	initFlag(leftTipFlag, rightTipFlag);
	initItemLayer();
    }

    protected void initBtnFlag() {
	leftTipFlag = -1;
	rightTipFlag = -1;
    }

    protected void initItemLayer() {
	ItemBase ib = item.getItemBase();
	// Old rows are removed so a second setItem does not stack on the first.
	itemLayer.removeAll();
	float height = 0, sx = 10;
	final int gap = 2, color = 0xff9933;
	final int anchorLT = 10, anchorLV = 40;
	String name;

	// A strength level above 0 is added to the name, e.g. level 3 appends " +3".
	if (ib.getStrengthLevel() > 0) {
	    name = ib.getName() + " +" + ib.getStrengthLevel();
	} else {
	    name = ib.getName();
	}

	TextLable tl = TextLable.create(name, item.getQualityColor()[0]);
	tl.setTextSize(27);
	tl.setAnchor(anchorLT);
	tl.setPosition(sx, height);
	itemLayer.addChild(tl);

	// Rows start at 35 under the name, and each later row sits below the previous one by its
	// height plus gap.
	height = 35;

	tl = TextLable.create(levelType[ib.getLevelType()] + levelText
		+ ib.getLevel(), color);
	tl.setAnchor(anchorLT);
	tl.setPosition(sx, height);
	itemLayer.addChild(tl);

	float h = tl.getHeight();

	tl = TextLable.create(ib.isBind() ? bindText : unbindText, color);
	tl.setTextSize(25);
	// The bind text sits on the right, centred on the level row.
	tl.setPosition(width - 100, height + h / 2);
	itemLayer.addChild(tl);

	height += gap + h;

	// Only gendered items get this row; gender 1 shows the male text, any other value the female
	// text.
	if (item.isHasGender()) {
	    tl = TextLable.create(item.getItemBase().getEquipGender() == 1 ? Strings
		    .getString(R.string.window_sexman) : Strings
		    .getString(R.string.window_sexwoman), color);
	    tl.setAnchor(anchorLT);
	    tl.setPosition(sx, height);
	    itemLayer.addChild(tl);
	    h = tl.getHeight();

	    height += gap + h;
	}

	// The property background spans one row, with the equip type text on the right and the
	// property icon centred vertically on it.
	Sprite sp = Sprite.create(res.imgProBg);
	sp.setAnchor(anchorLT);
	sp.setPosition(0, height);
	h = sp.getSize().height;
	itemLayer.addChild(sp);

	tl = TextLable.create("["
		+ ItemValue.getEquipTypeText(ib.getPtype(), ib.getSubtype())
		+ "]", color);
	tl.setPosition(width - 100, height + h / 2);
	itemLayer.addChild(tl);

	sp = Sprite.create(item.isCanEquip() ? res.imgBasePro
		: res.imgItemPro);
	sp.setAnchor(anchorLV);
	sp.setPosition(0, height + h / 2);
	itemLayer.addChild(sp);

	height += gap + h;

	// Description only when there is text, wrapped to width - 30, with a smaller font outside the
	// CN region.
	if (ib.getEquipInfos().length() > 0) {
	    MultiTextLable mtLable = MultiTextLable.create(ib.getEquipInfos(),
		    0, width - 30);
	    mtLable.setPosition(sx, height);
	    mtLable.setTextSize(Region.isCN() ? 25 : 20);
	    itemLayer.addChild(mtLable);
	    height += mtLable.getSize().height + gap;
	}
	buyBoxBase = BuyBox.create(item, isSend, isTry);
	// Equippable items that are not melable can only be bought one at a time.
	if (item.isCanEquip() && !item.isCanMel()) {
	    buyBoxBase.setMaxCount(1);
	}
	buyBoxBase.setEventCallback(this);
	buyBoxBase.setActivity(this);
	buyBoxBase.setPosition(0, height);
	itemLayer.addChild(buyBoxBase);

	height += buyBoxBase.getHeight();
	// 自适应
	height = Math.max(height, minHeight) + 10;
	itemLayer.setContentSize(width, height);
	setContentSize(width, height);

	// The skin is applied only after the final size is known.
	initWithBoxSkin(boxSkin);

    }

    public int getBuyCount() {
	return buyBoxBase.getCount();
    }

    public PeopleVo getSendPeople() {
	return buyBoxBase.getSelectSendRole();
    }

    @Override
    public void clean() {
	super.clean();
	res.recycle();
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
	// The base handler runs first; then the BuyBox codes 1, 2 and 3 become 6, 8 and 7 for the
	// owner.
	super.eventCallback(result, sender);
	if (result.event == 0 && sender == buyBoxBase) {
	    switch (result.value) {
	    case 1:
		// 购买
		doCallback(6);
		break;
	    case 2:
		// 试穿
		doCallback(8);
		break;
	    case 3:
		// 赠送
		doCallback(7);
		break;
	    }
	}
    }
}
