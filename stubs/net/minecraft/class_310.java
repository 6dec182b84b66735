// Stand-in for the game client: one player in a world, a window of a fixed GUI size, the open
// screen, the key, click and typing input, the client tick and the item-use action.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class class_310 {
    public static final int WIDTH = 427, HEIGHT = 240;
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724 = new class_746();
    public class_327 field_1772 = new class_327();
    public class_239 field_1765;
    // Hooks injected at the head of a client method, by the method's name.
    public final Map<String, List<Consumer<CallbackInfo>>> heads = new HashMap<>();
    public class_332 frame;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        }
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    // The item-use action (right click).
    public void method_1583() {
        heads.getOrDefault("method_1583", List.of()).forEach(hook -> hook.accept(new CallbackInfo("method_1583", false)));
        int slot = field_1724.method_31548().method_67532();
        System.out.println("use: slot " + slot + " " + field_1724.method_31548().method_5438(slot));
    }

    // With a screen open the key goes to it; otherwise it counts toward the bindings on that key.
    public void key(int key) {
        if (field_1755 != null) {
            field_1755.method_25404(new class_11908(key));
        } else {
            KeyBindingHelper.registered.forEach(binding -> binding.press(key));
        }
    }

    public void click(double x, double y, int button) {
        if (field_1755 != null) {
            field_1755.method_25402(new class_11909(x, y, button), false);
        }
    }

    public void type(String text) {
        if (field_1755 != null) {
            text.chars().forEach(c -> field_1755.charTyped((char) c));
        }
    }

    // One client tick, then the open screen draws a frame.
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.run(this);
        if (field_1755 != null) {
            frame = new class_332(WIDTH, HEIGHT);
            field_1755.method_25394(frame, 0, 0, 0);
        }
    }
}
