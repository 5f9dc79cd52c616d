// Stand-in for Minecraft's StringVisitable (yarn: net.minecraft.text.StringVisitable), plain: only getString.
package net.minecraft;

public interface class_5348 {
    String getString();
}
