// Stand-in for Minecraft's ThrownItemEntity (yarn: net.minecraft.entity.projectile.thrown.ThrownItemEntity), plain: only what the mod calls.
package net.minecraft;

public abstract class class_3857 extends class_1682 {
    private static final class_2940<class_1799> ITEM = class_2945.method_12791(class_3857.class, class_2943.ITEM_STACK);

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }
    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world) { super(type, x, y, z, world); }
    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) { super(type, owner, world); }

    @Override protected void method_5693() { field_6011.method_12784(ITEM, class_1799.field_8037); }
    protected abstract class_1792 method_16942(); // getDefaultItem
    /**
     * The thrown item is not written or read here; the game saves a non-empty stack under "Item".
     */
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); }
    @Override public void method_5749(class_2487 nbt) { super.method_5749(nbt); }
}
