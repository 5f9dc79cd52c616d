/*
 * Runs the offhand relic effects for players on the server, plus public hooks that react to hits.
 * tick is called once per server tick; it reads each player's offhand item and hands off to
 * helpers for buffs, auras, the heart timer and damage reactions. Per-player state lives in static
 * maps keyed by player UUID and persists across ticks. getRecentDamage only returns non-zero once
 * updateHealthBuffer, run from tick, has wrapped a player's 20-slot ring. detachOffhandRelic wipes
 * the heart and buffer state.
 */
package com.example.myjcaddon.common.relic;

import com.example.myjcaddon.common.register.ModItems;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

public final class RelicHandler {

    private RelicHandler() {}

    /** 每个玩家上一 tick 的生命值 */
    private static final Map<UUID, Float> previousHealth = new ConcurrentHashMap<>();
    /** 跳过下一次伤害检测（用于自身主动造成的额外伤害，防止递归） */
    private static final Set<UUID> skipNextDamageCheck = ConcurrentHashMap.newKeySet();

    private static int tickCounter = 0;

    /** 心脏生效期间的移速属性修改器 UUID */
    private static final UUID HEART_SPEED_UUID =
            UUID.fromString("b1b2c3d4-0002-0002-0002-000000000001");

    // ── 心脏 ──
    private static final Map<UUID, Integer> heartTimers = new ConcurrentHashMap<>();
    /**
     * Each ring holds the last 20 health readings, one per tick, and starts as zeros. bufferIndex
     * holds the next slot to write, which is also the oldest reading.
     */
    private static final Map<UUID, float[]> healthBuffer = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> bufferIndex = new ConcurrentHashMap<>();
    /**
     * handleHeart counts this down once per tick while the heart is held, so 600 ticks at 20 per
     * second gives 30 seconds.
     */
    private static final int HEART_DURATION = 600; // 30 秒

    public static void detachOffhandRelic(class_3222 player) {
        class_1799 offhand = player.method_6079();
        if (offhand.method_7960()) return;
        player.method_7328(offhand.method_7972(), false);
        player.method_5673(class_1304.field_6171, class_1799.field_8037);
        // 清理 Relic 状态
        UUID uuid = player.method_5667();
        heartTimers.remove(uuid);
        // Dropping the ring makes getRecentDamage read 0 until 20 fresh samples wrap it. Dropping
        // the timer gives a re-equipped heart a fresh 600-tick count.
        healthBuffer.remove(uuid);
        bufferIndex.remove(uuid);
        ensureSpeedAttribute(player, false);
    }

    /**
     * Steps run in a fixed order. handleDamageModifiers compares health against the value stored
     * on the previous call, and updateHealthBuffer runs last, so its sample already includes this
     * tick's extra damage and healing.
     */
    public static void tick(MinecraftServer server) {
        tickCounter++;
        for (class_3222 player : server.method_3760().method_14571()) {
            class_1799 offhand = player.method_6079();
            // Relics only count in the offhand. The right arm acts through the hit hooks instead.
            boolean hasFeet = offhand.method_31574(ModItems.RAIN_SISTER_FEET.get());
            boolean hasStomach = offhand.method_31574(ModItems.LIANGZI_STOMACH.get());
            boolean hasCorpse = offhand.method_31574(ModItems.NAILONG_CORPSE.get());
            boolean hasVocalCords = offhand.method_31574(ModItems.TAFFI_VOCAL_CORDS.get());
            boolean hasHeart = offhand.method_31574(ModItems.ZHANG_XUEFENG_HEART.get());
            boolean hasBrain = offhand.method_31574(ModItems.MA_GUOCHENG_BRAIN.get());
            boolean hasEars = offhand.method_31574(ModItems.SIX_SEVEN_EARS.get());
            boolean hasSpine = offhand.method_31574(ModItems.SUN_XIAOCHUAN_SPINE.get());

            // ── 双脚 ──
            if (hasFeet) {
                applyEffect(player, class_1294.field_5916, 100, 0);
                applyEffect(player, class_1294.field_5907, 100, 0);
            }

            // ── 胃 ──
            if (hasStomach) {
                applyEffect(player, class_1294.field_5909, 100, 0);
                applyEffect(player, class_1294.field_5911, 100, 0);
                // Feet and stomach both grant field_5907. When both are held, applyEffect skips
                // while 20 or more ticks remain, so only the first call refreshes it on a given
                // tick.
                applyEffect(player, class_1294.field_5907, 100, 0);
            }

            // ── 尸体 ──
            if (hasCorpse) {
                applyEffect(player, class_1294.field_5924, 100, 3);
            }
            // 胃：受到火焰伤害时回复
            // 尸体：受到伤害额外 50%
            // 脊椎：反伤 50%
            handleDamageModifiers(player, hasStomach, hasCorpse);

            // ── 声带 ──
            if (hasVocalCords && tickCounter % 40 == 0) {
                damageNearbyPlayers(player);
            }

            // ── 耳朵 ──
            handleEars(player, hasEars);

            // ── 脊椎 ──（反伤在 handleDamageModifiers 中处理）
            if (hasSpine) {
                applyEffect(player, class_1294.field_5909, 100, 1);
            }

            // ── 心脏 ──（伤害 ×3 通过事件处理）
            handleHeart(player, hasHeart);

            // ── 大脑 ──
            handleBrain(player, hasBrain);

            // ── 血量缓冲 ──
            updateHealthBuffer(player);
        }
    }

