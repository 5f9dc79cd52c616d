// Stand-in for Minecraft's InputUtil (yarn: net.minecraft.client.util.InputUtil), plain: only what the mod calls.
package net.minecraft;

public final class class_3675 {
    public static final int GLFW_KEY_ESCAPE = 256;

    private class_3675() {}

    public enum class_307 { // Type
        field_1668, // KEYSYM
        field_1671, // SCANCODE
        field_1672  // MOUSE
    }
}
