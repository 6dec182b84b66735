/*
 * Before each right-click while the crosshair targets a block, picks one of the first nine
 * inventory slots at random, weighted by each slot's configured percentage, and selects it. A slot
 * qualifies only if it is active, has a positive percentage and holds a non-empty stack whose item
 * is a class_1747. The repeat options drop an item that matches the last one or two picks. Each
 * pick is appended to a static three-item history that later clicks check.
 */
package com.sybetor.mixin;

import com.sybetor.config.ScrabbleConfig;
import com.sybetor.config.ScrabbleConfigManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2868;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftClientMixin {
    
    /**
     * Most recent picked items, oldest first, capped at three; static, so it persists between
     * clicks.
     */
    private static LinkedList<class_1792> lastPlaced = new LinkedList<>();
    private static Random random = new Random();

    // Fired when right-clicking (used block or used item)
    @Inject(method = "method_1583", at = @At("HEAD"))
    private void onDoItemUse(CallbackInfo ci) {
        class_310 mc = class_310.method_1551();
        class_746 player = mc.field_1724;
        if (player == null) return;
        
        if (!ScrabbleConfigManager.config.enabled) return;
        
        // Ensure we are pointing at a block
        if (mc.field_1765 == null || mc.field_1765.method_17783() != class_239.class_240.field_1332) return;

        List<Integer> validSlots = new ArrayList<>();
        int totalWeight = 0;
        
        // Reads slots.get(0) through get(8), so the config list needs at least nine entries.
        for (int i = 0; i < 9; i++) {
            ScrabbleConfig.SlotConfig slotConfig = ScrabbleConfigManager.config.slots.get(i);
            if (!slotConfig.active || slotConfig.percentage <= 0) {
                continue;
            }
            
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7960() || !(stack.method_7909() instanceof class_1747)) {
                continue;
            }
            
            class_1792 item = stack.method_7909();
            
            boolean skipDueToLimit = false;
            // preventRepeat2 excludes any item equal to the previous pick.
            if (ScrabbleConfigManager.config.preventRepeat2 && lastPlaced.size() >= 1) {
                if (lastPlaced.getLast().equals(item)) {
                    skipDueToLimit = true;
                }
            }
            // preventRepeat3 excludes an item only when both of the last two picks were that item.
            if (ScrabbleConfigManager.config.preventRepeat3 && lastPlaced.size() >= 2) {
                if (lastPlaced.get(lastPlaced.size()-1).equals(item) && 
                    lastPlaced.get(lastPlaced.size()-2).equals(item)) {
                    skipDueToLimit = true;
                }
            }
            
            if (!skipDueToLimit) {
                validSlots.add(i);
                totalWeight += slotConfig.percentage;
            }
        }
        
        // When nothing qualifies, the method returns and the current selection stays as it was.
        if (validSlots.isEmpty() || totalWeight == 0) {
            return;
        }
        
        // Example: valid slots 0, 2 and 5 weigh 50, 30 and 20, so totalWeight is 100. A roll of 65
        // passes cumulative 50, stops below 80, and slot 2 is picked.
        int roll = random.nextInt(totalWeight);
        int currentWeight = 0;
        int pickedSlot = -1;
        
        for (int i : validSlots) {
            ScrabbleConfig.SlotConfig slotConfig = ScrabbleConfigManager.config.slots.get(i);
            currentWeight += slotConfig.percentage;
            if (roll < currentWeight) {
                pickedSlot = i;
                break;
            }
        }
        
        if (pickedSlot != -1) {
            // Switches and sends class_2868 only when the pick differs from the current slot.
            if (player.method_31548().method_67532() != pickedSlot) {
                player.method_31548().method_61496(pickedSlot);
                player.field_3944.method_52787(new class_2868(pickedSlot));
            }
            
            // track it
            lastPlaced.addLast(player.method_31548().method_5438(pickedSlot).method_7909());
            // Trims the history back to three entries.
            if (lastPlaced.size() > 3) {
                lastPlaced.removeFirst();
            }
        }
    }
}
