// Stand-in for Brigadier's CommandDispatcher: holds the registered commands, parses a typed line
// against them and runs the command it reaches.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public ArgumentBuilder<S> register(ArgumentBuilder<S> command) {
        return root.then(command);
    }

    /** Runs a typed line without its slash; a line that reaches no command is refused. */
    public int execute(String line, S source) {
        CommandContext<S> ctx = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : line.trim().split(" +")) node = node.child(word, ctx);
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: '" + line + "' needs more");
        return node.command.applyAsInt(ctx);
    }
}
