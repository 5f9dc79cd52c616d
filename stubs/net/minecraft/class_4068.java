// Stand-in for Minecraft's Drawable (yarn: net.minecraft.client.gui.Drawable), plain: only what the mod calls.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta); // render
}
