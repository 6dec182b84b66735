// Stand-in for the game's screen: its widgets, drawn in order, with the default key, click and
// typing handling (Esc closes the screen; a click focuses and clicks the widget under the pointer).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Imitates the game's screen with simpler key and click handling.
 */
public class class_437 {
    protected class_310 field_22787;
    protected class_327 field_22793;
    protected int field_22789;
    protected int field_22790;
    public final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) {
    }

    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        children.forEach(widget -> widget.method_48579(context, mouseX, mouseY, delta));
    }

    public boolean method_25404(class_11908 input) {
        // Escape always closes here; the game's screen first asks shouldCloseOnEsc.
        if (input.key() == GLFW.GLFW_KEY_ESCAPE) {
            method_25419();
            return true;
        }
        return focused != null && focused.keyPressed(input);
    }

    public boolean method_25402(class_11909 click, boolean doubleClick) {
        for (class_339 widget : children) {
            if (widget.isMouseOver(click.comp_4798(), click.comp_4799())) {
                if (focused != null) {
                    focused.focused = false;
                }
                focused = widget;
                widget.focused = true;
                // Clicks skip the active, visible and mouse-button checks the game's widgets make.
                widget.method_25348(click, doubleClick);
                return true;
            }
        }
        return false;
    }

    public void charTyped(char c) {
        if (focused != null) {
            focused.charTyped(c);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }
}
