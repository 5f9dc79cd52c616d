// Stand-in for Minecraft's MobEntity (yarn: net.minecraft.entity.mob.MobEntity), plain: only what the mod calls.
package net.minecraft;

import java.util.EnumMap;

public abstract class class_1308 extends class_1309 implements class_8152 {
    protected class_1408 field_6189; // navigation
    private class_1309 target;
    private boolean persistent, aiDisabled;
    private final EnumMap<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        field_6189 = method_5965(world);
        if (world != null && !world.method_8608()) method_5959();
    }

    public static class_5132.class_5133 method_26828() { // createMobAttributes
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0).method_26867(class_5134.field_23722);
    }
    @Override protected class_5132.class_5133 hostDefaultAttributes() { return method_26828(); }

    protected void method_5959() {} // initGoals
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); } // createNavigation

    @Override public class_1309 method_5968() { return target; } // getTarget
    public void method_5980(class_1309 target) { this.target = target; } // setTarget
    public void method_5971() { persistent = true; } // setPersistent
    public void method_5977(boolean disabled) { aiDisabled = disabled; } // setAiDisabled
    /**
     * Penalties are only stored and change nothing here, as there is no path finding; Minecraft's
     * navigation weighs them.
     */
    public void method_5941(class_7 type, float penalty) { pathfindingPenalties.put(type, penalty); } // setPathfindingPenalty
    protected boolean method_23734() { return false; } // isDisallowedInPeaceful

    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) { // interact
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; } // interactMob

    /** A mob without AI stays where it is (no gravity, no knockback), as the game's NoAI mobs do. */
    @Override protected void hostMovement() {
        if (aiDisabled) { method_18799(class_243.field_1353); return; }
        super.hostMovement();
    }
    @Override public void method_5652(class_2487 nbt) { super.method_5652(nbt); nbt.method_10556("PersistenceRequired", persistent); nbt.method_10556("NoAI", aiDisabled); }
    @Override public void method_5749(class_2487 nbt) { super.method_5749(nbt); persistent = nbt.method_10577("PersistenceRequired"); aiDisabled = nbt.method_10577("NoAI"); }
}
