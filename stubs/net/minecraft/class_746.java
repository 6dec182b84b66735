// Stand-in for the game's local player: its inventory, its connection, and the action bar.
package net.minecraft;

public class class_746 {
    public final class_634 field_3944 = new class_634();
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        System.out.println((actionBar ? "action bar: " : "chat: ") + message);
    }
}
