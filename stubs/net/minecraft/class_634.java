// Stand-in for Minecraft's ClientPlayNetworkHandler (yarn: net.minecraft.client.network.ClientPlayNetworkHandler), plain: a chat command goes to the server, which runs it as this client's player on its next tick.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;
    private final class_3222 serverPlayer;

    public class_634(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        this.serverPlayer = serverPlayer;
    }

    public void method_45730(String command) { // sendChatCommand
        server.execute(() -> server.runCommand(serverPlayer, command));
    }
}
