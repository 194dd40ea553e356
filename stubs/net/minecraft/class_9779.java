// Stand-in for Minecraft's RenderTickCounter (class_9779), which the mod takes and does not use.
package net.minecraft;

public class class_9779 {
}
