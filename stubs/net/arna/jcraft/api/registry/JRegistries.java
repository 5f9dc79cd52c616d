// Stand-in for JCraft's registry keys, plain: the keys of the stand-type and move-type registries.
package net.arna.jcraft.api.registry;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class JRegistries {
    private JRegistries() {}
    public static final class_5321<class_2378<StandType>> STAND_TYPE_REGISTRY_KEY = class_5321.method_29180(new class_2960("jcraft", "stand_type"));
    public static final class_5321<class_2378<MoveType<?>>> MOVE_TYPE_REGISTRY_KEY = class_5321.method_29180(new class_2960("jcraft", "move_type"));
}
