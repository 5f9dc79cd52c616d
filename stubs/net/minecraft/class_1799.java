// Stand-in for Minecraft's ItemStack (yarn: net.minecraft.item.ItemStack), plain: item, count and NBT.
package net.minecraft;

import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0); // EMPTY
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) { this.item = item == null ? null : item.method_8389(); this.count = count; }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; } // isEmpty
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; } // getItem
    public boolean method_31574(class_1792 item) { return method_7909() == item; } // isOf
    public int method_7947() { return method_7960() ? 0 : count; } // getCount
    public void method_7939(int count) { if (this != field_8037) this.count = count; } // setCount
    public void method_7933(int n) { method_7939(count + n); } // increment
    public void method_7934(int n) { method_7939(count - n); } // decrement
    public int method_7914() { return method_7909().method_7882(); } // getMaxCount
    public boolean method_7946() { return method_7914() > 1; } // isStackable
    public class_1799 method_7971(int amount) { // split
        int n = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.method_7939(n);
        method_7934(n);
        return part;
    }
    public class_1799 method_7972() { // copy
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        if (nbt != null) c.nbt = nbt.method_10553();
        return c;
    }

    public boolean method_7985() { return !method_7960() && nbt != null && !nbt.method_33133(); } // hasNbt
    public class_2487 method_7969() { return nbt; } // getNbt
    public class_2487 method_7948() { if (nbt == null) nbt = new class_2487(); return nbt; } // getOrCreateNbt

    /** getName: the custom name (NBT display.Name, plain string) or the item's name. */
    public class_2561 method_7964() {
        // Reads display.Name as a plain string, where the game parses it as JSON text and falls
        // back to the item's name when parsing fails.
        if (nbt != null && nbt.method_10562("display").method_10545("Name")) return class_2561.method_43470(nbt.method_10562("display").method_10558("Name"));
        return method_7909().method_7864(this);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) { return a.method_7909() == b.method_7909() && Objects.equals(a.nbt, b.nbt); } // canCombine

    @Override public String toString() { return method_7947() + " " + method_7909(); }
}
