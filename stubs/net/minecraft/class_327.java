// Stand-in for the game's text renderer: text is drawn by class_332.
package net.minecraft;

public class class_327 {
}
