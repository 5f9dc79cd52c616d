// Stand-in for Minecraft's ItemCooldownManager (yarn: net.minecraft.entity.player.ItemCooldownManager), plain: only what the mod calls.
package net.minecraft;

import java.util.*;

public class class_1796 {
    private final Map<class_1792, int[]> cooldowns = new LinkedHashMap<>(); // item -> {startTick, endTick}
    private int tick;

    public boolean method_7904(class_1792 item) { return method_7905(item, 0.0F) > 0.0F; } // isCoolingDown
    public float method_7905(class_1792 item, float tickDelta) { // getCooldownProgress
        int[] e = cooldowns.get(item);
        if (e == null) return 0.0F;
        float total = e[1] - e[0], left = e[1] - (tick + tickDelta);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }
    public void method_7906(class_1792 item, int duration) { if (duration > 0) cooldowns.put(item, new int[]{tick, tick + duration}); else cooldowns.remove(item); } // set
    public void method_7903() { tick++; cooldowns.values().removeIf(e -> e[1] <= tick); } // update
    /** Host hook: ticks left per item still cooling down. */
    public Map<class_1792, Integer> remaining() {
        Map<class_1792, Integer> out = new LinkedHashMap<>();
        cooldowns.forEach((item, e) -> out.put(item, e[1] - tick));
        return out;
    }
}
