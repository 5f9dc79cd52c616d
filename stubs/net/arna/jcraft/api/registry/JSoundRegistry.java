// Stand-in for JCraft's sounds, plain: the JCraft sound events the mod plays, registered under jcraft ids.
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;

public final class JSoundRegistry {
    private JSoundRegistry() {}
    public static final DeferredRegister<class_3414> SOUNDS = DeferredRegister.create("jcraft", class_7924.field_41225);
    public static final RegistrySupplier<class_3414> IMPACT_1 = sound("impact_1"), SC_POKE = sound("sc_poke"),
            SC_BARRAGE = sound("sc_barrage"), D4C_BARRAGE = sound("d4c_barrage"), D4C_COUNTER = sound("d4c_counter"),
            STAND_SUMMON = sound("stand_summon"), TIME_STOP = sound("time_stop"), CREAM_VOID = sound("cream_void");

    private static RegistrySupplier<class_3414> sound(String name) {
        return SOUNDS.register(name, () -> class_3414.method_47908(new class_2960("jcraft", name)));
    }
}
