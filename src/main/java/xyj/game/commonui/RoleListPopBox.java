/*
 * Popup that requests a role list and fills itself once the reply lands. create clears the
 * handler's roleListEnable flag and sends the request. Each update polls that flag; when it is
 * set, update clears it, copies the handler's roles and rebuilds one 40-pixel row per role. Row
 * taps arrive through eventCallback.
 */
package xyj.game.commonui;

import java.util.ArrayList;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.data.citysuqare.PeopleVo;
import xyj.net.handler.AttachHandler;
import xyj.net.handler.HandlerManage;
import xyj.window.control.button.ButtonLayer;
import xyj.window.control.button.ButtonText;
import xyj.window.control.popbox.PopBox;

/**
 * The list of roles the server gives for a type (0: friends), a row each. With isPick, a tap on
 * row i reports EventResult(0, i) to the callback.
 */
public class RoleListPopBox extends PopBox implements IEventCallback {
    private final ArrayList<PeopleVo> roles = new ArrayList<>();
    private AttachHandler attachHandler;
    private ButtonLayer rows;
    private boolean isPick;

    public static RoleListPopBox create(byte type, boolean isPick, IEventCallback callback) {
	RoleListPopBox box = new RoleListPopBox();
	box.init();
	box.isPick = isPick;
	box.callback = callback;
	box.rows = ButtonLayer.create(box);
	box.addChild(box.rows);
	box.attachHandler = HandlerManage.getAttachHandler();
	// Cleared before the request, so a flag left over from an earlier list is not taken as this
	// reply.
	box.attachHandler.roleListEnable = false;
	box.attachHandler.reqRoleList(type);
	return box;
    }

    @Override
    public void update(float dt) {
	super.update(dt);
	if (attachHandler.roleListEnable) {
	    attachHandler.roleListEnable = false;
	    roles.clear();
	    // Copied, so getRole indexes stay tied to the rows even if the handler's list is later
	    // refilled.
	    roles.addAll(attachHandler.roles);
	    rows.removeAll();
	    for (int i = 0; i < roles.size(); i++) {
		ButtonText row = ButtonText.create(roles.get(i).name, i);
		row.setContentSize(getWidth(), 40);
		// Row i starts at y = i * 40, so the third row (i = 2) sits at y = 80.
		row.setPosition(0, i * 40);
		rows.addButton(row);
	    }
	}
    }

    public PeopleVo getRole(int i) {
	return roles.get(i);
    }

    public void closeBox() {
	back();
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
	if (isPick) {
	    // The box itself is the sender, so the receiver can call getRole(result.value).
	    callback.eventCallback(result, this);
	}
    }
}
