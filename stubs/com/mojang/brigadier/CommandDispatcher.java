// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.*;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(input.split(" "), source, arguments);
        if (node == null || node.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public List<String> complete(String input, S source) {
        int end = input.lastIndexOf(' ');
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = end < 0 ? root : walk(input.substring(0, end).split(" "), source, arguments);
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S> child : node == null ? root.children.subList(0, 0) : node.children) {
            if (!child.requirement.test(source)) continue;
            if (child.type == null && child.name.startsWith(input.substring(end + 1))) result.add(child.name);
            if (child.suggestions != null) result.addAll(child.suggestions.apply(new CommandContext<>(source, arguments), new SuggestionsBuilder()).join());
        }
        return result;
    }

    public interface Command<S> {
        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    private ArgumentBuilder<S> walk(String[] words, S source, Map<String, Object> arguments) {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            // Takes the first allowed child in registration order, so an argument node can win
            // over a literal, unlike Brigadier, which prefers a matching literal.
            node = node.children.stream().filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word))).findFirst().orElse(null);
            if (node == null) return null;
            // Arguments keep the raw word, unparsed by any type.
            if (node.type != null) arguments.put(node.name, word);
        }
        return node;
    }
}
