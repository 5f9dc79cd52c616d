// Stand-in for Minecraft's CommandOutput (yarn: net.minecraft.server.command.CommandOutput), plain: only what the mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_2165 {
    void method_43496(class_2561 message); // sendMessage
}
