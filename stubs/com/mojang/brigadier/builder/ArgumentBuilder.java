// Stand-in for Brigadier's ArgumentBuilder: one node of the command tree, walked by CommandDispatcher.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

public class ArgumentBuilder<S> {
    private final String name;
    private final IntegerArgumentType type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public ToIntFunction<CommandContext<S>> command;

    ArgumentBuilder(String name, IntegerArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    /** The child that takes the word: an argument, parsed into the context, or a literal. */
    public ArgumentBuilder<S> child(String word, CommandContext<S> ctx) {
        for (ArgumentBuilder<S> c : children) {
            if (c.type != null) {
                ctx.arguments.put(c.name, c.type.parse(word));
                return c;
            }
            if (c.name.equals(word)) return c;
        }
        throw new IllegalArgumentException("Unknown command word '" + word + "'");
    }
}
