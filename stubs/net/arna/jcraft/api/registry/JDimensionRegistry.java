// Stand-in for JCraft's dimensions, plain: the key of the alternate universe (its world: JCraft.auWorld).
package net.arna.jcraft.api.registry;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class JDimensionRegistry {
    private JDimensionRegistry() {}
    public static final class_5321<class_1937> AU_DIMENSION_KEY =
            class_5321.method_29179(class_5321.<class_1937>method_29180(new class_2960("dimension")), new class_2960("jcraft", "au"));
}
