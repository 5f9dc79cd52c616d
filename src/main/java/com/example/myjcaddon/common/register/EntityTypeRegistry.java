/*
 * Registers eleven entity types under the "myjcaddon" namespace through one Architectury
 * DeferredRegister and supplies their attribute sets. Each entry wraps a class_1299.class_1300
 * builder chain in a supplier, so the type is built only when the register resolves it. The
 * RegistrySupplier field is the handle other code uses to reach that type. Every chain starts from
 * the entity's constructor and class_1311.field_17715, then calls method_17687 with two floats
 * and, in most cases, method_27299 and/or method_27300 with an int, before ending with method_5905
 * on the same string as the registry id. registerAttributes then ties attribute builders to ten of
 * these suppliers.
 */
package com.example.myjcaddon.common.register;

import com.example.myjcaddon.common.entity.mimic.MimicEntity;
import com.example.myjcaddon.common.stand.D4CLoveTrainEntity;
import com.example.myjcaddon.common.stand.ExampleStandEntity;
import com.example.myjcaddon.common.stand.FrostTravelerEntity;
import com.example.myjcaddon.common.stand.d4c.FlagEntity;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowCatcherEntity;
import com.example.myjcaddon.common.stand.rainbowcatcher.RainbowWaterProjectile;
import com.example.myjcaddon.common.stand.wonderofu.CalamityBugEntity;
import com.example.myjcaddon.common.stand.wonderofu.CalamityProjectileEntity;
import com.example.myjcaddon.common.stand.wonderofu.CarEntity;
import com.example.myjcaddon.common.stand.wonderofu.WonderOfUEntity;

import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_7924;

public class EntityTypeRegistry {

    /**
     * All RegistrySupplier fields below are added to this one register; the class_7924.field_41266
     * key selects which game registry it feeds.
     */
    public static final DeferredRegister<class_1299<?>> ENTITY_TYPES =
            DeferredRegister.create("myjcaddon", class_7924.field_41266);

    /**
     * This is the only entry with neither method_27299 nor method_27300 in its chain, so it keeps
     * the builder's defaults for both.
     */
    public static final RegistrySupplier<class_1299<ExampleStandEntity>> EXAMPLE_STAND =
            ENTITY_TYPES.register("example_stand", () ->
                    class_1299.class_1300.method_5903(ExampleStandEntity::new, class_1311.field_17715)
                            .method_17687(0.6f, 1.8f)
                            .method_5905("example_stand"));

    public static final RegistrySupplier<class_1299<WonderOfUEntity>> WONDER_OF_U =
            ENTITY_TYPES.register("wonder_of_u", () ->
                    class_1299.class_1300.method_5903(WonderOfUEntity::new, class_1311.field_17715)
                            .method_17687(0.6f, 1.8f).method_27299(12)
                            .method_5905("wonder_of_u"));

    /**
     * Gets the smallest method_17687 values here, 0.3f for each, plus method_27300(1) and no call
     * to method_27299.
     */
    public static final RegistrySupplier<class_1299<CalamityBugEntity>> CALAMITY_BUG =
            ENTITY_TYPES.register("calamity_bug", () ->
                    class_1299.class_1300.method_5903(CalamityBugEntity::new, class_1311.field_17715)
                            .method_17687(0.3f, 0.3f).method_27300(1)
                            .method_5905("calamity_bug"));

    public static final RegistrySupplier<class_1299<CalamityProjectileEntity>> CALAMITY_PROJECTILE =
            ENTITY_TYPES.register("calamity_projectile", () ->
                    class_1299.class_1300.method_5903(CalamityProjectileEntity::new, class_1311.field_17715)
                            .method_17687(1.0f, 1.0f).method_27300(1)
                            .method_5905("calamity_projectile"));

    /**
     * Passes 1.8f and 1.2f to method_17687, which makes it the only entry whose first float is
     * larger than its second; it also calls method_27300(3).
     */
    public static final RegistrySupplier<class_1299<CarEntity>> CAR =
            ENTITY_TYPES.register("car", () ->
                    class_1299.class_1300.method_5903(CarEntity::new, class_1311.field_17715)
                            .method_17687(1.8f, 1.2f).method_27300(3)
                            .method_5905("car"));

