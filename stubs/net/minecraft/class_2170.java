// Stand-in for Minecraft's CommandManager (yarn: net.minecraft.server.command.CommandManager), plain: only what the mod calls.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    /**
     * The dispatcher starts empty here. The game's CommandManager registers its built-in commands
     * when it is constructed, so this dispatcher holds only the commands that are added to it.
     */
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; } // getDispatcher

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); } // literal
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); } // argument

    /** Parses and runs a command line (without '/'); errors go to the source as the game shows them. Returns the command's result, 0 on failure. */
    public int execute(class_2168 source, String command) {
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                String input = e.getInput();
                int at = Math.min(input.length(), e.getCursor());
                class_5250 context = class_2561.method_43473().method_27692(class_124.field_1080);
                if (at > 10) context.method_10852(class_2561.method_43470("..."));
                context.method_10852(class_2561.method_43470(input.substring(Math.max(0, at - 10), at)));
                if (at < input.length()) context.method_10852(class_2561.method_43470(input.substring(at)).method_27692(class_124.field_1061));
                context.method_10852(class_2561.method_43470("<--[HERE]").method_27695(class_124.field_1061, class_124.field_1056));
                source.method_9213(context);
            }
            return 0;
        } catch (RuntimeException e) {
            // The game sends this as a translatable text, and here it is fixed English. Here the
            // trace goes to printStackTrace rather than the game's logger.
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
            e.printStackTrace();
            return 0;
        }
    }

    // RegistrationEnvironment
    public enum class_5364 {
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421  // INTEGRATED
    }
}
