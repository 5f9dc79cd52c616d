// Stand-in for Minecraft's ServerCommandSource (yarn: net.minecraft.server.command.ServerCommandSource), plain: only what the mod calls.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, MinecraftServer server, class_1297 entity) {
        this.output = output; this.position = position; this.world = world; this.level = level;
        this.server = server; this.entity = entity;
    }

    /** The source of a player's commands: chat goes to that player, at its position, with its permission level. */
    public static class_2168 ofPlayer(class_3222 player) {
        MinecraftServer server = player.method_5682();
        return new class_2168(text -> player.method_7353(text, false), player.method_19538(), player.method_51469(),
                server == null ? 0 : server.method_3760().permissionLevel(player.method_5667()), server, player);
    }

    public class_3222 method_44023() { return entity instanceof class_3222 p ? p : null; } // getPlayer
    public class_1297 method_9228() { return entity; } // getEntity
    public class_243 method_9222() { return position; } // getPosition
    public class_3218 method_9225() { return world; } // getWorld
    public MinecraftServer method_9211() { return server; } // getServer
    @Override public boolean method_9259(int level) { return this.level >= level; } // hasPermissionLevel

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { output.method_43496(feedback.get()); } // sendFeedback
    public void method_9213(class_2561 message) { // sendError
        output.method_43496(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }
}
