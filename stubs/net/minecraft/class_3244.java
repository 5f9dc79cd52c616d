// Stand-in for Minecraft's ServerPlayNetworkHandler (yarn: net.minecraft.server.network.ServerPlayNetworkHandler), plain: only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 implements class_5629 {
    private final MinecraftServer server;
    public class_3222 field_14140; // player

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        field_14140 = player;
        player.field_13987 = this;
    }

    @Override public class_3222 method_32311() { return field_14140; } // getPlayer

    /** sendPacket: printed, then applied to the client's player on the next client tick if the client follows this player. */
    @Override public void method_14364(class_2596<?> packet) {
        String name = field_14140.method_7334().getName();
        System.out.println("packet " + packet.hostId() + " -> " + name);
        class_310 client = class_310.method_1551();
        if (client == null) return;
        client.execute(() -> {
            class_1657 p = client.field_1724;
            if (p != null && p.method_5667().equals(field_14140.method_5667())) packet.hostApply(p);
        });
    }
}
