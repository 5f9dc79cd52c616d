// Stand-in for JCraft's stand-type registry, plain: the JCraft stands the mod names or checks, with their entity types.
package net.arna.jcraft.api.registry;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import java.util.List;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.entity.stand.CreamEntity;
import net.arna.jcraft.common.entity.stand.D4CEntity;
import net.arna.jcraft.common.entity.stand.ShadowTheWorldEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7924;

public final class JStandTypeRegistry {
    private JStandTypeRegistry() {}
    public static final StandType NONE = StandType.of(new class_2960("jcraft", "none"), null);

    public static final DeferredRegister<class_1299<?>> ENTITY_TYPES = DeferredRegister.create("jcraft", class_7924.field_41266);
    public static final RegistrySupplier<class_1299<ShadowTheWorldEntity>> SHADOW_THE_WORLD_ENTITY = ENTITY_TYPES.register("shadow_the_world",
            () -> class_1299.class_1300.method_5903(ShadowTheWorldEntity::new, class_1311.field_17715).method_17687(0.6f, 1.8f).method_5905("shadow_the_world"));
    public static final RegistrySupplier<class_1299<D4CEntity>> D4C_ENTITY = ENTITY_TYPES.register("d4c",
            () -> class_1299.class_1300.method_5903(D4CEntity::new, class_1311.field_17715).method_17687(0.6f, 1.8f).method_5905("d4c"));
    public static final RegistrySupplier<class_1299<CreamEntity>> CREAM_ENTITY = ENTITY_TYPES.register("cream",
            () -> class_1299.class_1300.method_5903(CreamEntity::new, class_1311.field_17715).method_17687(0.6f, 1.8f).method_5905("cream"));

    public static final DeferredRegister<StandType> STAND_TYPES = DeferredRegister.create("jcraft", JRegistries.STAND_TYPE_REGISTRY_KEY);
    public static final RegistrySupplier<StandType> SHADOW_THE_WORLD = stand("shadow_the_world", SHADOW_THE_WORLD_ENTITY, "Shadow the World", "Evil", "Shadow");
    public static final RegistrySupplier<StandType> D4C = stand("d4c", D4C_ENTITY, "D4C", "Love Train", "Manga");
    public static final RegistrySupplier<StandType> CREAM = stand("cream", CREAM_ENTITY, "Cream", "Void");

    private static RegistrySupplier<StandType> stand(String path, RegistrySupplier<? extends class_1299<?>> entity, String name, String... skins) {
        return STAND_TYPES.register(path, () -> {
            StandType type = StandType.of(new class_2960("jcraft", path), entity);
            List<class_2561> skinNames = java.util.Arrays.stream(skins).map(s -> (class_2561) class_2561.method_43470(s)).toList();
            type.setData(StandData.builder().info(StandInfo.of(class_2561.method_43470(name), skinNames))
                    .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON)).build());
            return type;
        });
    }
}
