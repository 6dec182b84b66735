/*
 * Holds the mod's settings as plain public fields: the on/off flag, two repeat-prevention flags, a
 * language code, and per-slot entries that each pair an active flag with a percentage share.
 */
package com.sybetor.config;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ScrabbleConfig {
    public boolean enabled = true;
    public boolean preventRepeat2 = false;
    public boolean preventRepeat3 = false;
    public String language = "en_us"; 
    public List<SlotConfig> slots = new ArrayList<>();

    /**
     * A fresh config has ten slots, all active at 100, so the shares do not sum to 100 until
     * ScrabbleScreen rebalances the first nine on opening.
     */
    public ScrabbleConfig() {
        for (int i = 0; i < 10; i++) {
            slots.add(new SlotConfig(true, 100));
        }
    }

    @Environment(EnvType.CLIENT)
    public static class SlotConfig {
        public boolean active = true;
        public int percentage = 100;

        /**
         * The no-argument form keeps the defaults, active and 100.
         */
        public SlotConfig() {}

        public SlotConfig(boolean active, int percentage) {
            this.active = active;
            this.percentage = percentage;
        }
    }
}
