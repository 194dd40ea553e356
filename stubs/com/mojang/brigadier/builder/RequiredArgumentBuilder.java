// Stand-in for Brigadier's RequiredArgumentBuilder: a node that parses a word with its argument type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S> {
    private RequiredArgumentBuilder(String name, IntegerArgumentType type) {
        super(name, type);
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, IntegerArgumentType type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}
