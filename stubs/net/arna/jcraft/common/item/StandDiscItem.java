// Stand-in for JCraft's StandDiscItem, plain: a disc holding a stand id and skin in its NBT; using it gives that stand.
package net.arna.jcraft.common.item;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.stand.StandType;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class StandDiscItem extends class_1792 {
    public static final String STAND_ID = "StandID", SKIN = "Skin";

    public StandDiscItem(class_1792.class_1793 settings) { super(settings); }

    /** The stand type the disc holds, or null. */
    public static StandType getStandType(class_1799 stack) {
        if (stack == null || !stack.method_7985() || !(stack.method_7909() instanceof StandDiscItem)) return null;
        class_2487 nbt = stack.method_7969();
        if (!nbt.method_10545(STAND_ID)) return null;
        String id = nbt.method_10558(STAND_ID);
        return id.contains(":") ? StandType.byId(new class_2960(id)) : null;
    }

    public static int getSkin(class_1799 stack) {
        return stack.method_7985() && stack.method_7969().method_10545(SKIN) ? stack.method_7969().method_10550(SKIN) : 0;
    }

    public static class_1799 createDiscStack(StandType type, int skin) {
        class_1799 stack = new class_1799(JCraft.STAND_DISC.get());
        stack.method_7948().method_10582(STAND_ID, type.getId().toString());
        stack.method_7948().method_10569(SKIN, skin);
        return stack;
    }

    /** Using the disc gives its stand (and skin) and summons it; the disc is used up unless in creative. */
    @Override public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        StandType type = getStandType(stack);
        if (type == null) return class_1271.method_22430(stack);
        if (!world.method_8608()) {
            JCraft.giveStand(user, type, getSkin(stack));
            if (!user.method_7337()) stack.method_7934(1);
        }
        return class_1271.method_22427(stack);
    }
}
