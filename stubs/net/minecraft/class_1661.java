// Stand-in for the game's player inventory: the nine hotbar slots and the held one.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] hotbar = new class_1799[9];
    private int selected;

    public class_1661() {
        Arrays.fill(hotbar, class_1799.EMPTY);
    }

    public class_1799 method_5438(int slot) {
        return hotbar[slot];
    }

    public void setStack(int slot, class_1799 stack) {
        hotbar[slot] = stack;
    }

    public int method_67532() {
        return selected;
    }

    public void method_61496(int slot) {
        selected = slot;
    }
}
