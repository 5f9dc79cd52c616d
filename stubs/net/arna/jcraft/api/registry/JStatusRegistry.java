// Stand-in for JCraft's status effects, plain: knockdown (holds the entity on the ground) and daze (stun marker).
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_4081;
import net.minecraft.class_7924;

public final class JStatusRegistry {
    private JStatusRegistry() {}
    public static final DeferredRegister<class_1291> STATUSES = DeferredRegister.create("jcraft", class_7924.field_41208);
    public static final RegistrySupplier<class_1291> KNOCKDOWN = STATUSES.register("knockdown", () -> new Status(0x8B4513, true));
    public static final RegistrySupplier<class_1291> DAZED = STATUSES.register("dazed", () -> new Status(0xFFFF55, false));

    static final class Status extends class_1291 {
        private final boolean pinned;

        Status(int color, boolean pinned) { super(class_4081.field_18272, color); this.pinned = pinned; }

        @Override public boolean method_5552(int duration, int amplifier) { return pinned; }

        @Override public void method_5572(class_1309 entity, int amplifier) { // knocked down: no horizontal movement, pressed down
            var v = entity.method_18798();
            entity.method_18800(0, Math.min(v.field_1351, 0), 0);
        }
    }
}
