/*
 * Called by UIEditor once per widget, right after the widget is built, attached and stored.
 */
package xyj.window.uieditor;

import xyj.window.uieditor.widget.UEWidget;

public interface IUIWidgetInit {
    void UIWidgetInit(UEWidget widget);
}
