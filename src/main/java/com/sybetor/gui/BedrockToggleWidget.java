/*
 * Draws an on/off switch with a label to its right and flips its state on each click. After each
 * flip it passes the new state to a callback supplied by its creator. Drawing reads only
 * activeState, so code that sets that field directly changes the look without running the
 * callback.
 */
package com.sybetor.gui;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

@Environment(EnvType.CLIENT)
public class BedrockToggleWidget extends class_339 {
    /**
     * Public so a partner toggle can switch it off without triggering this widget's own callback.
     */
    public boolean activeState;
    private final Consumer<Boolean> onToggle;

    public BedrockToggleWidget(int x, int y, int width, int height, class_2561 message, boolean initialState, Consumer<Boolean> onToggle) {
        super(x, y, width, height, message);
        this.activeState = initialState;
        this.onToggle = onToggle;
    }

    /**
     * The state flips before the callback runs, so the callback receives the new value.
     */
    @Override
    public void method_25348(class_11909 click, boolean doubleClick) {
        this.activeState = !this.activeState;
        onToggle.accept(this.activeState);
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // A dark 1-pixel border is drawn first, then the green (on) or grey (off) track inset
        // inside it.
        int trackColor = this.activeState ? 0xFF00C000 : 0xFF707070;
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF222222);
        context.method_25294(method_46426() + 1, method_46427() + 1, method_46426() + field_22758 - 1, method_46427() + field_22759 - 1, trackColor);
        // The knob is square, with its side equal to the inner height. For a 24×12 widget it is 10
        // wide, spanning x+13..x+23 when on and x+1..x+11 when off.
        int knobWidth = field_22759 - 2;
        int knobX = this.activeState ? (method_46426() + field_22758 - knobWidth - 1) : (method_46426() + 1);
        context.method_25294(knobX, method_46427() + 1, knobX + knobWidth, method_46427() + field_22759 - 1, 0xFFFFFFFF);
        context.method_25294(knobX + 1, method_46427() + 2, knobX + knobWidth - 1, method_46427() + field_22759 - 2, 0xFFDDDDDD);
        class_310 client = class_310.method_1551();
        // The label starts 6 pixels right of the switch and is centred for 8-pixel text. For
        // height 12 that gives y+2.
        context.method_27535(client.field_1772, this.method_25369(), method_46426() + field_22758 + 6, method_46427() + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        this.method_37021(builder);
    }
}
