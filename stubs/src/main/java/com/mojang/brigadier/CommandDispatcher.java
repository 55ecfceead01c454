// Stand-in for Brigadier (not served by any registry here), written from the mod's and the host's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the command tree, parses input through it and runs the command it reaches. A node whose
 * requirement fails for the source is not there for it.
 */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = parse(input, context);
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(context);
    }

    /** Completions for the last word of a partial input, from the node that the words before it reach. */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = start == 0 ? root : parse(input.substring(0, start - 1), context);
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S> child : node.getChildren()) {
            if (child.getRequirement().test(source)) result.addAll(child.listSuggestions(context, input.substring(start)));
        }
        return result;
    }

    private ArgumentBuilder<S> parse(String input, CommandContext<S> context) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        ArgumentBuilder<S> node = root;
        do {
            // Every node reads up to a space or the end, so what follows a node is the space before the next word.
            if (node != root) reader.setCursor(reader.getCursor() + 1);
            node = parseChild(node, reader, context, input);
        } while (reader.canRead());
        return node;
    }

    private ArgumentBuilder<S> parseChild(ArgumentBuilder<S> node, StringReader reader, CommandContext<S> context,
                                          String input) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException error = null;
        for (ArgumentBuilder<S> child : node.getChildren()) {
            if (!child.getRequirement().test(context.getSource())) continue;
            try {
                if (child.getType() == null) {
                    if (reader.readUnquotedString().equals(child.getName())) return child;
                } else {
                    context.putArgument(child.getName(), child.getType().parse(reader));
                    return child;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
            reader.setCursor(start);
        }
        if (error != null) throw error;
        throw new CommandSyntaxException((node == root ? "Unknown command: " : "Incorrect argument for command: ") + input);
    }
}
