// Stand-in for the game's connection to the server: prints each packet sent.
package net.minecraft;

public class class_634 {
    public void method_52787(class_2868 packet) {
        System.out.println("packet: selected slot " + packet.slot());
    }
}
