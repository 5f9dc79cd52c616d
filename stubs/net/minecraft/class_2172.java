// Stand-in for Minecraft's CommandSource (yarn: net.minecraft.command.CommandSource), plain: only what the mod calls.
package net.minecraft;

public interface class_2172 {
    boolean method_9259(int level); // hasPermissionLevel
}
