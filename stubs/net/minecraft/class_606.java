// Stand-in for Minecraft's SkeletonEntityModel (yarn: net.minecraft.client.render.entity.model.SkeletonEntityModel), plain: a biped with thin limbs.
package net.minecraft;

public class class_606<T extends class_1308> extends class_572<T> {
    public class_606(class_630 root) { super(root); }

    public static class_5607 data() { return class_5607.method_32110(bipedData(2f, 12f), 64, 32); }
}
