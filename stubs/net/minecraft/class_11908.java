// Stand-in for the game's key input: the GLFW key code.
package net.minecraft;

public record class_11908(int key) {
}