    public static void onAttackHit(class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player) {
            class_1799 offhand = player.method_6079();
            if (offhand.method_31574(ModItems.LIANGZI_STOMACH.get())) {
                // The push direction is target minus attacker with the vertical part zeroed, then
                // normalized and scaled to 0.8 sideways and 0.15 up. Attacker (0,64,0) and target
                // (3,64,4) give (0.6,0,0.8) and a push of (0.48,0.15,0.64). The length check skips
                // a flattened vector of zero.
                class_243 knockbackDir = target.method_19538().method_1020(attacker.method_19538()).method_18805(1, 0, 1);
                double length = knockbackDir.method_1033();
                if (length > 0) {
                    knockbackDir = knockbackDir.method_1029();
                    target.method_5762(knockbackDir.field_1352 * 0.8, 0.15, knockbackDir.field_1350 * 0.8);
                    target.field_6037 = true;
                }
            }
            // ── 右臂 ──（攻击者自身受伤并获得短暂减益）
            if (offhand.method_31574(ModItems.KOBE_RIGHT_ARM.get())) {
                player.method_5643(player.method_48923().method_48830(), 2.0f);
                player.method_6092(new class_1293(class_1294.field_5909, 20, 3, false, false, true));
            }
        }
    }

    /**
     * The factors multiply: an active heart plus the right arm turns 4 into 24. Non-player
     * attackers get the amount back unchanged.
     */
    public static float modifyDamage(class_1309 target, class_1309 attacker, float amount) {
        if (attacker instanceof class_1657 player) {
            class_1799 offhand = player.method_6079();
            if (offhand.method_31574(ModItems.ZHANG_XUEFENG_HEART.get()) && isHeartActive(player)) {
                amount *= 3.0f;
            }
            // ── 右臂 ──（伤害 ×2）
            if (offhand.method_31574(ModItems.KOBE_RIGHT_ARM.get())) {
                amount *= 2.0f;
            }
        }
        return amount;
    }

    // ── Fabric 伤害处理 ──
    /** 防递归：避免额外伤害再次触发自身 */
    private static final ThreadLocal<Boolean> inRelicDamage = ThreadLocal.withInitial(() -> false);

    /**
     * This never cancels damage. It always returns true and lands each bonus as a separate nested
     * hit with the same source. That nested hit re-enters here with the same attacker, so
     * inRelicDamage is set around it and the re-entry returns at once without adding bonuses
     * again.
     */
    public static boolean onFabricAllowDamage(class_1309 entity, class_1282 source, float amount) {
        if (inRelicDamage.get()) return true;

        if (source.method_5529() instanceof class_1657 attacker) {
            class_1799 offhand = attacker.method_6079();
            if (offhand.method_31574(ModItems.ZHANG_XUEFENG_HEART.get()) && isHeartActive(attacker)) {
                float bonus = amount * 2.0f;
                // The bonus is twice the incoming amount, so together with the original hit the
                // target takes three times as much. It is skipped for dead targets and when
                // field_6008 is above 10. Zeroing field_6008 before the bonus lets it through, and
                // zeroing it again leaves room for the original hit, which goes on after this
                // returns.
                if (bonus > 0 && entity.method_5805() && entity.field_6008 <= 10) {
                    inRelicDamage.set(true);
                    entity.field_6008 = 0;
                    entity.method_5643(source, bonus);
                    inRelicDamage.set(false);
                    entity.field_6008 = 0; // the original hit must not be stopped by the bonus hit's frames
                }
            }
            // ── 右臂 ──（额外 +100% 攻击伤害）
            if (offhand.method_31574(ModItems.KOBE_RIGHT_ARM.get())) {
                // Both bonuses use the original amount. With an active heart and the arm, a
                // 5-damage hit adds 10 and then 5, for 20 in total, unless the first bonus already
                // killed the target.
                float kobeBonus = amount;
                if (kobeBonus > 0 && entity.method_5805() && entity.field_6008 <= 10) {
                    inRelicDamage.set(true);
                    entity.field_6008 = 0;
                    entity.method_5643(source, kobeBonus);
                    inRelicDamage.set(false);
                    entity.field_6008 = 0; // the original hit must not be stopped by the bonus hit's frames
                }
                attacker.method_5643(attacker.method_48923().method_48830(), 2.0f); // 攻击者自身受到 2 点伤害
                attacker.method_6092(new class_1293(class_1294.field_5909, 20, 3, false, false, true));
            }
        }
        return true;
    }

    /** 获取玩家上一秒内的受击总伤害 */
    public static float getRecentDamage(class_3222 player) {
        UUID uuid = player.method_5667();
        float[] buffer = healthBuffer.get(uuid);
        Integer idx = bufferIndex.get(uuid);
        if (buffer == null || idx == null) return 0;
        // buffer[idx] is the slot the next write overwrites, i.e. health 20 ticks ago. The result
        // is the net drop since then, so healing in between lowers it. An unfilled zero slot
        // yields 0.
        float oldHealth = buffer[idx];
        return Math.max(0, oldHealth - player.method_6032());
    }

    private static boolean isHeartActive(class_1657 player) {
        return heartTimers.containsKey(player.method_5667());
    }

    // ── 心脏：持续 30s，耗尽后死亡 ──
    private static void handleHeart(class_3222 player, boolean hasHeart) {
        UUID uuid = player.method_5667();
        if (!hasHeart) {
            heartTimers.remove(uuid);
            ensureSpeedAttribute(player, false);
            return;
        }
        if (!heartTimers.containsKey(uuid)) {
            heartTimers.put(uuid, HEART_DURATION);
        }
        int timer = heartTimers.get(uuid);
        // Trace: the first held tick reads 600 and stores 599, and the 600th reads 1 and stores 0.
        // That gives 600 boosted ticks; the 601st deals Float.MAX_VALUE damage and clears the
        // entry. A heart still held restarts at 600 on the next tick.
        if (timer <= 0) {
            player.method_5643(player.method_48923().method_48831(), Float.MAX_VALUE);
            heartTimers.remove(uuid);
            ensureSpeedAttribute(player, false);
            return;
        }
        heartTimers.put(uuid, timer - 1);
        ensureSpeedAttribute(player, true);
    }

    // ── 耳朵：自身减益 + 周围生物效果 ──
    private static void handleEars(class_3222 player, boolean hasEars) {
        if (!hasEars) return;
        applyEffect(player, class_1294.field_5919, 100, 0);
        // Every 40 ticks, each living entity within 20 blocks except the holder gets 60 ticks of
        // field_5912. Because 60 outlasts the 40-tick gap, the effect stays on while they remain
        // in range.
        if (tickCounter % 40 == 0) {
            class_238 box = player.method_5829().method_1014(20);
            for (class_1309 entity : player.method_37908().method_18467(class_1309.class, box)) {
                if (entity == player) continue;
                entity.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
            }
        }
    }

    // ── 大脑 ──
    private static void handleBrain(class_3222 player, boolean hasBrain) {
        if (!hasBrain) return;
        if (tickCounter % 20 == 0) {
            class_238 box = player.method_5829().method_1014(10);
            for (class_1657 nearby : player.method_37908().method_18467(class_1657.class, box)) {
                if (nearby == player || nearby.method_7325()) continue;
                nearby.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
            }
        }
        // The 1-point drain every 20 ticks only fires while health is above 1, so this step stops
        // once health reaches 1 or less.
        if (tickCounter % 20 == 0 && player.method_6032() > 1.0f) {
            player.method_5643(player.method_48923().method_48830(), 1.0f);
        }
    }

    /**
     * The reading is written at the index, which then advances modulo 20, so after slot 19 the
     * next write lands in slot 0.
     */
    private static void updateHealthBuffer(class_3222 player) {
        UUID uuid = player.method_5667();
        float[] buffer = healthBuffer.computeIfAbsent(uuid, k -> new float[20]);
        int idx = bufferIndex.computeIfAbsent(uuid, k -> 0);
        buffer[idx] = player.method_6032();
        bufferIndex.put(uuid, (idx + 1) % 20);
    }

    // ── 心脏：生效期间的移速加成（属性修改器） ──
    private static void ensureSpeedAttribute(class_3222 player, boolean shouldHave) {
        class_1324 inst = player.method_5996(class_5134.field_23719);
        if (inst == null) return;
        // The fixed UUID makes repeated per-tick calls idempotent: the modifier is added only when
        // absent and removed only when present, so it never stacks.
        class_1322 existing = inst.method_6199(HEART_SPEED_UUID);
        if (shouldHave && existing == null) {
            inst.method_26837(new class_1322(HEART_SPEED_UUID, "Nian Zhang Shi", 2.0, class_1322.class_1323.field_6331));
        } else if (!shouldHave && existing != null) {
            inst.method_6200(HEART_SPEED_UUID);
        }
    }

    /**
     * The effect is re-added for 100 ticks only when it is absent or has under 20 ticks left. It
     * therefore stays on while the relic is held and runs out within 100 ticks of removal.
     */
    private static void applyEffect(class_3222 player, class_1291 effect, int duration, int amplifier) {
        class_1293 current = player.method_6112(effect);
        if (current == null || current.method_5584() < 20) {
            player.method_6092(new class_1293(effect, duration, amplifier, false, false, true));
        }
    }

    /** 尸体/胃/脊椎 — 受伤后的额外伤害、回复与反伤 */
    private static void handleDamageModifiers(class_3222 player, boolean hasStomach, boolean hasCorpse) {
        UUID uuid = player.method_5667();
        // When the corpse dealt extra damage on the previous call, this call only re-records
        // health and applies no reaction.
        if (skipNextDamageCheck.contains(uuid)) {
            skipNextDamageCheck.remove(uuid);
            previousHealth.put(uuid, player.method_6032());
            return;
        }
        // Damage is inferred from the health drop between calls rather than from events, so any
        // loss counts, including the brain drain. A player seen for the first time falls back to
        // current health and shows no drop.
        float prevHealth = previousHealth.getOrDefault(uuid, player.method_6032());
        float currentHealth = player.method_6032();
        if (currentHealth < prevHealth) {
            // Example: 20 down to 14 is 6 taken. The corpse adds 3 more, a fire source heals 5.4
            // with the stomach, and the spine sends 3 back to a living attacker.
            float damageTaken = prevHealth - currentHealth;
            // 尸体：受到伤害额外 +50%
            if (hasCorpse) {
                float extraDamage = damageTaken * 0.5f;
                if (extraDamage > 0 && player.method_6032() > 0) {
                    skipNextDamageCheck.add(uuid);
                    player.field_6008 = 0; // the hit that was just taken must not stop the extra damage
                    player.method_5643(player.method_48923().method_48830(), extraDamage);
                }
            }
            // 胃：受到火焰伤害时回复 90%
            if (hasStomach) {
                class_1282 lastSource = player.method_6081();
                if (lastSource != null && lastSource.method_48789(class_8103.field_42246)) {
                    player.method_6025(damageTaken * 0.9f);
                }
            }
            // 脊椎：反伤 50%
            boolean hasSpine = player.method_6079().method_31574(ModItems.SUN_XIAOCHUAN_SPINE.get());
            if (hasSpine) {
                class_1282 lastSource = player.method_6081();
                if (lastSource != null && lastSource.method_5529() instanceof class_1309 attacker) {
                    float reflectDamage = damageTaken * 0.5f;
                    if (reflectDamage > 0 && attacker.method_5805()) {
                        attacker.field_6008 = 0;
                        // The reflected hit uses a source built from the holder. The attacker's
                        // field_6008 is zeroed first so it does not block that hit.
                        attacker.method_5643(player.method_48923().method_48818(player), reflectDamage);
                    }
                }
            }
        }
        previousHealth.put(uuid, player.method_6032());
    }

    /** 声带 — 范围伤害 */
    private static void damageNearbyPlayers(class_3222 caster) {
        class_243 center = caster.method_19538();
        // The box reaches 3 blocks each way from the caster. The caster and players for which
        // method_7325 or method_7337 holds are skipped.
        class_238 box = new class_238(center.field_1352 - 3, center.field_1351 - 3, center.field_1350 - 3,
                center.field_1352 + 3, center.field_1351 + 3, center.field_1350 + 3);
        List<class_1657> nearby = caster.method_37908().method_18467(class_1657.class, box);
        for (class_1657 target : nearby) {
            if (target == caster || target.method_7325() || target.method_7337()) continue;
            target.method_5643(caster.method_48923().method_48831(), 2.0f);
        }
    }
}