    /**
     * The id keeps the jcraft_ prefix, so any lookup by name uses jcraft_d4c_love_train and not
     * d4c_love_train.
     */
    public static final RegistrySupplier<class_1299<D4CLoveTrainEntity>> D4C_LOVE_TRAIN =
            ENTITY_TYPES.register("jcraft_d4c_love_train", () ->
                    class_1299.class_1300.method_5903(D4CLoveTrainEntity::new, class_1311.field_17715)
                            .method_17687(0.6f, 1.8f).method_27299(12)
                            .method_5905("jcraft_d4c_love_train"));

    /**
     * This is the only chain that calls method_19947, placed between method_27299(10) and
     * method_5905.
     */
    public static final RegistrySupplier<class_1299<FlagEntity>> FLAG =
            ENTITY_TYPES.register("flag", () ->
                    class_1299.class_1300.method_5903(FlagEntity::new, class_1311.field_17715)
                            .method_17687(0.5f, 1.5f).method_27299(10)
                            .method_19947()
                            .method_5905("flag"));

    public static final RegistrySupplier<class_1299<FrostTravelerEntity>> FROST_TRAVELER =
            ENTITY_TYPES.register("frost_traveler", () ->
                    class_1299.class_1300.method_5903(FrostTravelerEntity::new, class_1311.field_17715)
                            .method_17687(0.6f, 1.8f).method_27299(12)
                            .method_5905("frost_traveler"));

    public static final RegistrySupplier<class_1299<MimicEntity>> MIMIC =
            ENTITY_TYPES.register("mimic", () ->
                    class_1299.class_1300.method_5903(MimicEntity::new, class_1311.field_17715)
                            .method_17687(0.6f, 1.8f).method_27299(12)
                            .method_5905("mimic"));

    public static final RegistrySupplier<class_1299<RainbowCatcherEntity>> RAINBOW_CATCHER =
            ENTITY_TYPES.register("jcraft_rainbow_catcher", () ->
                    class_1299.class_1300.method_5903(RainbowCatcherEntity::new, class_1311.field_17715)
                            .method_17687(0.6f, 1.8f).method_27299(12)
                            .method_5905("jcraft_rainbow_catcher"));

    public static final RegistrySupplier<class_1299<RainbowWaterProjectile>> RAINBOW_WATER_PROJECTILE =
            ENTITY_TYPES.register("rainbow_water_projectile", () ->
                    class_1299.class_1300.<RainbowWaterProjectile>method_5903(RainbowWaterProjectile::new, class_1311.field_17715)
                            .method_17687(0.25f, 0.25f).method_27299(8).method_27300(1)
                            .method_5905("rainbow_water_projectile"));

    /**
     * Passes the RegistrySupplier handles rather than resolved types. Six entries share
     * class_1308::method_26828, four use their own createAttributes, and RAINBOW_WATER_PROJECTILE
     * gets no entry here.
     */
    public static void registerAttributes() {
        EntityAttributeRegistry.register(EXAMPLE_STAND, class_1308::method_26828);
        EntityAttributeRegistry.register(WONDER_OF_U, class_1308::method_26828);
        EntityAttributeRegistry.register(CALAMITY_BUG, CalamityBugEntity::createAttributes);
        EntityAttributeRegistry.register(CALAMITY_PROJECTILE, CalamityProjectileEntity::createAttributes);
        EntityAttributeRegistry.register(CAR, CarEntity::createAttributes);
        EntityAttributeRegistry.register(D4C_LOVE_TRAIN, class_1308::method_26828);
        EntityAttributeRegistry.register(FLAG, FlagEntity::createAttributes);
        EntityAttributeRegistry.register(FROST_TRAVELER, class_1308::method_26828);
        EntityAttributeRegistry.register(MIMIC, class_1308::method_26828);
        EntityAttributeRegistry.register(RAINBOW_CATCHER, class_1308::method_26828);
    }
}
