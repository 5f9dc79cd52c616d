// Stand-in for Minecraft's ServerWorld (yarn: net.minecraft.server.world.ServerWorld), plain: only what the mod calls.
package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey) { this(server, registryKey, BOTTOM_Y, HEIGHT); }
    public class_3218(MinecraftServer server, class_5321<class_1937> registryKey, int bottomY, int height) {
        super(false, registryKey, bottomY, height);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; } // getServer
    public class_1297 method_14190(UUID uuid) { return entityByUuid(uuid); } // getEntity
    public Iterable<class_1297> method_27909() { return entities().stream().filter(e -> !e.method_31481()).toList(); } // iterateEntities
    @SuppressWarnings("unchecked")
    @Override public List<class_3222> method_18456() { // getPlayers
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p && !p.method_31481()) out.add(p);
        return out;
    }

    /** addParticle does nothing on the server (as in the game); spawnParticles is what reaches the clients. */
    @Override public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {}

    /** spawnParticles: sent to the players within 32 blocks; count 0 = one particle moving along (dx,dy,dz)*speed,
     *  else count particles spread by gaussian*(dx,dy,dz) with gaussian*speed velocities. Returns how many players got it. */
    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int receivers = 0;
        for (class_3222 p : method_18456()) if (p.method_5649(x, y, z) <= 32 * 32) receivers++;
        if (receivers == 0) return 0;
        if (count == 0) logParticle(effect, x, y, z, dx * speed, dy * speed, dz * speed);
        else for (int i = 0; i < count; i++) {
            class_5819 r = field_9229;
            logParticle(effect, x + r.method_43059() * dx, y + r.method_43059() * dy, z + r.method_43059() * dz,
                    r.method_43059() * speed, r.method_43059() * speed, r.method_43059() * speed);
        }
        return receivers;
    }
}
