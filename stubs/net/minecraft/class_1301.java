// Stand-in for Minecraft's EntityPredicates (yarn: net.minecraft.predicate.entity.EntityPredicates), plain: only what the mod calls.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1301 {
    private class_1301() {}

    public static final Predicate<class_1297> field_6157 = e -> e instanceof class_1309 && e.method_5805(); // VALID_LIVING_ENTITY
    public static final Predicate<class_1297> field_6156 = // EXCEPT_CREATIVE_OR_SPECTATOR
            e -> !(e instanceof class_1657 p) || !p.method_7325() && !p.method_7337();
    public static final Predicate<class_1297> field_6155 = e -> !e.method_7325(); // EXCEPT_SPECTATOR
}
