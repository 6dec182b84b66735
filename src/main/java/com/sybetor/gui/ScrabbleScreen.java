/*
 * Settings screen drawn over a hotbar picture, where each of nine slots has an active flag and a
 * percentage share. The screen keeps the active shares summing to 100 whenever one share is
 * edited. Slots can be edited by typing, by arrow clicks of ±10 or ±1, or by clicking a slot to
 * turn it on or off. Every change writes straight into the shared ScrabbleConfigManager.config and
 * is saved at once. The language and mod buttons rebuild the screen by opening a new instance.
 * init, render and the click handler each recompute the same layout from the screen size, so their
 * formulas must stay in step.
 */
package com.sybetor.gui;

import com.sybetor.ScrabbleModClient;
import com.sybetor.config.ScrabbleConfig;
import com.sybetor.config.ScrabbleConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ScrabbleScreen extends class_437 {

    /**
     * One text field per hotbar slot, at the same index. They are filled only when init runs with
     * the mod enabled.
     */
    private class_342[] percentageFields = new class_342[9];
    /**
     * Both toggles are kept as fields so each one's callback can switch the other off.
     */
    private BedrockToggleWidget repeat2Toggle;
    private BedrockToggleWidget repeat3Toggle;

    private static final class_2960 HOTBAR_TEXTURE = class_2960.method_60656("hud/hotbar");

    /**
     * Russian text is chosen only when the language is exactly "ru_ru", and English otherwise. An
     * unknown key is shown as its own text.
     */
    private class_2561 getTranslatedText(String key) {
        boolean isRu = "ru_ru".equals(ScrabbleConfigManager.config.language);
        switch (key) {
            case "gui.scrabble.title":
                return class_2561.method_30163(isRu ? "Настройки мода Scrabble" : "Scrabble Mod Settings");
            case "gui.scrabble.auto_distribute":
                return class_2561.method_30163(isRu ? "Авто-распределение" : "Auto-distribute");
            case "gui.scrabble.prevent2":
                return class_2561.method_30163(isRu ? "Предотвращать 2 одинаковых блока подряд" : "Prevent 2 same blocks in a row");
            case "gui.scrabble.prevent3":
                return class_2561.method_30163(isRu ? "Предотвращать 3 одинаковых блока подряд" : "Prevent 3 same blocks in a row");
            case "gui.scrabble.lang":
                return class_2561.method_30163(isRu ? "Язык: RU" : "Language: EN");
            default:
                return class_2561.method_30163(key);
        }
    }

    public ScrabbleScreen() {
        super(class_2561.method_30163("Scrabble"));
    }

    @Override
    protected void method_25426() {
        // The hotbar picture is 182 wide and centred. For a 400×300 screen, hotbarX=109,
        // hotbarY=122 and the percentage fields sit at y=92.
        int hotbarX = this.field_22789 / 2 - 91;
        int centerY = this.field_22790 / 2;
        int hotbarY = centerY - 28;
        int fieldY = hotbarY - 30;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("🌍 ").method_10852(getTranslatedText("gui.scrabble.lang")), button -> {
            ScrabbleConfigManager.config.language = "ru_ru".equals(ScrabbleConfigManager.config.language) ? "en_us" : "ru_ru";
            ScrabbleConfigManager.saveConfig();
            // Opening a new instance rebuilds every label in the new language.
            this.field_22787.method_1507(new ScrabbleScreen());
        }).method_46434(this.field_22789 / 2 - 40, hotbarY + 90, 80, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470(ScrabbleConfigManager.config.enabled ? "Mod: ON" : "Mod: OFF"), button -> {
            ScrabbleConfigManager.config.enabled = !ScrabbleConfigManager.config.enabled;
            ScrabbleConfigManager.saveConfig();
            this.field_22787.method_1507(new ScrabbleScreen());
        }).method_46434(this.field_22789 / 2 - 40, 35, 80, 20).method_46431());

        // While the mod is off, only the language and on/off buttons exist. No fields or toggles
        // are made and no rebalancing runs.
        if (!ScrabbleConfigManager.config.enabled) {
            return;
        }

        for (int i = 0; i < 9; i++) {
            // Slots are 20 apart, starting 3 past the hotbar edge. With hotbarX=109, slot 0 is at
            // x=112 and slot 8 at 272. Each field starts 2 pixels left of its slot.
            int itemX = hotbarX + 3 + i * 20;
            class_342 field = new class_342(this.field_22793, itemX - 2, fieldY, 20, 12, class_2561.method_30163(""));
            field.method_1852(String.valueOf(ScrabbleConfigManager.config.slots.get(i).percentage));
            final int finalI = i;
            field.method_1863(text -> {
                // Only the focused field acts on changes. updateAllFields writes only into
                // unfocused fields, so those writes never loop back into balancing.
                if (field.method_25370()) {
                    try {
                        int val = Integer.parseInt(text);
                        // Non-numeric or out-of-range text, or text typed for an inactive slot, is
                        // ignored. The field keeps the text but the config is unchanged.
                        if (val >= 0 && val <= 100 && ScrabbleConfigManager.config.slots.get(finalI).active) {
                            balancePercentages(finalI, val);
                            updateAllFields();
                            ScrabbleConfigManager.saveConfig();
                        }
                    } catch (NumberFormatException e) {
                    }
                }
            });
            this.method_37063(field);
            this.percentageFields[i] = field;
        }

        this.method_37063(class_4185.method_46430(getTranslatedText("gui.scrabble.auto_distribute"), button -> {
            autoDistribute();
            updateAllFields();
            ScrabbleConfigManager.saveConfig();
        }).method_46434(this.field_22789 / 2 - 75, hotbarY + 30, 150, 20).method_46431());

        // Turning one repeat toggle on turns the other off, in both the config and its switch.
        // Turning one off leaves the other unchanged.
        this.repeat2Toggle = new BedrockToggleWidget(
                this.field_22789 / 2 - 100,
                hotbarY + 55,
                24,
                12,
                getTranslatedText("gui.scrabble.prevent2"),
                ScrabbleConfigManager.config.preventRepeat2,
                val -> {
                    ScrabbleConfigManager.config.preventRepeat2 = val;
                    if (val) {
                        ScrabbleConfigManager.config.preventRepeat3 = false;
                        // Guards the case where the partner toggle field has not been assigned
                        // yet.
                        if (repeat3Toggle != null) {
                            repeat3Toggle.activeState = false;
                        }
                    }
                    ScrabbleConfigManager.saveConfig();
                }
        );
        this.method_37063(this.repeat2Toggle);

        this.repeat3Toggle = new BedrockToggleWidget(
                this.field_22789 / 2 - 100,
                hotbarY + 70,
                24,
                12,
                getTranslatedText("gui.scrabble.prevent3"),
                ScrabbleConfigManager.config.preventRepeat3,
                val -> {
                    ScrabbleConfigManager.config.preventRepeat3 = val;
                    if (val) {
                        ScrabbleConfigManager.config.preventRepeat2 = false;
                        if (repeat2Toggle != null) {
                            repeat2Toggle.activeState = false;
                        }
                    }
                    ScrabbleConfigManager.saveConfig();
                }
        );
        this.method_37063(this.repeat3Toggle);

        // Runs last so the fields already exist for updateAllFields. It repairs totals on opening.
        // For example, the fresh config's nine active slots at 100 each become 12 for slot 0 and
        // 11 for the rest.
        forceTotal100();
    }

    /**
     * Copies config shares into every unfocused field. The field being typed in is skipped so its
     * cursor and text stay as the user left them.
     */
    private void updateAllFields() {
        for (int i = 0; i < 9; i++) {
            if (!percentageFields[i].method_25370()) {
                percentageFields[i].method_1852(String.valueOf(ScrabbleConfigManager.config.slots.get(i).percentage));
            }
        }
    }

    /**
     * Only active slots are summed. With no active slot nothing changes, and a total of exactly
     * 100 keeps a custom split as it is.
     */
    private void forceTotal100() {
        int total = 0;
        List<Integer> activeIndices = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (ScrabbleConfigManager.config.slots.get(i).active) {
                total += ScrabbleConfigManager.config.slots.get(i).percentage;
                activeIndices.add(i);
            }
        }
        if (activeIndices.isEmpty()) return;
        if (total != 100) {
            autoDistribute();
            updateAllFields();
        }
    }

    /**
     * Inactive slots are set to 0 and 100 is split evenly among active ones. The remainder goes
     * one apiece to the lowest active indices. For example, three active slots get 34, 33 and 33.
     */
    private void autoDistribute() {
        List<Integer> activeIndices = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (ScrabbleConfigManager.config.slots.get(i).active) {
                activeIndices.add(i);
            } else {
                ScrabbleConfigManager.config.slots.get(i).percentage = 0;
            }
        }
        if (activeIndices.isEmpty()) return;
        int base = 100 / activeIndices.size();
        int rem = 100 % activeIndices.size();
        for (int i = 0; i < activeIndices.size(); i++) {
            int idx = activeIndices.get(i);
            ScrabbleConfigManager.config.slots.get(idx).percentage = base + (i < rem ? 1 : 0);
        }
    }

    // Sets one slot's share and spreads the remainder evenly over the other active slots.
    private void balancePercentages(int modifiedIndex, int newVal) {
        // The previous shares of the other slots are discarded rather than scaled: each is reset
        // to an even split of what remains.
        ScrabbleConfig.SlotConfig modifiedSlot = ScrabbleConfigManager.config.slots.get(modifiedIndex);
        // An unchanged value returns before the other slots are touched.
        if (newVal == modifiedSlot.percentage) return;

        modifiedSlot.percentage = newVal;

        List<Integer> otherActives = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (i != modifiedIndex && ScrabbleConfigManager.config.slots.get(i).active) {
                otherActives.add(i);
            }
        }

        // When the edited slot is the only active one, it takes 100 whatever value was asked for.
        // A slot just turned off with no active slot left keeps its 0.
        if (otherActives.isEmpty()) {
            if (modifiedSlot.active) modifiedSlot.percentage = 100;
            return;
        }

        // For example, setting 50 with three other active slots leaves 50: base 16, remainder 2,
        // giving 17, 17 and 16.
        int targetOtherSum = 100 - newVal;
        int base = targetOtherSum / otherActives.size();
        int rem = targetOtherSum % otherActives.size();

        for (int i = 0; i < otherActives.size(); i++) {
            int idx = otherActives.get(i);
            ScrabbleConfigManager.config.slots.get(idx).percentage = base + (i < rem ? 1 : 0);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // A translucent dark overlay is drawn before super, so the widgets appear on top of it.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);
        super.method_25394(context, mouseX, mouseY, delta);

        // The title is drawn even while the mod is off.
        context.method_27534(this.field_22793, getTranslatedText("gui.scrabble.title"), this.field_22789 / 2, 20, 0xFFFFFFFF);

        if (!ScrabbleConfigManager.config.enabled) {
            return;
        }

        int hotbarX = this.field_22789 / 2 - 91;
        int centerY = this.field_22790 / 2;
        int hotbarY = centerY - 28;
        int fieldY = hotbarY - 30;

        // The hotbar picture uses the same position as the slot hit tests in the click handler.
        context.method_52706(class_10799.field_56883, HOTBAR_TEXTURE, hotbarX, hotbarY, 182, 22);

        for (int i = 0; i < 9; i++) {
            int itemX = hotbarX + 3 + i * 20;
            int itemY = hotbarY + 3;
            ScrabbleConfig.SlotConfig slotConfig = ScrabbleConfigManager.config.slots.get(i);

            // The tint is drawn before the item, so the item shows over it. Inactive slots get a
            // second red layer and a cross drawn over the item.
            if (slotConfig.active) {
                context.method_25294(itemX, itemY, itemX + 16, itemY + 16, 0x6600FF00);
            } else {
                context.method_25294(itemX, itemY, itemX + 16, itemY + 16, 0x66FF0000);
            }

            // Shows the player's own inventory item at index i, so the picture mirrors the real
            // hotbar contents.
            class_1799 stack = this.field_22787.field_1724.method_31548().method_5438(i);
            context.method_51427(stack, itemX, itemY);

            if (!slotConfig.active) {
                context.method_25294(itemX, itemY, itemX + 16, itemY + 16, 0x66FF0000);
                // Each pass draws two 2×2 squares, one on each diagonal. The second diagonal
                // mirrors the first (j=2 gives offset 12), forming an X between offsets 2 and 14.
                for (int j = 2; j < 13; j++) {
                    context.method_25294(itemX + j, itemY + j, itemX + j + 2, itemY + j + 2, 0xFFFF3333);
                    context.method_25294(itemX + 14 - j, itemY + j, itemX + 16 - j, itemY + j + 2, 0xFFFF3333);
                }
            }

            if (slotConfig.active) {
                // Arrows appear only on active slots, matching the click handler. The left pair at
                // itemX+1 is the ±10 step and the right pair at itemX+9 is ±1, in darker and
                // lighter colours. The up row is 11 above the field and the down row 14 below its
                // top.
                int btnYUp = fieldY - 11;
                int btnYDown = fieldY + 14;
                int arrowX10 = itemX + 1;
                int arrowX1 = itemX + 9;

                context.method_51433(this.field_22793, "↑", arrowX10, btnYUp, 0xFF55FF55, true);
                context.method_51433(this.field_22793, "↑", arrowX1, btnYUp, 0xFFAAFFAA, true);
                context.method_51433(this.field_22793, "↓", arrowX10, btnYDown, 0xFFFF3333, true);
                context.method_51433(this.field_22793, "↓", arrowX1, btnYDown, 0xFFFF7777, true);
            }
        }
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // The same key that opens the screen also calls method_25419 here and consumes the event.
        // Every other key goes to super, so typing in fields still works.
        if (ScrabbleModClient.openMenuKeyBinding.method_1417(input)) {
            this.method_25419();
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int button = click.method_74245();

        // Only the left button is handled here. Other buttons go straight to super.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // With the mod off, no slots or arrows are drawn, so none are hit-tested.
            if (!ScrabbleConfigManager.config.enabled) {
                return super.method_25402(click, doubleClick);
            }

            int hotbarX = this.field_22789 / 2 - 91;
            int centerY = this.field_22790 / 2;
            int hotbarY = centerY - 28;
            int fieldY = hotbarY - 30;

            for (int i = 0; i < 9; i++) {
                int itemX = hotbarX + 3 + i * 20;
                int itemY = hotbarY + 3;

                // The hit box is the 16-pixel icon plus a 1-pixel margin on each side.
                if (mouseX >= itemX - 1 && mouseX <= itemX + 17 && mouseY >= itemY - 1 && mouseY <= itemY + 17) {
                    ScrabbleConfig.SlotConfig slotConfig = ScrabbleConfigManager.config.slots.get(i);
                    slotConfig.active = !slotConfig.active;

                    // A slot turned off hands its share to the remaining active slots. A slot
                    // turned on takes 100 if it is now the only active one. Otherwise all active
                    // slots are reset to an even split, so adding a fourth slot gives 25 each.
                    if (!slotConfig.active) {
                        balancePercentages(i, 0);
                    } else {
                        int activeCount = 0;
                        for (int j = 0; j < 9; j++) {
                            if (ScrabbleConfigManager.config.slots.get(j).active) activeCount++;
                        }
                        if (activeCount == 1) {
                            balancePercentages(i, 100);
                        } else {
                            autoDistribute();
                        }
                    }

                    updateAllFields();
                    ScrabbleConfigManager.saveConfig();
                    return true;
                }

                // Arrows are tested only after the slot box misses. Each arrow's box spans from 2
                // before to 6 past its text position in x, and from 2 above to 8 below in y.
                if (ScrabbleConfigManager.config.slots.get(i).active) {
                    int btnYUp = fieldY - 11;
                    int btnYDown = fieldY + 14;
                    int arrowX10 = itemX + 1;
                    int arrowX1 = itemX + 9;

                    if (mouseY >= btnYUp - 2 && mouseY <= btnYUp + 8) {
                        if (mouseX >= arrowX10 - 2 && mouseX <= arrowX10 + 6) {
                            int cur = ScrabbleConfigManager.config.slots.get(i).percentage;
                            // The step is clamped to 0..100. For example, 95 plus 10 gives 100,
                            // and the other active slots then share 0.
                            balancePercentages(i, Math.min(100, cur + 10));
                            updateAllFields();
                            ScrabbleConfigManager.saveConfig();
                            return true;
                        }
                        if (mouseX >= arrowX1 - 2 && mouseX <= arrowX1 + 6) {
                            int cur = ScrabbleConfigManager.config.slots.get(i).percentage;
                            balancePercentages(i, Math.min(100, cur + 1));
                            updateAllFields();
                            ScrabbleConfigManager.saveConfig();
                            return true;
                        }
                    }

                    if (mouseY >= btnYDown - 2 && mouseY <= btnYDown + 8) {
                        if (mouseX >= arrowX10 - 2 && mouseX <= arrowX10 + 6) {
                            int cur = ScrabbleConfigManager.config.slots.get(i).percentage;
                            balancePercentages(i, Math.max(0, cur - 10));
                            updateAllFields();
                            ScrabbleConfigManager.saveConfig();
                            return true;
                        }
                        if (mouseX >= arrowX1 - 2 && mouseX <= arrowX1 + 6) {
                            int cur = ScrabbleConfigManager.config.slots.get(i).percentage;
                            balancePercentages(i, Math.max(0, cur - 1));
                            updateAllFields();
                            ScrabbleConfigManager.saveConfig();
                            return true;
                        }
                    }
                }
            }
        }
        // Anything not handled above goes to super, so the buttons, fields and toggles still
        // receive their clicks.
        return super.method_25402(click, doubleClick);
    }
}
