// Stand-in for the game's narration builder.
package net.minecraft;

public class class_6382 {
}
