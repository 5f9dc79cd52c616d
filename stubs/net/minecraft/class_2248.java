// Stand-in for Minecraft's Block (yarn: net.minecraft.block.Block), plain: settings, one default state, its item.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    class_1792 item; // set by the BlockItem made for it

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return defaultState; } // getDefaultState
    @Override public class_1792 method_8389() { return item != null ? item : class_1802.field_8162; } // asItem
    public String method_9539() { class_2960 id = class_7923.field_41175.method_10221(this); return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.'); } // getTranslationKey
    public boolean dropsNothing() { return settings.dropsNothing; }

    /** dropStack: spawns the stack as an item entity at the block's position (server side only, like the game). */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.method_8608() || stack.method_7960()) return;
        double x = pos.method_10263() + 0.5, y = pos.method_10264() + 0.25, z = pos.method_10260() + 0.5;
        world.method_8649(new class_1542(world, x, y, z, stack));
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
