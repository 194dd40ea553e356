/*
 * Starts the game with a zero threshold in the config, sends /afkwave commands through run, and
 * checks the chat replies and the saved file.
 */
package com.example.afkwave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
    @Test
    void thresholdIsSetSavedAndShownAndARefusedLineChangesNothing() throws Exception {
        start("{\"threshold_seconds\": 0}");
        // A saved threshold of 0 is expected to show as 1s.
        assertEquals("[CHAT] AfkWave: ON, threshold 1s (toggle: O)\n", run(1, "/afkwave"));
        assertEquals("[CHAT] AfkWave: idle threshold set to 42s\n", run(1, "/afkwave threshold 42"));
        String saved = Files.readString(CONFIG);
        assertTrue(saved.contains("\"enabled\": 1") && saved.contains("\"threshold_seconds\": 42"), saved);
        // 3601 is refused, so its line comes first and the status still reads 42s.
        assertTrue(run(1, "/afkwave threshold 3601", "/afkwave").endsWith(
                "\n[CHAT] AfkWave: ON, threshold 42s (toggle: O)\n"));
    }
}
