// Stand-in for the game and Fabric Loader: starts the mod's entrypoints from fabric.mod.json, opens
// the client with a real GLFW window, a player and a world, and runs 20 ticks a second.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.lwjgl.glfw.GLFW;

public class Launcher {
    /** Lines typed into chat, run at the next tick. */
    public static final Queue<String> chat = new ConcurrentLinkedQueue<>();
    private static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private static final FabricClientCommandSource source = new FabricClientCommandSource();
    private static String lastFrame = "";

    public static void main(String[] args) throws Exception {
        class_310 client = start();
        Thread stdin = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(chat::add));
        stdin.setDaemon(true);
        stdin.start();
        long window = client.method_22683().method_4490();
        while (!GLFW.glfwWindowShouldClose(window) && (stdin.isAlive() || !chat.isEmpty())) {
            tick();
            Thread.sleep(50);
        }
        GLFW.glfwTerminate();
    }

    /** Calls the `main` then the `client` entrypoints, registers the client commands, opens the client. */
    public static class_310 start() throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Launcher.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement e : entrypoints.getAsJsonArray("main"))
            ((ModInitializer) Class.forName(e.getAsString()).getConstructor().newInstance()).onInitialize();
        for (JsonElement e : entrypoints.getAsJsonArray("client"))
            ((ClientModInitializer) Class.forName(e.getAsString()).getConstructor().newInstance()).onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, null));

        GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_X11);
        GLFW.glfwInit();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long window = GLFW.glfwCreateWindow(854, 480, "Minecraft 1.21", 0, 0);
        // The pointer goes into the window, so key presses reach it.
        GLFW.glfwSetCursorPos(window, 427, 240);
        class_310.instance = new class_310(window);
        class_310.instance.field_1724 = new class_746();
        class_310.instance.field_1687 = new Object();
        return class_310.instance;
    }

    /** One tick and one frame: input, typed commands, the end-of-tick event, the HUD. */
    public static void tick() {
        GLFW.glfwPollEvents();
        for (String line; (line = chat.poll()) != null; ) {
            if (!line.startsWith("/")) continue;
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (IllegalArgumentException e) {
                System.out.println("[CHAT ERROR] " + e.getMessage());
            }
        }
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(class_310.instance));
        class_332 context = new class_332();
        HudRenderCallback.EVENT.listeners.forEach(l -> l.onHudRender(context, new class_9779()));
        String frame = context.frame.toString();
        if (!frame.equals(lastFrame)) System.out.print(frame.isEmpty() ? "[HUD] nothing drawn\n" : frame);
        lastFrame = frame;
    }
}
