// Stand-in for the game's key binding: counts the presses of its key until they are read.
package net.minecraft;

public class class_304 {
    private final int key;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int key, class_11900 category) {
        this.key = key;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    public boolean method_1417(class_11908 input) {
        return input.key() == key;
    }

    public void press(int key) {
        if (key == this.key) {
            presses++;
        }
    }

    public enum class_11900 {
        field_62556
    }
}
