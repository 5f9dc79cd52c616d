// Stand-in for Minecraft's EntityAttributeInstance (yarn: net.minecraft.entity.attribute.EntityAttributeInstance), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

/**
 * Changes notify nothing here, and the value is recomputed on each call; Minecraft's instance
 * caches it and takes an update callback that its container uses to track changed attributes.
 */
public class class_1324 {
    private final class_1320 attribute;
    private double baseValue;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_1320 attribute) { this(attribute, attribute.method_6169()); }
    public class_1324(class_1320 attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }

    public double method_6201() { return baseValue; } // getBaseValue
    public void method_6192(double value) { baseValue = value; } // setBaseValue
    public Collection<class_1322> method_6195() { return Collections.unmodifiableCollection(modifiers.values()); } // getModifiers
    public class_1322 method_6199(UUID id) { return modifiers.get(id); } // getModifier
    public void method_26835(class_1322 modifier) { // addTemporaryModifier
        if (modifiers.putIfAbsent(modifier.method_6189(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }
    public void method_26837(class_1322 modifier) { method_26835(modifier); } // addPersistentModifier (nothing is saved here)
    public void method_6200(UUID id) { modifiers.remove(id); } // removeModifier

    public double method_6194() { // getValue: base + additions, then * (1 + sum MULTIPLY_BASE), then * each (1 + MULTIPLY_TOTAL)
        double value = baseValue;
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6328) value += m.method_6186();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6330) result += value * m.method_6186();
        for (class_1322 m : modifiers.values()) if (m.method_6182() == class_1322.class_1323.field_6331) result *= 1.0 + m.method_6186();
        return attribute.method_6165(result);
    }
}
