/*
 * Reads the layout one line at a time: for each line it builds a node, attaches it, grows its own
 * size to cover it, stores it by key and hands it to the init callback before reading on. Button
 * widgets join through addButton, so their taps reach this layer's callback; other types become
 * plain children. Read errors come out as UncheckedIOException.
 */
package xyj.window.uieditor;

import com.qq.engine.drawing.Rectangle;
import com.qq.engine.scene.Layer;
import com.qq.engine.scene.Node;
import com.qq.engine.scene.Sprite;
import com.qq.engine.scene.TextLable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.HashMap;

import loader.GLImageLoaderManager;

import xyj.window.control.button.Button;
import xyj.window.control.button.ButtonLayer;
import xyj.window.uieditor.widget.UEWidget;

/**
 * A layer built from a layout file: one widget a line, "key type x y w h", type one of layer,
 * sprite, text or button. A tap on a button widget is reported with its key.
 */
public class UIEditor extends ButtonLayer {
    private final HashMap<Integer, UEWidget> widgets = new HashMap<>();

    public static UIEditor create(UERes ueRes, IUIWidgetInit init) {
	return create(ueRes.loaderManager, ueRes.path, init);
    }

    public static UIEditor create(GLImageLoaderManager loaderManager, String path, IUIWidgetInit init) {
	UIEditor ue = new UIEditor();
	// The path is resolved from the classpath root by the leading slash; try-with-resources closes
	// the reader however the loop ends.
	try (BufferedReader r = new BufferedReader(new InputStreamReader(UIEditor.class.getResourceAsStream("/" + path)))) {
	    for (String line; (line = r.readLine()) != null;) {
		// A blank line splits into one empty field and fails the length check; fields past the
		// sixth are ignored.
		String[] f = line.trim().split("\\s+");
		if (f.length < 6) {
		    continue;
		}
		// A non-numeric key or coordinate throws NumberFormatException out of create.
		int key = Integer.parseInt(f[0]);
		Rectangle rect = new Rectangle(Integer.parseInt(f[2]), Integer.parseInt(f[3]), Integer.parseInt(f[4]),
			Integer.parseInt(f[5]));
		// Any type other than sprite, text or button, including layer, becomes a plain Layer; a
		// sprite asks the loader for path/key, so path ui/a with key 4 loads ui/a/4.
		Node node = f[1].equals("sprite") ? Sprite.create(loaderManager.getImage(path + "/" + key))
			: f[1].equals("text") ? TextLable.create("", 0xffffff)
			: f[1].equals("button") ? new Button() : Layer.create();
		node.setPosition(rect.x, rect.y);
		node.setContentSize(rect.w, rect.h);
		// The button's flag becomes the widget key, so a tap on it reports that key.
		if (node instanceof Button) {
		    ((Button) node).setFlag(key);
		    ue.addButton((Button) node);
		} else {
		    ue.addChild(node);
		}
		// The size only grows: widgets at 0,0 sized 100x50 and at 20,60 sized 30x30 leave the
		// layer 100 by 90.
		ue.setContentSize(Math.max(ue.w, rect.x + rect.w), Math.max(ue.h, rect.y + rect.h));
		UEWidget widget = new UEWidget(key, node, rect);
		// A repeated key replaces the stored widget, while both nodes stay in the layer.
		ue.widgets.put(key, widget);
		// Runs before later lines are read, so the callback sees only widgets built so far.
		init.UIWidgetInit(widget);
	    }
	} catch (IOException e) {
	    throw new UncheckedIOException(e);
	}
	return ue;
    }

    /**
     * Null for a key no line defined.
     */
    public UEWidget getWidget(int key) {
	return widgets.get(key);
    }
}
