// Stand-in for the game's item stack: an item, or none.
package net.minecraft;

public record class_1799(class_1792 item) {
    public static final class_1799 EMPTY = new class_1799(null);

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    @Override
    public String toString() {
        return item == null ? "empty" : item.toString();
    }
}
