// Stand-in for the game's widget: a box with a message that a screen draws, focuses and clicks.
package net.minecraft;

public abstract class class_339 {
    private final int x;
    private final int y;
    protected int field_22758;
    protected int field_22759;
    private final class_2561 message;
    boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public boolean method_25370() {
        return focused;
    }

    public void method_25348(class_11909 click, boolean doubleClick) {
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected void method_47399(class_6382 builder) {
    }

    // Narration is not spoken by this stand-in.
    protected void method_37021(class_6382 builder) {
    }

    /**
     * This stub has no active or visible check, unlike the game's widget, which ignores the mouse
     * when either is off.
     */
    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    boolean keyPressed(class_11908 input) {
        return false;
    }

    void charTyped(char c) {
    }
}
