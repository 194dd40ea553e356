package com.example.afkwave;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.Launcher;
import net.minecraft.class_310;

/** Starts the game with the mod once per test class (each in its own JVM) and reads what it shows. */
abstract class GameTest {
    static final Path CONFIG = Path.of("config", "afkwave.json");
    static final ByteArrayOutputStream shown = new ByteArrayOutputStream();
    static class_310 client;

    static void start(String settings) throws Exception {
        Files.deleteIfExists(CONFIG);
        if (settings != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, settings);
        }
        PrintStream out = new PrintStream(shown, true);
        System.setOut(out);
        System.setErr(out);
        client = Launcher.start();
    }

    /** Types the lines, runs the ticks and returns what they showed. */
    static String run(int ticks, String... lines) {
        shown.reset();
        Launcher.chat.addAll(List.of(lines));
        for (int i = 0; i < ticks; i++) Launcher.tick();
        return shown.toString();
    }
}
