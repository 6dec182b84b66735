// Stand-in for the game's render pipelines.
package net.minecraft;

public class class_10799 {
    public static final class_10799 field_56883 = new class_10799();
}
