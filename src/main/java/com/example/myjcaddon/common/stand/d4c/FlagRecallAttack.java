/*
 * Two-step return move for D4CBaseEntity stands, with state kept per user UUID in the static FLAGS
 * map. A first handleActivation spawns a FlagEntity at the user, records the position, the expiry
 * tick and the flag's UUID, and sets the SPECIAL1 cooldown to 0. A second activation before expiry
 * moves the user back, removes the flag and the entry, and sets a 200-tick cooldown.
 * cleanupExpired drops entries past expiry and gives owners it can find the same cooldown, while
 * clearPlayer drops an entry outright. processTarget is empty, so the move applies nothing to
 * targets.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.stand.D4CBaseEntity;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.NonNull;

import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.enums.BlockableType;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public final class FlagRecallAttack extends AbstractSimpleAttack<FlagRecallAttack, D4CBaseEntity> {

    private static final int FLAG_DURATION = 70;

    /**
     * expiryTick is the placement tick plus FLAG_DURATION. A flag placed at tick 1000 stays
     * recallable through tick 1070 inclusive, since handleActivation accepts currentTick <=
     * expiryTick and cleanupExpired removes an entry only when currentTick > expiryTick.
     */
    static final class FlagData {
        final class_243 position;
        final int expiryTick;
        final UUID flagEntityUuid;

        FlagData(class_243 pos, int tick, UUID entityUuid) {
            this.position = pos;
            this.expiryTick = tick + FLAG_DURATION;
            this.flagEntityUuid = entityUuid;
        }
    }

    /**
     * Static and keyed by the user's UUID, so all stands share it, each user has at most one
     * entry, and every copy of the move sees the same flags.
     */
    private static final Map<UUID, FlagData> FLAGS = new ConcurrentHashMap<>();

    private static final int NORMAL_CD = 160;
    private static final int RECALL_CD = 200;

    public FlagRecallAttack(final int cooldown, final int windup, final int duration, final float moveDistance, final float damage, final int stun, final float hitboxSize, final float knockback, final float offset) {
        super(cooldown, windup, duration, moveDistance, damage, stun, hitboxSize, knockback, offset);
        withBlockableType(BlockableType.NON_BLOCKABLE);
        withInfo(class_2561.method_43471("move.myjcaddon.d4c.special1"), class_2561.method_43471("move.myjcaddon.d4c.special1.desc"));
    }

    @Override @NonNull
    public MoveType<FlagRecallAttack> getMoveType() {
        return Type.INSTANCE;
    }

    @Override
    protected void processTarget(D4CBaseEntity attacker, class_1309 target, class_243 kbVec, class_1282 source) {
    }

    public static boolean handleActivation(D4CBaseEntity attacker, class_1309 user) {
        // Returns false when method_8608 is true. Otherwise the result tells whether this call was
        // a recall (true) or a placement (false).
        if (attacker.method_37908().method_8608()) return false;

        class_3218 serverLevel = (class_3218) attacker.method_37908();
        // This is the same server tick counter that cleanupExpired reads, so both compare against
        // expiryTick on one clock.
        int currentTick = serverLevel.method_8503().method_3780();
        UUID uuid = user.method_5667();

        FlagData existing = FLAGS.get(uuid);

        // A live flag exists: teleport back to it and remove it
        if (existing != null && currentTick <= existing.expiryTick) {
            class_243 flagPos = existing.position;
            user.method_5859(flagPos.field_1352, flagPos.field_1351, flagPos.field_1350);

            // The UUID is null when spawning failed. Lookup errors are swallowed so the move back
            // and the cooldown still happen.
            if (existing.flagEntityUuid != null) {
                try {
                    class_1297 flagEntity = serverLevel.method_14190(existing.flagEntityUuid);
                    if (flagEntity != null) {
                        flagEntity.method_31472();
                    }
                } catch (Exception ignored) {}
            }

            serverLevel.method_14199(class_2398.field_11214, flagPos.field_1352, flagPos.field_1351 + 1.0, flagPos.field_1350, 50, 0.5, 1.0, 0.5, 0.5);
            serverLevel.method_14199(class_2398.field_23190, user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 30, 0.5, 1.0, 0.5, 0.5);

            // Removing the entry makes the next activation place a new flag. The cooldown is then
            // set to RECALL_CD.
            FLAGS.remove(uuid);
            JComponentPlatformUtils.getCooldowns(user).setCooldown(MoveClass.SPECIAL1.getDefaultCooldownType(), RECALL_CD);
            return true;
        } else {
            // If spawning throws or method_5883 returns null, the entry is still stored with a
            // null flag UUID, so the recall works without a visible flag.
            UUID flagEntityUuid = null;
            try {
                FlagEntity flag = EntityTypeRegistry.FLAG.get().method_5883(serverLevel);
                if (flag != null) {
                    flag.method_5814(user.method_23317(), user.method_23318(), user.method_23321());
                    flag.method_36456(user.method_36454());
                    flag.method_36457(0.0f);
                    serverLevel.method_8649(flag);
                    flagEntityUuid = flag.method_5667();
                }
            } catch (Exception e) {
                System.err.println("[D4C] Flag entity spawn failed: " + e.getMessage());
                e.printStackTrace();
            }

            // The stored position is the user's own from method_19538, not the flag entity's,
            // together with currentTick, from which FlagData derives the expiry.
            FLAGS.put(uuid, new FlagData(user.method_19538(), currentTick, flagEntityUuid));
            serverLevel.method_14199(class_2398.field_11207, user.method_23317(), user.method_23318() + 0.5, user.method_23321(), 15, 0.1, 0.3, 0.1, 0.05);
            serverLevel.method_14199(class_2398.field_17909, user.method_23317(), user.method_23318() + 0.5, user.method_23321(), 3, 0.2, 0.2, 0.2, 0.0);
            // No cooldown after placing, so the flag can be recalled right away
            JComponentPlatformUtils.getCooldowns(user).setCooldown(MoveClass.SPECIAL1.getDefaultCooldownType(), 0);
            return false;
        }
    }

    public static void cleanupExpired(MinecraftServer server) {
        int currentTick = server.method_3780();
        Iterator<Map.Entry<UUID, FlagData>> iter = FLAGS.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<UUID, FlagData> entry = iter.next();
            // Uses strictly greater, matching the <= check in handleActivation, so an entry
            // survives its exact expiry tick.
            if (currentTick > entry.getValue().expiryTick) {
                class_3222 player = server.method_3760().method_14602(entry.getKey());
                if (player != null) {
                    // Letting a flag expire costs the same RECALL_CD as using it. If the player
                    // list returns null for the UUID, the entry is still removed but no cooldown
                    // is set.
                    JComponentPlatformUtils.getCooldowns(player).setCooldown(MoveClass.SPECIAL1.getDefaultCooldownType(), RECALL_CD);
                }
                iter.remove();
            }
        }
    }

    /**
     * Drops only the map entry. Any spawned FlagEntity stays until its own MAX_AGE.
     */
    public static void clearPlayer(UUID uuid) {
        FLAGS.remove(uuid);
    }

    @Override
    protected @NonNull FlagRecallAttack getThis() {
        return this;
    }

    @Override @NonNull
    public FlagRecallAttack copy() {
        // The copy carries all nine attack values plus copyExtras. Flag state is not per instance,
        // so it is shared with the original.
        return copyExtras(new FlagRecallAttack(getCooldown(), getWindup(), getDuration(), getMoveDistance(), getDamage(), getStun(), getHitboxSize(), getKnockback(), getOffset()));
    }

    public static class Type extends AbstractSimpleAttack.Type<FlagRecallAttack> {
        public static final Type INSTANCE = new Type();

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<FlagRecallAttack>, FlagRecallAttack> buildCodec(final RecordCodecBuilder.Instance<FlagRecallAttack> instance) {
            return attackDefault(instance, FlagRecallAttack::new);
        }
    }
}
