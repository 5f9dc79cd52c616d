// Stand-in for Minecraft's DamageSource (yarn: net.minecraft.entity.damage.DamageSource), plain: only what the mod calls.
package net.minecraft;

public class class_1282 {
    private final class_5321<Object> type;
    private final class_1297 source, attacker;

    public class_1282(class_5321<Object> type, class_1297 source, class_1297 attacker) { this.type = type; this.source = source; this.attacker = attacker; }
    public class_1282(class_5321<Object> type, class_1297 attacker) { this(type, attacker, attacker); }
    public class_1282(class_5321<Object> type) { this(type, null, null); }

    public class_1297 method_5529() { return attacker; } // getAttacker
    public boolean method_49708(class_5321<?> key) { return type.equals(key); } // isOf
    public boolean method_48789(class_6862<?> tag) { return class_8103.contains(tag, type); } // isIn
    public class_5321<Object> typeKey() { return type; }
    /**
     * Gives the path of the type id (in_fire), whereas Minecraft gives the type's message id,
     * which can differ (inFire).
     */
    public String method_5525() { return type.method_29177().method_12832(); } // getName
    @Override public String toString() { return "DamageSource (" + method_5525() + ")"; }
}
