/*
 * Drives the mod end to end on the stub client, as a player would. Before each test the saved file
 * is deleted, output is captured and the mod is loaded afresh. Helpers press keys, click GUI
 * points or type text, each followed by one client tick. Tests then check the in-memory config,
 * the file on disk, the printed lines and the slot held after a use.
 */
package com.sybetor;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.google.gson.Gson;
import com.sybetor.config.ScrabbleConfig;
import com.sybetor.config.ScrabbleConfigManager;
import com.sybetor.gui.BedrockToggleWidget;
import com.sybetor.gui.ScrabbleScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11908;
import net.minecraft.class_1661;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mod loaded from fabric.mod.json into the stand-in game, driven as a player drives it. The
 * screen is 427x240: slot i's icon is at x 125 + 20i, y 95..111, its field at y 62..74, its
 * arrows (+/-10 left, +/-1 right) at y 57 and 80.
 */
class ScrabbleModTest {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("scrabble.json");
    /**
     * 100 over nine active slots is 11 each with 1 left, which goes to the first: 12 + 8 × 11 =
     * 100.
     */
    private static final int[] EVEN = {12, 11, 11, 11, 11, 11, 11, 11, 11};
    /**
     * With slot 8 off, 100 over eight is 12 each with 4 left, one each to the first four: 4 × 13 +
     * 4 × 12 = 100.
     */
    private static final int[] EVEN_BUT_8 = {13, 13, 13, 13, 12, 12, 12, 12, 0};
    /**
     * The item stub defines no equals, so stacks count as the same item only when they share one
     * of these objects.
     */
    private static final class_1792 STONE = new class_1747("stone");
    private static final class_1792 DIRT = new class_1747("dirt");

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private class_310 client;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(FILE);
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        load();
    }

    private void load() throws ReflectiveOperationException {
        client = new class_310();
        FabricLoader.getInstance().loadMods(client);
    }

    private void press(int... keys) {
        for (int key : keys) {
            client.key(key);
        }
        client.tick();
    }

    private void click(double x, double y) {
        client.click(x, y, 0);
        client.tick();
    }

    private void type(String text) {
        client.type(text);
        client.tick();
    }

    /**
     * Z is the menu key; with no screen open the key only counts a press, so the screen opens
     * during the tick that follows.
     */
    private ScrabbleScreen open() {
        press(GLFW_KEY_Z);
        return (ScrabbleScreen) client.field_1755;
    }

    private List<String> labels() {
        return client.field_1755.children.stream().map(widget -> widget.method_25369().toString()).toList();
    }

    private static ScrabbleConfig config() {
        return ScrabbleConfigManager.config;
    }

    /**
     * Reads the file rather than the in-memory config, so a check on it also proves that the
     * change was saved.
     */
    private static ScrabbleConfig saved() throws IOException {
        return new Gson().fromJson(Files.readString(FILE), ScrabbleConfig.class);
    }

    private static int[] shares(ScrabbleConfig config) {
        // Only the nine hotbar slots are compared; the config holds ten entries, as the last test
        // checks.
        return config.slots.stream().limit(9).mapToInt(slot -> slot.percentage).toArray();
    }

    private class_1661 inventory() {
        return client.field_1724.method_31548();
    }

    // Right-clicks a block while holding slot `held`; gives the slot held afterwards.
    private int use(int held) {
        inventory().method_61496(held);
        // Aims at a block; method_1583 then runs the hooks injected at its head, which may change
        // the held slot.
        client.field_1765 = new class_239(class_239.class_240.field_1332);
        client.method_1583();
        return inventory().method_67532();
    }

    @Test
    void loaderReadsSettingsAndRegistersKeysAndTickHandler() throws Exception {
        ScrabbleConfig settings = new ScrabbleConfig();
        settings.enabled = false;
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, new Gson().toJson(settings));
        load();
        assertFalse(config().enabled);
        assertTrue(KeyBindingHelper.registered.containsAll(List.of(ScrabbleModClient.openMenuKeyBinding, ScrabbleModClient.toggleModKeyBinding)));
        assertTrue(ScrabbleModClient.openMenuKeyBinding.method_1417(new class_11908(GLFW_KEY_Z)));
        assertTrue(ScrabbleModClient.toggleModKeyBinding.method_1417(new class_11908(GLFW_KEY_X)));
        assertNotNull(open());
    }

    @Test
    void menuKeyOpensScreenAndClosesItFromInside() {
        assertInstanceOf(ScrabbleScreen.class, open());
        press(GLFW_KEY_Z);
        assertNull(client.field_1755);
    }

    @Test
    void toggleKeyFlipsModSavesAndShowsIt() throws IOException {
        press(GLFW_KEY_X);
        assertFalse(saved().enabled);
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("action bar: Scrabble Mod: OFF"));
        press(GLFW_KEY_X);
        assertTrue(saved().enabled);
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("action bar: Scrabble Mod: ON"));
    }

    @Test
    void languageButtonSwitchesLabelsAndSaves() throws IOException {
        open();
        // 213 is half of the 427-wide screen, rounded down; the language button sits at y 190.
        click(213, 190);
        assertEquals("ru_ru", saved().language);
        assertTrue(labels().containsAll(List.of("🌍 Язык: RU", "Авто-распределение", "Предотвращать 2 одинаковых блока подряд")));
        click(213, 190);
        assertEquals("en_us", saved().language);
        assertTrue(labels().containsAll(List.of("🌍 Language: EN", "Auto-distribute", "Prevent 2 same blocks in a row")));
    }

    @Test
    void modButtonTurnsModOffLeavingOnlyItAndLanguage() throws IOException {
        open();
        click(213, 40);
        assertFalse(saved().enabled);
        assertEquals(List.of("🌍 Language: EN", "Mod: OFF"), labels());
        click(213, 40);
        assertTrue(saved().enabled);
        assertEquals(14, labels().size());
    }

    @Test
    void typedShareIsSetAndOthersShareTheRestButBadTextOrAnInactiveSlotChangesNothing() throws IOException {
        open();
        // Focuses slot 0's field; two Backspaces empty a two-digit entry such as the default 12.
        click(125, 65);
        press(GLFW_KEY_BACKSPACE, GLFW_KEY_BACKSPACE);
        // Typed one character at a time, so the listener sees 2 and then 20; at 20 the other eight
        // share 80, 10 each.
        type("20");
        int[] expected = {20, 10, 10, 10, 10, 10, 10, 10, 10};
        assertArrayEquals(expected, shares(saved()));
        // The field now reads 200, then 200x: one is out of range and the other is not a number,
        // so nothing changes.
        type("0");
        type("x");
        assertArrayEquals(expected, shares(config()));
        assertArrayEquals(expected, shares(saved()));
        // Turning slot 8 off resets the shares to EVEN_BUT_8; typing into its field afterwards is
        // ignored.
        click(290, 100);
        click(285, 65);
        type("5");
        assertArrayEquals(EVEN_BUT_8, shares(saved()));
    }

    @Test
    void arrowsStepShareWithinZeroTo100AndRebalance() throws IOException {
        open();
        for (int i = 0; i < 10; i++) {
            // The upper left arrow steps +10: 12 reaches 92 after eight clicks, the ninth is
            // capped at 100 and the tenth changes nothing, leaving 0 for the others.
            click(126, 57);
        }
        assertArrayEquals(new int[] {100, 0, 0, 0, 0, 0, 0, 0, 0}, shares(config()));
        // The lower right arrow steps -1; the freed 1 goes to the first other slot.
        click(134, 80);
        assertArrayEquals(new int[] {99, 1, 0, 0, 0, 0, 0, 0, 0}, shares(config()));
        for (int i = 0; i < 10; i++) {
            // From 99, nine -10 steps reach 9 and the tenth stops at 0; the other eight then share
            // 100.
            click(126, 80);
        }
        assertArrayEquals(new int[] {0, 13, 13, 13, 13, 12, 12, 12, 12}, shares(config()));
        // +1 leaves 99 for the other eight: 12 each with 3 left, one each to the first three.
        click(134, 57);
        assertArrayEquals(new int[] {1, 13, 13, 13, 12, 12, 12, 12, 12}, shares(saved()));
    }

    @Test
    void slotIconTurnsSlotOffAndOnAgain() throws IOException {
        open();
        click(290, 100);
        assertFalse(saved().slots.get(8).active);
        assertArrayEquals(EVEN_BUT_8, shares(saved()));
        click(290, 100);
        assertTrue(saved().slots.get(8).active);
        assertArrayEquals(EVEN, shares(saved()));
    }

    @Test
    void autoDistributeSplitsEvenlyOverActiveSlotsAndZeroesTheRest() throws IOException {
        // The active slots already total 100, but inactive slot 8 holds 40, which auto-distribute
        // must clear.
        config().slots.forEach(slot -> slot.percentage = 0);
        config().slots.get(0).percentage = 100;
        config().slots.get(8).active = false;
        config().slots.get(8).percentage = 40;
        open();
        click(213, 130);
        assertArrayEquals(EVEN_BUT_8, shares(saved()));
    }

    @Test
    void repeatSwitchesSaveAndTurnEachOtherOff() throws IOException {
        ScrabbleScreen screen = open();
        // The switches sit at y 150 (two in a row) and y 165 (three in a row); children 12 and 13
        // are their widgets.
        click(120, 150);
        assertTrue(saved().preventRepeat2);
        click(120, 165);
        assertTrue(saved().preventRepeat3);
        assertFalse(saved().preventRepeat2);
        assertFalse(((BedrockToggleWidget) screen.children.get(12)).activeState);
        click(120, 150);
        assertTrue(saved().preventRepeat2);
        assertFalse(saved().preventRepeat3);
        assertFalse(((BedrockToggleWidget) screen.children.get(13)).activeState);
    }

    @Test
    void openingResetsSharesNotTotalling100AndDrawsAFrame() {
        // Default shares leave the active slots at 89 (100 less slot 8's 11), so opening the
        // screen resets them.
        config().slots.get(8).active = false;
        open();
        assertArrayEquals(EVEN_BUT_8, shares(config()));
        assertNotNull(client.frame);
    }

    @Test
    void usingOnABlockSwitchesToABlockSlotAndTellsTheServer() {
        inventory().setStack(1, new class_1799(new class_1792("stick")));
        inventory().setStack(2, new class_1799(STONE));
        assertEquals(2, use(0));
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("packet: selected slot 2"));
    }

    @Test
    void settingsSurviveARestart() throws Exception {
        open();
        click(290, 100);
        // A fresh object is put in memory, so the checks below pass only if loading reads the
        // saved file.
        ScrabbleConfigManager.config = new ScrabbleConfig();
        load();
        assertFalse(config().slots.get(8).active);
        assertArrayEquals(EVEN_BUT_8, shares(config()));
    }

    @Test
    void onlyActiveSlotTakes100AndInactiveSlotsShareNothing() throws IOException {
        config().slots.forEach(slot -> {
            slot.active = false;
            slot.percentage = 0;
        });
        open();
        // Turns slot 3 on (its icon starts at x 185) and steps it -10; as the only active slot it
        // keeps 100.
        click(186, 100);
        click(186, 80);
        assertEquals(100, saved().slots.get(3).percentage);
        // Turning slot 0 on splits the shares 50/50; +10 on slot 3 then gives 60 and leaves 40 for
        // slot 0.
        click(126, 100);
        click(186, 57);
        assertArrayEquals(new int[] {40, 0, 0, 60, 0, 0, 0, 0, 0}, shares(saved()));
    }

    @Test
    void pickNeverTakesInactiveZeroShareEmptyOrNonBlockSlots() {
        // Slot 0 is inactive, slot 1 has share 0, slot 3 holds a non-block, and slots 2 and 5 to 8
        // are empty, which leaves only slot 4.
        config().slots.get(0).active = false;
        config().slots.get(1).percentage = 0;
        for (int slot : new int[] {0, 1, 4}) {
            inventory().setStack(slot, new class_1799(STONE));
        }
        inventory().setStack(3, new class_1799(new class_1792("stick")));
        assertEquals(4, use(2));
    }

    @Test
    void preventRepeat2SkipsTheLastBlock() {
        inventory().setStack(0, new class_1799(STONE));
        assertEquals(0, use(5));
        config().preventRepeat2 = true;
        // Stone is the last block placed and the only one stocked, so no slot qualifies and slot 5
        // stays held.
        assertEquals(5, use(5));
        inventory().setStack(1, new class_1799(DIRT));
        assertEquals(1, use(5));
        assertEquals(0, use(5));
    }

    @Test
    void preventRepeat3AllowsTwoInARowButNotThree() {
        inventory().setStack(1, new class_1799(DIRT));
        use(5);
        inventory().setStack(1, class_1799.EMPTY);
        inventory().setStack(0, new class_1799(STONE));
        use(5);
        config().preventRepeat3 = true;
        assertEquals(0, use(5));
        // A second stone in a row was allowed; a third is refused.
        assertEquals(5, use(5));
    }

    @Test
    void noSwitchWhenOffNotAimedAtABlockOrNoSlotQualifies() {
        inventory().setStack(1, new class_1799(STONE));
        config().enabled = false;
        assertEquals(0, use(0));
        config().enabled = true;
        client.field_1765 = new class_239(class_239.class_240.AIR);
        client.method_1583();
        assertEquals(0, inventory().method_67532());
        config().slots.get(1).active = false;
        assertEquals(0, use(0));
        assertFalse(out.toString(StandardCharsets.UTF_8).contains("packet"));
    }

    @Test
    void missingConfigFileGivesTheDefaults() {
        config().enabled = false;
        // No file exists, so loading replaces the in-memory change with the defaults and writes
        // nothing.
        ScrabbleConfigManager.loadConfig();
        assertTrue(config().enabled);
        assertEquals("en_us", config().language);
        assertEquals(10, config().slots.size());
        assertFalse(Files.exists(FILE));
    }
}
