/*
 * Watches GLFW input and the player's look and position every client tick, counts how many
 * consecutive ticks nothing changed, and once that count passes a configurable threshold calls
 * method_6104 on the player at a fixed interval and draws a pulsing idle timer on the HUD. The
 * tick handler owns all mutable state: the toggle, the idle counter, the baseline snapshot and the
 * wave countdown. The HUD callback only reads that state. The on/off flag and threshold persist to
 * a JSON file that is read once at init and rewritten whenever the toggle key or the threshold
 * command changes them.
 */
package com.example.afkwave.client;

import com.example.afkwave.AfkWave;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

public class AfkWaveClient implements ClientModInitializer {
    private static final int TOGGLE_KEY = GLFW.GLFW_KEY_O;
    private static final int WAVE_INTERVAL_TICKS = 14; // ~1.4 swings/sec
    /**
     * Compared with idleTicks only after multiplying by 20, so the default of 300 means 6000
     * ticks.
     */
    private static final int DEFAULT_THRESHOLD_SECONDS = 300;
    /**
     * The same range is enforced by the command's argument type and by clampThreshold for values
     * read from the file.
     */
    private static final int MIN_THRESHOLD_SECONDS = 1;
    private static final int MAX_THRESHOLD_SECONDS = 3600;

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("afkwave.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static boolean enabled = true;
    private static int thresholdSeconds = DEFAULT_THRESHOLD_SECONDS;
    private static boolean toggleWasDown = false;
    /**
     * Set after the first tick that has a window, so sticky keys are enabled once per session
     * rather than every tick.
     */
    private static boolean stickyKeysSet = false;

    // AFK tracking: any change in look/position/cursor or a new mouse press resets idle.
    private static boolean haveBaseline = false;
    private static double lastYaw, lastPitch, lastX, lastY, lastZ, lastCursorX, lastCursorY;
    private static boolean lastLeftDown, lastRightDown;
    /**
     * Consecutive ticks with no detected activity; it stops growing at Integer.MAX_VALUE instead
     * of wrapping negative.
     */
    private static int idleTicks = 0;
    /**
     * Preset to WAVE_INTERVAL_TICKS whenever not AFK, so on the first AFK tick it becomes 15,
     * which is at least 14, and the first wave fires at once.
     */
    private static int sinceLastWave = 0;

    @Override
    public void onInitializeClient() {
        // Runs before the handlers are registered, so the first tick already sees the saved flag
        // and threshold.
        load();

        ClientTickEvents.END_CLIENT_TICK.register(AfkWaveClient::onClientTick);
        HudRenderCallback.EVENT.register(AfkWaveClient::onHudRender);

        // A bare /afkwave reports status; /afkwave threshold <seconds> sets and saves it.
        // Brigadier rejects values outside 1..3600 before the executes lambda runs.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal("afkwave")
                        .then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("threshold")
                                .then(RequiredArgumentBuilder.<FabricClientCommandSource, Integer>argument("seconds", IntegerArgumentType.integer(MIN_THRESHOLD_SECONDS, MAX_THRESHOLD_SECONDS))
                                        .executes(ctx -> {
                                            thresholdSeconds = IntegerArgumentType.getInteger(ctx, "seconds");
                                            save();
                                            ctx.getSource().sendFeedback(
                                                    class_2561.method_43470("AfkWave: idle threshold set to " + thresholdSeconds + "s")
                                                            .method_27692(class_124.field_1060));
                                            return 1;
                                        })))
                        .executes(ctx -> {
                            ctx.getSource().sendFeedback(
                                    class_2561.method_43470("AfkWave: " + (enabled ? "ON" : "OFF") +
                                                    ", threshold " + thresholdSeconds + "s (toggle: O)")
                                            .method_27692(class_124.field_1054));
                            return 1;
                        })));
    }

    /**
     * Runs in order: sticky keys, toggle key, idle tracking, waving. Any Throwable is logged and
     * swallowed so one bad tick never propagates into the client loop; the next tick simply tries
     * again.
     */
    private static void onClientTick(class_310 client) {
        try {
            if (client == null || client.method_22683() == null) return;
            long handle = client.method_22683().method_4490();

            if (!stickyKeysSet) {
                // With sticky keys, a tap of O that is pressed and released between two polls
                // still reads as GLFW_PRESS once, so short taps are not lost.
                GLFW.glfwSetInputMode(handle, GLFW.GLFW_STICKY_KEYS, GLFW.GLFW_TRUE);
                stickyKeysSet = true;
            }

            // Toggle key — rising-edge, ignored while a screen is open (chat, pause, etc.)
            if (client.field_1755 == null) {
                boolean down = GLFW.glfwGetKey(handle, TOGGLE_KEY) == GLFW.GLFW_PRESS;
                // Rising edge only: holding O flips the flag once. For example, with down true and
                // toggleWasDown false it flips; on the next tick both are true and nothing
                // happens.
                if (down && !toggleWasDown) {
                    enabled = !enabled;
                    // Each toggle rewrites the config file immediately.
                    save();
                    if (client.field_1724 != null) {
                        class_2561 msg = class_2561.method_43470("AfkWave: ").method_10852(enabled
                                ? class_2561.method_43470("On").method_27692(class_124.field_1060)
                                : class_2561.method_43470("Off").method_27692(class_124.field_1061));
                        client.field_1724.method_7353(msg, true);
                    }
                }
                toggleWasDown = down;
            } else {
                // Cleared so the next edge is detected fresh once no screen is open; reading the key
                // drops a sticky press made while it was open.
                GLFW.glfwGetKey(handle, TOGGLE_KEY);
                toggleWasDown = false;
            }

            class_746 player = client.field_1724;
            // Without a player or world the baseline is dropped, so the next tick that has them
            // records a fresh snapshot instead of comparing against a stale position.
            if (player == null || client.field_1687 == null) {
                resetIdle();
                return;
            }

            // Sample cursor + mouse buttons directly from GLFW.
            double[] cx = new double[1], cy = new double[1];
            GLFW.glfwGetCursorPos(handle, cx, cy);
            boolean leftDown = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            boolean rightDown = GLFW.glfwGetMouseButton(handle, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;

            double yaw = player.method_36454();
            double pitch = player.method_36455();
            double x = player.method_23317(), y = player.method_23318(), z = player.method_23321();

            // The first sample after a reset only records the baseline; nothing is compared and no
            // idle time is counted.
            if (!haveBaseline) {
                snapshot(yaw, pitch, x, y, z, cx[0], cy[0], leftDown, rightDown);
                haveBaseline = true;
                idleTicks = 0;
                return;
            }

            // Movements below the thresholds count as idle; for example, a cursor shift of 0.4
            // does not reset the counter. Mouse buttons count only on the press transition, so a
            // held button stays idle.
            boolean active = Math.abs(yaw - lastYaw) > 0.01
                    || Math.abs(pitch - lastPitch) > 0.01
                    || Math.abs(x - lastX) > 0.001
                    || Math.abs(y - lastY) > 0.001
                    || Math.abs(z - lastZ) > 0.001
                    || Math.abs(cx[0] - lastCursorX) > 0.5
                    || Math.abs(cy[0] - lastCursorY) > 0.5
                    || (leftDown && !lastLeftDown)
                    || (rightDown && !lastRightDown);

            // Refreshed every tick, so each check is a tick-to-tick delta rather than a distance
            // from the point where idling began.
            snapshot(yaw, pitch, x, y, z, cx[0], cy[0], leftDown, rightDown);

            if (active) idleTicks = 0;
            else if (idleTicks < Integer.MAX_VALUE) idleTicks++;

            // Even the largest threshold gives 3600 * 20 = 72000 ticks, so the multiplication
            // cannot overflow.
            boolean afk = enabled && idleTicks >= thresholdSeconds * 20;
            // Waving also needs field_1755 to be null and method_5805 to be true; otherwise the
            // countdown is preset by the else branch.
            if (afk && client.field_1755 == null && player.method_5805()) {
                sinceLastWave++;
                if (sinceLastWave >= WAVE_INTERVAL_TICKS) {
                    player.method_6104(class_1268.field_5808);
                    sinceLastWave = 0;
                }
            } else {
                sinceLastWave = WAVE_INTERVAL_TICKS;
            }
        } catch (Throwable t) {
            AfkWave.LOGGER.error("AfkWave tick failed", t);
        }
    }

    private static void snapshot(double yaw, double pitch, double x, double y, double z,
                                 double cursorX, double cursorY, boolean leftDown, boolean rightDown) {
        lastYaw = yaw; lastPitch = pitch; lastX = x; lastY = y; lastZ = z;
        lastCursorX = cursorX; lastCursorY = cursorY;
        lastLeftDown = leftDown; lastRightDown = rightDown;
    }

    private static void resetIdle() {
        idleTicks = 0;
        haveBaseline = false;
        sinceLastWave = WAVE_INTERVAL_TICKS;
    }

    /**
     * Shows under the same idle condition as waving, but it does not check field_1755 and it
     * returns early when field_1690.field_1842 is true.
     */
    private static void onHudRender(class_332 context, class_9779 tickCounter) {
        try {
            if (!enabled) return;
            class_310 client = class_310.method_1551();
            if (client == null || client.field_1724 == null || client.field_1687 == null) return;
            if (client.field_1690 != null && client.field_1690.field_1842) return;
            if (idleTicks < thresholdSeconds * 20) return;

            // Truncates, so 6019 ticks display as 300 seconds.
            int idleSeconds = idleTicks / 20;
            String text = "AFK  " + formatDuration(idleSeconds);

            int pad = 4;
            // The box is the text width plus 4 pixels of padding on each side, drawn at the fixed
            // top-left offset (4, 4).
            int w = client.field_1772.method_1727(text) + pad * 2;
            int h = 9 + pad * 2;
            int x = 4, y = 4;

            // Alternates every 10 ticks: idleTicks 6000 to 6009 give pulse true, 6010 to 6019 give
            // false. The background is black with alpha 0xCC or 0x99, so bg is 0xCC000000 or
            // 0x99000000.
            boolean pulse = (idleTicks / 10) % 2 == 0;
            int bg = (pulse ? 0xCC : 0x99) << 24;
            int textColor = pulse ? 0xFFFFD040 : 0xFFFFFFFF;

            context.method_25294(x, y, x + w, y + h, bg);
            context.method_27535(client.field_1772, class_2561.method_43470(text), x + pad, y + pad, textColor);
        } catch (Throwable t) {
            AfkWave.LOGGER.error("AfkWave HUD render failed", t);
        }
    }

    /**
     * Minutes appear only when nonzero: 125 gives "2m 5s" and 45 gives "45s".
     */
    private static String formatDuration(int seconds) {
        int m = seconds / 60;
        int s = seconds % 60;
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    /**
     * A missing file or an empty one (which parses to null) leaves the defaults. Malformed JSON or
     * values of the wrong type throw and are swallowed, keeping whatever was already assigned. Any
     * nonzero "enabled" means on.
     */
    private static synchronized void load() {
        try {
            if (!Files.exists(CONFIG_PATH)) return;
            try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
                Map<String, Integer> settings = GSON.fromJson(r, new TypeToken<Map<String, Integer>>() {}.getType());
                if (settings == null) return;
                if (settings.containsKey("enabled")) enabled = settings.get("enabled") != 0;
                if (settings.containsKey("threshold_seconds"))
                    thresholdSeconds = clampThreshold(settings.get("threshold_seconds"));
            }
        } catch (IOException | RuntimeException ignored) {
            // best-effort; defaults stay in place
        }
    }

    /**
     * Values from a hand-edited file are forced into range: 0 becomes 1 and 5000 becomes 3600.
     */
    private static int clampThreshold(int v) {
        if (v < MIN_THRESHOLD_SECONDS) return MIN_THRESHOLD_SECONDS;
        if (v > MAX_THRESHOLD_SECONDS) return MAX_THRESHOLD_SECONDS;
        return v;
    }

    /**
     * Writes both settings as integers, with enabled stored as 1 or 0, matching what load expects.
     * The config directory is created if absent. An IOException is ignored, so the settings then
     * live only in memory until the next successful save.
     */
    private static synchronized void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Map<String, Integer> settings = new HashMap<>();
            settings.put("enabled", enabled ? 1 : 0);
            settings.put("threshold_seconds", thresholdSeconds);
            try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(settings, w);
            }
        } catch (IOException ignored) {
        }
    }
}
