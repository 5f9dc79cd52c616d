// Stand-in for Minecraft's DamageSources (yarn: net.minecraft.entity.damage.DamageSources), plain: only what the mod calls.
package net.minecraft;

public class class_8109 {
    private final class_1282 generic = new class_1282(class_8111.GENERIC), magic = new class_1282(class_8111.field_42349),
            wither = new class_1282(class_8111.WITHER), outOfWorld = new class_1282(class_8111.OUT_OF_WORLD);

    public class_1282 method_48830() { return generic; } // generic
    public class_1282 method_48831() { return magic; } // magic
    public class_1282 wither() { return wither; }
    public class_1282 outOfWorld() { return outOfWorld; }
    public class_1282 method_48812(class_1309 attacker) { return new class_1282(class_8111.MOB_ATTACK, attacker); } // mobAttack
    public class_1282 method_48802(class_1657 attacker) { return new class_1282(class_8111.PLAYER_ATTACK, attacker); } // playerAttack
    public class_1282 method_48818(class_1297 attacker) { return new class_1282(class_8111.THORNS, attacker); } // thorns
    public class_1282 method_48819(class_1297 source, class_1297 attacker) { // explosion
        return new class_1282(attacker instanceof class_1657 ? class_8111.PLAYER_EXPLOSION : class_8111.EXPLOSION, source, attacker);
    }
    /** A source of any known type by id (e.g. "fall", "minecraft:magic"), caused by attacker (may be null); null for an unknown type. */
    public class_1282 create(String typeId, class_1297 attacker) {
        class_5321<Object> type = class_8111.byId(typeId);
        return type == null ? null : new class_1282(type, attacker);
    }
}
