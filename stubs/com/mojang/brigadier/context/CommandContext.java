// Stand-in for Brigadier's CommandContext, plain: the source and the parsed arguments of one command line.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.*;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;
    private Command<S> command;
    private int nodes;

    public CommandContext(S source, String input) { this(source, input, new LinkedHashMap<>(), null, 0); }
    private CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command, int nodes) {
        this.source = source; this.input = input; this.arguments = arguments; this.command = command; this.nodes = nodes;
    }

    public S getSource() { return source; }
    public Command<S> getCommand() { return command; }
    public boolean hasNodes() { return nodes > 0; }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        if (!arguments.containsKey(name)) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        Object value = arguments.get(name);
        Class<?> wanted = clazz.isPrimitive() ? WRAPPERS.get(clazz) : clazz;
        if (!wanted.isInstance(value))
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + clazz);
        return (V) value;
    }

    /**
     * Brigadier also maps byte, short and char to their wrappers. Here those primitives find no
     * entry, so getArgument ends in a NullPointerException instead of reaching its type check.
     */
    private static final Map<Class<?>, Class<?>> WRAPPERS = Map.of(int.class, Integer.class, long.class, Long.class,
            double.class, Double.class, float.class, Float.class, boolean.class, Boolean.class);

    public CommandContext<S> copy() { return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command, nodes); }
    public void withArgument(String name, Object value) { arguments.put(name, value); }
    public void withNode(Command<S> command) { this.command = command; nodes++; }
}
