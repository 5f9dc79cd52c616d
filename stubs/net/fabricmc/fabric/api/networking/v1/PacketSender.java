// Stand-in for Fabric API's PacketSender, plain: the mod only names the type (JOIN's second argument).
package net.fabricmc.fabric.api.networking.v1;

/**
 * No send methods, unlike Fabric's PacketSender.
 */
public interface PacketSender {
}
