// Stand-in for Minecraft's ItemUsageContext (yarn: net.minecraft.item.ItemUsageContext), plain: who uses which stack on which block.
package net.minecraft;

public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_2338 pos;

    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_2338 pos) {
        this.world = world; this.player = player; this.hand = hand; this.stack = stack; this.pos = pos;
    }

    /** The player uses the stack in that hand on the block at pos, in the player's world. */
    public class_1838(class_1657 player, class_1268 hand, class_2338 pos) { this(player.method_37908(), player, hand, player.method_5998(hand), pos); }

    public class_1657 method_8036() { return player; } // getPlayer
    public class_1799 method_8041() { return stack; } // getStack
    public class_1937 method_8045() { return world; } // getWorld
}
