// Stand-in for Minecraft's ItemGroup (yarn: net.minecraft.item.ItemGroup), plain: a creative tab whose entries callback collects its stacks in order.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public class class_1761 {
    private final class_7915 row;
    private final int column;
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private class_1799 icon;

    class_1761(class_7915 row, int column, class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.row = row; this.column = column; this.displayName = displayName; this.iconSupplier = icon; this.entryCollector = entryCollector;
    }

    public static class_7913 method_47307(class_7915 row, int column) { return new class_7913(row, column); } // create

    public class_2561 method_7737() { return displayName; } // getDisplayName

    /** getDisplayStacks: runs the entries callback and returns the stacks it added, in order. */
    public List<class_1799> method_47313() {
        List<class_1799> stacks = new ArrayList<>();
        entryCollector.accept(new class_8128(true), new class_7704() {
            @Override public void method_45420(class_1799 stack) {
                if (stack.method_7947() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
                for (class_1799 s : stacks) if (class_1799.method_31577(s, stack)) throw new IllegalStateException("Duplicate item in tab: " + stack);
                stacks.add(stack);
            }
        });
        return stacks;
    }

    // Stand-in for ItemGroup.Builder (yarn: net.minecraft.item.ItemGroup$Builder), plain.
    public static class class_7913 {
        private final class_7915 row;
        private final int column;
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, entries) -> {};

        public class_7913(class_7915 row, int column) { this.row = row; this.column = column; }

        public class_7913 method_47321(class_2561 name) { displayName = name; return this; } // displayName
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; } // icon
        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; } // entries
        public class_1761 method_47324() { return new class_1761(row, column, displayName, icon, entries); } // build
    }

    // Stand-in for ItemGroup.EntryCollector (yarn: net.minecraft.item.ItemGroup$Entries / EntryCollector), plain.
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    // Stand-in for ItemGroup.Entries (yarn: net.minecraft.item.ItemGroup$Entries), plain.
    public interface class_7704 {
        void method_45420(class_1799 stack); // add
        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); } // add
    }

    // Stand-in for ItemGroup.DisplayContext (yarn: net.minecraft.item.ItemGroup$DisplayContext), plain.
    public record class_8128(boolean hasPermissions) {}

    // Stand-in for ItemGroup.Row (yarn: net.minecraft.item.ItemGroup$Row), plain.
    public enum class_7915 { field_41049, field_41050 } // TOP, BOTTOM
}
