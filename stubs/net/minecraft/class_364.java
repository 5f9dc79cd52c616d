// Stand-in for Minecraft's Element (yarn: net.minecraft.client.gui.Element), plain: only what the mod calls.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; } // mouseClicked

    default boolean method_25401(double mouseX, double mouseY, double amount) { return false; } // mouseScrolled

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; } // keyPressed
}
