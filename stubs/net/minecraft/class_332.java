// Stand-in for Minecraft's DrawContext (class_332): each fill and text becomes a line of the frame
// instead of pixels.
package net.minecraft;

public class class_332 {
    final StringBuilder frame = new StringBuilder();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        frame.append(String.format("[HUD] fill %d,%d to %d,%d colour %08X\n", x1, y1, x2, y2, color));
    }

    public void method_27535(class_310.TextRenderer renderer, class_2561 text, int x, int y, int color) {
        frame.append(String.format("[HUD] text \"%s\" at %d,%d colour %08X\n", text, x, y, color));
    }
}
