/*
 * Starts with enabled 0 and threshold 99999 in the config and expects OFF with the threshold cut
 * to 3600s.
 */
package com.example.afkwave;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SettingsTest extends GameTest {
    @Test
    void loadsEnabledZeroAsOffAndClampsTheThreshold() throws Exception {
        start("{\"enabled\": 0, \"threshold_seconds\": 99999}");
        assertEquals("[CHAT] AfkWave: OFF, threshold 3600s (toggle: O)\n", run(1, "/afkwave"));
    }
}
