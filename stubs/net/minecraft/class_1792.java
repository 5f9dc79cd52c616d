// Stand-in for Minecraft's Item (yarn: net.minecraft.item.Item), plain: settings, name from its registry id, overridable use hooks.
package net.minecraft;

public class class_1792 implements class_1935 {
    private final int maxCount, maxDamage;
    private final class_1814 rarity;
    private final boolean fireproof;

    public class_1792(class_1793 settings) {
        maxCount = settings.maxCount; maxDamage = settings.maxDamage; rarity = settings.rarity; fireproof = settings.fireproof;
    }

    /** use: right-click in the air; by default passes with the held stack. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
    /** useOnBlock: right-click on a block; by default passes. */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    /** inventoryTick: called each tick for a stack in an entity's inventory. */

    @Override public class_1792 method_8389() { return this; }
    public int method_7882() { return maxCount; } // getMaxCount

    public class_2960 id() { return class_7923.field_41178.method_10221(this); }
    public String method_7876() { return "item." + id().method_12836() + "." + id().method_12832().replace('/', '.'); } // getTranslationKey
    public String method_7866(class_1799 stack) { return method_7876(); } // getTranslationKey(stack)
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); } // getName(stack)
    @Override public String toString() { return id().method_12832(); }

    // Stand-in for Item.Settings (yarn: net.minecraft.item.Item$Settings), plain.
    public static class class_1793 {
        int maxCount = 64, maxDamage;
        class_1814 rarity = class_1814.field_8906;
        boolean fireproof;

        public class_1793 method_7889(int maxCount) { // maxCount
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxCount = maxCount; return this;
        }
        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; } // rarity
        public class_1793 method_24359() { fireproof = true; return this; } // fireproof
    }
}
