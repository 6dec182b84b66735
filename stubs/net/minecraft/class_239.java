// Stand-in for the game's crosshair target: a block or nothing.
package net.minecraft;

public record class_239(class_240 type) {
    public class_240 method_17783() {
        return type;
    }

    public enum class_240 {
        field_1332, AIR
    }
}
