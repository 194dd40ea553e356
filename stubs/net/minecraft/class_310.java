// Stand-in for Minecraft's client (class_310): the window, screen, player, world, options and text
// renderer that the mod reads. The Launcher makes the one instance.
package net.minecraft;

public class class_310 {
    static class_310 instance;
    private final Window window;
    /** The open screen, null when none is. */
    public Object field_1755;
    public class_746 field_1724;
    public Object field_1687;
    public final Options field_1690 = new Options();
    public final TextRenderer field_1772 = new TextRenderer();

    class_310(long windowHandle) {
        window = new Window(windowHandle);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    /** method_4490 is the GLFW window handle. */
    public record Window(long method_4490) {
    }

    public static class Options {
        /** Whether F1 hid the HUD. */
        public boolean field_1842;
    }

    public static class TextRenderer {
        /** Width in pixels: 6 a character, as most in the game's font. */
        public int method_1727(String text) {
            return text.length() * 6;
        }
    }
}
