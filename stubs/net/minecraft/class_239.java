// Stand-in for Minecraft's HitResult (yarn: net.minecraft.util.hit.HitResult), plain: only what the mod calls.
package net.minecraft;

public class class_239 {
    protected final class_243 pos;
    private final class_240 type;

    public class_239(class_243 pos, class_240 type) { this.pos = pos; this.type = type; }

    public class_243 method_17784() { return pos; } // getPos
    public class_240 method_17783() { return type; } // getType

    // Type
    public enum class_240 {
        field_1333, // MISS
        field_1332, // BLOCK
        field_1331 // ENTITY
    }
}
