// Stand-in for Minecraft's PlayerManager (yarn: net.minecraft.server.PlayerManager), plain: only what the mod calls.
package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> permissionLevels = new HashMap<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return Collections.unmodifiableList(players); } // getPlayerList
    public class_3222 method_14602(UUID uuid) { // getPlayer
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }
    public class_3222 method_14566(String name) { // getPlayer (by name, any case)
        for (class_3222 p : players) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
    public int permissionLevel(UUID player) { return permissionLevels.getOrDefault(player, 0); }

    /** The server's side of a join / leave. */
    public void add(class_3222 player, int permissionLevel) { players.add(player); permissionLevels.put(player.method_5667(), permissionLevel); }
    public void remove(class_3222 player) { players.remove(player); }
}
