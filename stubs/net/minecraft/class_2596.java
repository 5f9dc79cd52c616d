// Stand-in for Minecraft's Packet (yarn: net.minecraft.network.packet.Packet), plain: only what the mod calls.
package net.minecraft;

public interface class_2596<T> {
    /** Host hook: the packet's name as printed, e.g. "minecraft:player_abilities". */
    String hostId();
    /** Host hook: apply an S2C packet to the client's own player. */
    default void hostApply(class_1657 clientPlayer) {}
}
