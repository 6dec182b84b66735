// Stand-in for the game's text.
package net.minecraft;

public class class_2561 {
    protected String text;

    class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_30163(String text) {
        return new class_2561(text);
    }

    public static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /**
     * The game's text does not give this bare string from toString.
     */
    @Override
    public String toString() {
        return text;
    }
}
