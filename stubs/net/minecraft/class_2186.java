// Stand-in for Minecraft's EntityArgumentType (yarn: net.minecraft.command.argument.EntityArgumentType), plain: player names, @a @p @r @s.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private final boolean single;

    private class_2186(boolean single) { this.single = single; }

    public static class_2186 method_9305() { return new class_2186(true); } // player
    public static class_2186 method_9308() { return new class_2186(false); } // players

    /**
     * Failures here carry fixed English messages, while the game uses translatable error texts.
     */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException { // getPlayer
        List<class_3222> players = context.getArgument(name, Selector.class).resolve(context.getSource());
        if (players.size() != 1) throw new CommandSyntaxException("No player was found");
        return players.get(0);
    }
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException { // getPlayers
        List<class_3222> players = context.getArgument(name, Selector.class).resolve(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    /**
     * Only a bare selector letter or a plain name is parsed here. The game also reads selector
     * arguments in brackets and UUIDs. A UUID string is read as one unquoted word and then
     * rejected here, because it is longer than 16 characters.
     */
    @Override public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw reader.error("Missing selector type");
            char kind = reader.read();
            if ("aprse".indexOf(kind) < 0) { reader.setCursor(start); throw reader.error("Unknown selector type '@" + kind + "'"); }
            if (kind == 'e') { reader.setCursor(start); throw reader.error("Only players may be affected by this command, but the provided selector includes entities"); }
            if (kind == 'a' && single) { reader.setCursor(start); throw reader.error("Only one player is allowed, but the provided selector allows more than one"); }
            return new Selector(kind, null);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty() || name.length() > 16) { reader.setCursor(start); throw reader.error("Invalid name or UUID"); }
        return new Selector('n', name);
    }

    /** A parsed target: kind 'n' (a player name) or a selector letter. */
    public record Selector(char kind, String name) {
        public List<class_3222> resolve(class_2168 source) throws CommandSyntaxException {
            if (kind != 'n' && !source.method_9259(2)) throw new CommandSyntaxException("Selector not allowed");
            List<class_3222> all = new ArrayList<>(source.method_9211().method_3760().method_14571());
            switch (kind) {
                case 'n': {
                    class_3222 p = source.method_9211().method_3760().method_14566(name);
                    return p == null ? List.of() : List.of(p);
                }
                case 's': return source.method_9228() instanceof class_3222 p ? List.of(p) : List.of();
                case 'a': return all;
                case 'r': {
                    all.removeIf(p -> !p.method_5805());
                    return all.isEmpty() ? List.of() : List.of(all.get(source.method_9225().field_9229.method_43048(all.size())));
                }
                default: { // 'p': the nearest living player
                    class_243 pos = source.method_9222();
                    return all.stream().filter(class_1297::method_5805).min(Comparator.comparingDouble(p -> p.method_5707(pos))).map(List::of).orElse(List.of());
                }
            }
        }
    }
}
