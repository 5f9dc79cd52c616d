// Stand-in for Minecraft's EntityAttributeModifier (yarn: net.minecraft.entity.attribute.EntityAttributeModifier), plain: only what the mod calls.
package net.minecraft;

import java.util.UUID;

/**
 * With no equals or hashCode here, two modifiers compare by identity; Minecraft's modifiers
 * compare by their id.
 */
public class class_1322 {
    private final UUID id;
    private final String name;
    private final double value;
    private final class_1323 operation;

    public class_1322(UUID id, String name, double value, class_1323 operation) {
        this.id = id; this.name = name; this.value = value; this.operation = operation;
    }
    public class_1322(String name, double value, class_1323 operation) { this(UUID.randomUUID(), name, value, operation); }

    public UUID method_6189() { return id; } // getId
    public String method_6185() { return name; } // getName
    public double method_6186() { return value; } // getValue
    public class_1323 method_6182() { return operation; } // getOperation
    @Override public String toString() { return name + "(" + operation + " " + value + ")"; }

    // Operation
    public enum class_1323 {
        field_6328, // ADDITION
        field_6330, // MULTIPLY_BASE
        field_6331  // MULTIPLY_TOTAL
    }
}
