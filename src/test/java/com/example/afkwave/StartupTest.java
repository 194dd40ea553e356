/*
 * Starts with a null enabled value and expects the startup message, then a status of ON with the
 * 300s default threshold.
 */
package com.example.afkwave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartupTest extends GameTest {
    @Test
    void startsBothEntrypointsAndAnswersWithDefaultsWhenAValueIsNull() throws Exception {
        start("{\"enabled\": null}");
        assertTrue(shown.toString().contains("AfkWave initialized."));
        assertEquals("[CHAT] AfkWave: ON, threshold 300s (toggle: O)\n", run(1, "/afkwave"));
    }
}
