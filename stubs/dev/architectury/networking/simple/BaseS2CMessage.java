// Stand-in for Architectury's BaseS2CMessage, plain: a server-to-client message and the ways the mod sends it.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public abstract class BaseS2CMessage extends Message {
    public final void sendTo(class_3222 player) {
        NetworkManager.sendToPlayer(player, getType().getId(), encode());
    }

    public final void sendTo(Iterable<class_3222> players) {
        NetworkManager.sendToPlayers(players, getType().getId(), encode());
    }

    /**
     * Recipients are the server's players whose world is this level, and none when there is no
     * server; Architectury takes the level's own player list.
     */
    public final void sendToLevel(class_3218 level) {
        sendTo(players(level.method_8503(), level));
    }

    private static List<class_3222> players(MinecraftServer server, class_3218 level) {
        List<class_3222> out = new ArrayList<>();
        if (server == null) return out;
        for (Object o : server.method_3760().method_14571()) {
            class_3222 p = (class_3222) o;
            if (level == null || p.method_51469() == level) out.add(p);
        }
        return out;
    }
}
