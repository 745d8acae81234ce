package xyj.window.control.popbox;

import com.qq.engine.scene.TextLable;

import vn.mobiz.teen.R;

import xyj.common.EventResult;
import xyj.common.IEventCallback;
import xyj.resource.Strings;
import xyj.window.control.button.ButtonLayer;
import xyj.window.control.button.ButtonText;

public class MessageBox extends PopBox implements IEventCallback {
    private static final int OK = 0, CANCEL = 1;

    public TextLable text;

    public static MessageBox createQuery(String text) {
        MessageBox mb = new MessageBox();
        mb.init();
        mb.setContentSize(400, 200);
        mb.text = TextLable.create(text, 0xffffff);
        mb.text.setPosition(20, 20);
        mb.addChild(mb.text);
        ButtonLayer bl = ButtonLayer.create(mb);
        mb.addChild(bl);
        ButtonText ok = ButtonText.create(Strings.getString(R.string.ok), OK);
        ok.setPosition(50, 140);
        bl.addButton(ok);
        ButtonText cancel = ButtonText.create(Strings.getString(R.string.cancel), CANCEL);
        cancel.setPosition(250, 140);
        bl.addButton(cancel);
        return mb;
    }

    @Override
    public void eventCallback(EventResult result, Object sender) {
        if (result.value == OK) {
            callback.eventCallback(new EventResult(0, 0), this);
        } else {
            back();
        }
    }
}
