// Stand-in for Minecraft's ItemEntity (yarn: net.minecraft.entity.ItemEntity), plain: only what the mod calls.
package net.minecraft;

public class class_1542 extends class_1297 {
    private static final class_2940<class_1799> STACK = class_2945.method_12791(class_1542.class, class_2943.ITEM_STACK);
    private int pickupDelay;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_6979(stack);
        method_18800(field_5974.method_43058() * 0.2 - 0.1, 0.2, field_5974.method_43058() * 0.2 - 0.1);
    }

    @Override protected void method_5693() { field_6011.method_12784(STACK, class_1799.field_8037); }
    public class_1799 method_6983() { return field_6011.method_12789(STACK); } // getStack
    public void method_6979(class_1799 stack) { field_6011.method_12778(STACK, stack); } // setStack
    public boolean method_6977() { return pickupDelay > 0; } // cannotPickup
    public void method_6982(int ticks) { pickupDelay = ticks; } // setPickupDelay

    @Override public void method_5773() {
        if (method_6983().method_7960()) { method_31472(); return; }
        super.method_5773();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        // Despawning uses the entity's own age, so there is no never-despawn value, and stacks
        // never merge with nearby ones as Minecraft's do.
        if (field_6012 >= 6000 && !method_37908().method_8608()) method_31472();
    }
    @Override public class_2561 method_5477() { class_2561 c = method_5797(); return c != null ? c : method_6983().method_7964(); }
    /**
     * Only PickupDelay is saved; Minecraft also saves the stack as Item, along with age and
     * health.
     */
    @Override protected void method_5652(class_2487 nbt) { nbt.method_10569("PickupDelay", pickupDelay); }
    @Override protected void method_5749(class_2487 nbt) { pickupDelay = nbt.method_10550("PickupDelay"); }
}
