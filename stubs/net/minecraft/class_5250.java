// Stand-in for the game's text that can be appended to.
package net.minecraft;

public class class_5250 extends class_2561 {
    class_5250(String text) {
        super(text);
    }

    public class_5250 method_10852(class_2561 other) {
        text += other;
        return this;
    }
}
