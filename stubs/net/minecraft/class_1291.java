// Stand-in for Minecraft's StatusEffect (yarn: net.minecraft.entity.effect.StatusEffect), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_1320, class_1322> modifiers = new LinkedHashMap<>();
    private String translationKey; // derived from the registry id

    protected class_1291(class_4081 category, int color) { this.category = category; this.color = color; }

    public boolean method_5552(int duration, int amplifier) { return false; } // canApplyUpdateEffect
    public void method_5572(class_1309 entity, int amplifier) {} // applyUpdateEffect


    public class_1291 method_5566(class_1320 attribute, String uuid, double amount, class_1322.class_1323 operation) { // addAttributeModifier
        modifiers.put(attribute, new class_1322(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    /** onApplied: puts this effect's modifiers (amount * (amplifier + 1)) on the entity's attribute instances. */
    public void method_5555(class_1309 entity, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            class_1324 inst = entity.method_5996(attribute);
            if (inst == null) return;
            inst.method_6200(m.method_6189());
            inst.method_26837(new class_1322(m.method_6189(), m.method_6185(), m.method_6186() * (amplifier + 1), m.method_6182()));
        });
    }
    /** onRemoved: takes this effect's modifiers off the entity's attribute instances. */
    public void method_5562(class_1309 entity, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            class_1324 inst = entity.method_5996(attribute);
            if (inst != null) inst.method_6200(m.method_6189());
        });
    }

    public String method_5567() { // getTranslationKey
        if (translationKey == null) {
            class_2960 id = class_1294.idOf(this);
            if (id == null) return "effect.unregistered";
            translationKey = "effect." + id.toString().replace(':', '.');
        }
        return translationKey;
    }
    @Override public String toString() { return method_5567(); }
}
