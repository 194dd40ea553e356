// Stand-in for Brigadier's IntegerArgumentType: a whole number within min..max.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
    private final int min, max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> ctx, String name) {
        return (Integer) ctx.arguments.get(name);
    }

    /** A word that is no whole number, or one outside min..max, is refused. */
    public int parse(String word) {
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Expected a whole number, got '" + word + "'");
        }
        if (value < min || value > max)
            throw new IllegalArgumentException("The number must be within " + min + ".." + max + ", got " + value);
        return value;
    }
}
