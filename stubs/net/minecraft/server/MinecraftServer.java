// Stand-in for Minecraft's MinecraftServer (yarn: net.minecraft.server.MinecraftServer), plain: one flat overworld (and the worlds
// of mods' dimensions), its players and commands, ticked on demand.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer implements class_2165 {
    private static MinecraftServer current;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private final class_2170 commandManager = new class_2170();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int ticks, joined;

    public MinecraftServer() {
        class_1294.field_5904.method_5567(); // vanilla effects are registered once the effect class is loaded
        worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD));
        playerManager = new class_3324(this);
        current = this;
    }

    /** The running server (null before one exists). */
    public static MinecraftServer current() { return current; }

    public Iterable<class_3218> method_3738() { return Collections.unmodifiableCollection(worlds.values()); } // getWorlds
    public class_3218 method_30002() { return worlds.get(class_1937.OVERWORLD); } // getOverworld
    /** Host hook: a further world of a mod's dimension (flat, empty), with its own height range, ticked after the others. */
    public class_3218 addWorld(class_5321<class_1937> key, int bottomY, int height) {
        return worlds.computeIfAbsent(key, k -> new class_3218(this, k, bottomY, height));
    }
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public int method_3780() { return ticks; } // getTicks

    /** The server's own command source (console: level 4, prints "[server] ..."). */
    @Override public void method_43496(class_2561 message) { System.out.println("[server] " + message.getString()); } // sendMessage

    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        commandManager.method_9235().register(class_2170.method_9247("weather").requires(s -> s.method_9259(2)) // vanilla /weather rain|clear
                .then(class_2170.method_9247("rain").executes(c -> weather(c.getSource(), true)))
                .then(class_2170.method_9247("clear").executes(c -> weather(c.getSource(), false))));
        commandManager.method_9235().register(class_2170.method_9247("setblock").requires(s -> s.method_9259(2)) // vanilla /setblock X Y Z BLOCK
                .then(class_2170.method_9244("x", IntegerArgumentType.integer()).then(class_2170.method_9244("y", IntegerArgumentType.integer())
                .then(class_2170.method_9244("z", IntegerArgumentType.integer()).then(class_2170.method_9244("block", StringArgumentType.word())
                .executes(c -> setblock(c.getSource(), new class_2338(IntegerArgumentType.getInteger(c, "x"), IntegerArgumentType.getInteger(c, "y"),
                        IntegerArgumentType.getInteger(c, "z")), StringArgumentType.getString(c, "block"))))))));
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), null, class_2170.class_5364.field_25420);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    private int weather(class_2168 source, boolean rain) {
        for (class_3218 world : worlds.values()) world.raining = rain;
        source.method_9226(() -> class_2561.method_43470(rain ? "Set the weather to rain" : "Set the weather to clear"), true);
        return 1;
    }

    private int setblock(class_2168 source, class_2338 pos, String id) {
        class_2248 block = class_7923.field_41175.method_10223(new class_2960(id));
        if (!class_7923.field_41175.method_10250(new class_2960(id))) { source.method_9213(class_2561.method_43470("Unknown block type '" + id + "'")); return 0; }
        source.method_9225().method_8501(pos, block.method_9564());
        source.method_9226(() -> class_2561.method_43470("Changed the block at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260()), true);
        return 1;
    }

    /** One server tick: queued tasks, START_SERVER_TICK, every world, END_SERVER_TICK. */
    public void tick() {
        for (int n = tasks.size(); n > 0; n--) { Runnable task = tasks.poll(); if (task != null) task.run(); }
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
        ticks++;
        for (class_3218 world : worlds.values()) world.tickWorld();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    /** Queues a task for the next server tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** A player joins at (0.5, 64, 0.5) in the overworld: operator (level 4) if first to join, else level 0. */
    public class_3222 connectPlayer(String name) {
        class_3222 existing = playerManager.method_14566(name);
        if (existing != null) return existing;
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, profile);
        player.method_5808(0.5, class_1937.GROUND_TOP, 0.5, 0.0f, 0.0f);
        playerManager.add(player, joined++ == 0 ? 4 : 0);
        world.method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, this);
        return player;
    }

    public void disconnectPlayer(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.remove(player);
        player.method_31472();
        player.method_37908().removeEntity(player);
    }

    /** Runs a command line (without the leading '/') as the player; errors reach the player as red chat. */
    public int runCommand(class_3222 player, String line) {
        return commandManager.execute(class_2168.ofPlayer(player), line.startsWith("/") ? line.substring(1) : line);
    }
}
