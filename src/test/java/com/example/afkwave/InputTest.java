/*
 * Sends real key and mouse input with java.awt.Robot and checks, from the lines each run prints,
 * the O toggle, the wave timing and the HUD badge. The threshold is set to one second once for the
 * class, and idle time restarts before each test.
 */
package com.example.afkwave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Real input to the game window under Xvfb, with a threshold of one second (20 ticks). */
class InputTest extends GameTest {
    static Robot robot;

    @BeforeAll
    static void startWithOneSecondThreshold() throws Exception {
        start(null);
        run(1, "/afkwave threshold 1");
        robot = new Robot();
        robot.setAutoDelay(100);
    }

    /** Leaving the world resets idle; the first tick back only takes the baseline. */
    @BeforeEach
    void leaveAndRejoinTheWorld() {
        Object world = client.field_1687;
        client.field_1687 = null;
        run(1);
        client.field_1687 = world;
    }

    static String tapO() {
        robot.keyPress(KeyEvent.VK_O);
        robot.keyRelease(KeyEvent.VK_O);
        return run(2);
    }

    static int swings(String shown) {
        // Limit -1 keeps trailing empty pieces, so n markers give n+1 pieces: "[SWING] main
        // hand\n" splits into two, counting 1.
        return shown.split("\\[SWING]", -1).length - 1;
    }

    @Test
    void oTogglesOncePerPressButNotWhileAScreenIsOpenAndOffStopsWaving() throws Exception {
        robot.keyPress(KeyEvent.VK_O);
        // Three ticks with O held plus the release tick must still toggle only once.
        String held = run(3);
        robot.keyRelease(KeyEvent.VK_O);
        assertEquals("[ACTION BAR] AfkWave: Off\n", held + run(1));
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": 0"));
        // Any non-null screen counts as open, so the tap below must show nothing.
        client.field_1755 = new Object();
        assertEquals("", tapO());
        client.field_1755 = null;
        // While off, 25 ticks pass the 20-tick threshold without a swing.
        assertEquals("", run(25));
        assertTrue(tapO().startsWith("[ACTION BAR] AfkWave: On\n[SWING]"));
    }

    @Test
    void wavesAtOnceThenEvery14TicksUntilActivityAndNotWhileDead() {
        // Twenty quiet ticks reach the threshold, the 21st waves, then one every 14 ticks.
        assertEquals(0, swings(run(20)));
        assertEquals(1, swings(run(1)));
        assertEquals(0, swings(run(13)));
        assertEquals(1, swings(run(1)));
        robot.mouseMove(200, 150);
        assertEquals(0, swings(run(20)));
        assertEquals(1, swings(run(1)));
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(0, swings(run(20)));
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        assertEquals(1, swings(run(1)));
        // No swing is made for 40 ticks while dead, and the first tick alive again waves.
        client.field_1724.alive = false;
        assertEquals(0, swings(run(40)));
        client.field_1724.alive = true;
        assertEquals(1, swings(run(1)));
    }

    @Test
    void badgeShowsTheIdleTimeAndPulsesAndHidesWithF1() {
        assertEquals("", run(20));
        assertTrue(run(1).endsWith("[HUD] fill 4,4 to 54,21 colour CC000000\n[HUD] text \"AFK  1s\" at 8,8 colour FFFFD040\n"));
        assertTrue(run(10).endsWith("[HUD] fill 4,4 to 54,21 colour 99000000\n[HUD] text \"AFK  1s\" at 8,8 colour FFFFFFFF\n"));
        // 20+1+10+1170 = 1201 ticks, about 60 seconds, shown as "1m 0s".
        assertTrue(run(1170).contains("\"AFK  1m 0s\""));
        client.field_1690.field_1842 = true;
        assertEquals("[HUD] nothing drawn\n", run(1));
        client.field_1690.field_1842 = false;
    }
}
