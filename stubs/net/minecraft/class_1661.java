// Stand-in for Minecraft's PlayerInventory (yarn: net.minecraft.entity.player.PlayerInventory), plain: only what the mod calls.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037); // main
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037); // armor
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037); // offHand
    public final class_1657 field_7546; // player
    public int field_7545; // selectedSlot
    private int changeCount;

    public class_1661(class_1657 player) { field_7546 = player; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; } // getMainHandStack
    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); } // size
    public class_1799 method_5438(int slot) { // getStack: main 0-35, armor 36-39, offhand 40
        // A slot past 40 throws here, where the game's getStack gives an empty stack for any slot
        // past the end of its lists.
        if (slot < 36) return field_7547.get(slot);
        if (slot < 40) return field_7548.get(slot - 36);
        return field_7544.get(slot - 40);
    }
    public void method_5447(int slot, class_1799 stack) { // setStack
        if (slot < 36) field_7547.set(slot, stack); else if (slot < 40) field_7548.set(slot - 36, stack); else field_7544.set(slot - 40, stack);
        method_5431();
    }
    public int method_7390(class_1799 stack) { // getOccupiedSlotWithRoomForStack: selected, offhand, then main
        if (fits(method_7391(), stack)) return field_7545;
        if (fits(field_7544.get(0), stack)) return 40;
        for (int i = 0; i < 36; i++) if (fits(field_7547.get(i), stack)) return i;
        return -1;
    }
    private static boolean fits(class_1799 have, class_1799 stack) {
        return !have.method_7960() && class_1799.method_31577(have, stack) && have.method_7946() && have.method_7947() < have.method_7914();
    }
    public int method_7376() { for (int i = 0; i < 36; i++) if (field_7547.get(i).method_7960()) return i; return -1; } // getEmptySlot

    /** insertStack: fills stacks of the same item first, then empty slots; the stack shrinks by what went in; true if all of it did. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        // There is no creative-mode rule here: the game counts a stack that finds no room as
        // inserted for a creative player, empties it and returns true.
        while (!stack.method_7960()) {
            int slot = method_7390(stack);
            if (slot >= 0) {
                class_1799 have = method_5438(slot);
                int n = Math.min(stack.method_7947(), have.method_7914() - have.method_7947());
                have.method_7933(n);
                stack.method_7934(n);
                continue;
            }
            slot = method_7376();
            if (slot < 0) break;
            int n = Math.min(stack.method_7947(), stack.method_7914());
            field_7547.set(slot, stack.method_7971(n));
        }
        method_5431();
        return stack.method_7960();
    }
    public void method_5431() { changeCount++; } // markDirty
}
