// Stand-in for Minecraft's ServerPlayerEntity (yarn: net.minecraft.server.network.ServerPlayerEntity), plain: only what the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 implements net.arna.jcraft.common.util.IJInputStateManagerHolder {
    private final net.arna.jcraft.common.util.InputStateManager jInputs = new net.arna.jcraft.common.util.InputStateManager();
    @Override public net.arna.jcraft.common.util.InputStateManager jcraft$getJInputStateManager() { return jInputs; } // JCraft's mixin interface
    private final MinecraftServer server;
    public class_3244 field_13987; // networkHandler
    private class_5321<class_1937> spawnDimension;
    private class_2338 spawnPos;
    private float spawnAngle;
    private boolean spectator;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, (int) GROUND_Y, 0), 0.0F, profile);
        this.server = server;
        new class_3244(server, this);
    }

    @Override public MinecraftServer method_5682() { return server; } // getServer
    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld
    /** dropSelectedItem(false): one item of the selected stack is thrown. */
    public void hostDropSelected() { method_7329(method_31548().method_7391().method_7971(1), false, true); }
    /**
     * The forced and sendMessage arguments are ignored here; the game also keeps the forced flag
     * and can tell the player that the spawn point was set.
     */
    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) { // setSpawnPoint
        spawnDimension = dimension; spawnPos = pos; spawnAngle = angle;
    }
    @Override public int getPermissionLevel() { return server == null ? 0 : server.method_3760().permissionLevel(method_5667()); }

    /** Game mode by name (survival, creative, adventure, spectator): sets the matching abilities. */
    public void setGameMode(String mode) {
        class_1656 a = method_31549();
        boolean creative = mode.equals("creative"), spec = mode.equals("spectator");
        spectator = spec;
        a.field_7477 = creative;
        a.field_7480 = creative || spec;
        a.field_7478 = creative || spec;
        if (!a.field_7478) a.field_7479 = false;
        if (spec) a.field_7479 = true;
        field_13987.method_14364(new class_2696(a));
    }
    public String gameModeName() { return spectator ? "spectator" : method_31549().field_7477 ? "creative" : "survival"; }
    @Override public boolean method_7325() { return spectator; } // isSpectator

    @Override public void method_7353(class_2561 message, boolean overlay) { // sendMessage
        // Printed to standard output in this stub; the game sends the message to the player's
        // client as a packet.
        System.out.println("[" + method_7334().getName() + "] " + (overlay ? "actionbar" : "chat") + ": " + message.getString());
    }
    public void method_43496(class_2561 message) { method_7353(message, false); } // sendMessage (CommandOutput)

    /** onDeath: the game's English death message goes to every player's chat. */
    @Override public void method_6078(class_1282 source) {
        boolean first = !dead && !method_31481();
        super.method_6078(source);
        if (!first || server == null || method_37908().method_8608()) return;
        class_1297 by = source.method_5529();
        String me = method_5476().getString(), them = by == null ? null : by.method_5476().getString();
        String msg = switch (source.method_5525()) {
            case "mob_attack", "player_attack", "mob_projectile", "arrow" -> them != null ? me + " was slain by " + them : me + " died";
            case "magic", "indirect_magic" -> them != null ? me + " was killed by " + them + " using magic" : me + " was killed by magic";
            case "out_of_world" -> me + " fell out of the world";
            case "wither" -> me + " withered away";
            case "explosion", "player_explosion" -> them != null ? me + " was blown up by " + them : me + " blew up";
            case "thorns" -> me + " was killed while trying to hurt " + them;
            case "fall" -> me + " hit the ground too hard";
            case "on_fire", "in_fire" -> me + " burned to death";
            default -> me + " died";
        };
        for (class_3222 p : server.method_3760().method_14571()) p.method_7353(class_2561.method_43470(msg), false);
    }
}
