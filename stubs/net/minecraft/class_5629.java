// Stand-in for Minecraft's EntityTrackingListener (yarn: net.minecraft.server.world.EntityTrackingListener), plain: only what the mod calls.
package net.minecraft;

public interface class_5629 {
    class_3222 method_32311(); // getPlayer
    void method_14364(class_2596<?> packet); // sendPacket
}
