// Stand-in for the game's text field: typing appends to its text, Backspace deletes the last
// character, and every change calls its listener.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> listener = text -> { };

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * This stub has no length limit or text filter; the game's field cuts text to its maximum
     * length, 32 by default, before calling the listener.
     */
    public void method_1852(String text) {
        this.text = text;
        listener.accept(text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    boolean keyPressed(class_11908 input) {
        if (input.key() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) {
            return false;
        }
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    void charTyped(char c) {
        method_1852(text + c);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, 0xFF000000);
        context.method_51433(class_310.method_1551().field_1772, text, method_46426() + 2, method_46427() + 2, 0xFFE0E0E0, true);
    }
}
