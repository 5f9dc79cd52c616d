/*
 * Drives the server-side effects of the sacred remains. A pass per tick over online players grants
 * the head, syncs attribute modifiers, refreshes regeneration and glowing, keeps one floating
 * armor stand per equipped remain, and finally checks for the Love Train evolution. Equipped state
 * comes from RemainTracker. This class adds a map of floating stand entity ids, a set of players
 * whose head was detached, and a tick counter that paces glowing and stand rotation. Death hooks
 * move or drop remains, and two damage hooks add arm and leg effects, guarded by a thread-local
 * flag against re-entry.
 */
package com.example.myjcaddon.common.saint;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.StandTypeRegistry;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

/**
 * 圣遗物核心处理器.
 *
 * 负责:
 * - 定时更新: 属性修改、再生、发光、漂浮、进化检测
 * - 怪物掉落: 持有替身的怪物死亡时 5% 概率掉落圣遗物
 * - 玩家死亡: 清理漂浮盔甲架 + 属性 + 圣遗物转移给击杀者或掉落
 */
public final class RemainHandler {
    private RemainHandler() {}

    // ── 属性修改 UUID ──
    private static final UUID LEFT_LEG_SPEED_UUID = UUID.fromString("a1b2c3d4-0001-0001-0001-000000000001");
    /**
     * Fixed UUIDs let ensureAttribute find, add and remove its own modifier on later ticks; torso
     * and spine both touch max health, so they need two distinct UUIDs.
     */
    private static final UUID TORSO_HEALTH_UUID = UUID.fromString("a1b2c3d4-0001-0001-0001-000000000002");
    private static final UUID SPINE_KNOCKBACK_UUID = UUID.fromString("a1b2c3d4-0001-0001-0001-000000000004");
    private static final UUID SPINE_HEALTH_UUID = UUID.fromString("a1b2c3d4-0001-0001-0001-000000000005");

    // ── 漂浮盔甲架追踪 (服务端, 玩家UUID → (类型 → entityId)) ──
    private static final Map<UUID, Map<SacredRemainType, Integer>> floatingStands = new ConcurrentHashMap<>();

    // ── 头部脱落追踪 (服务端, 已脱落头部的玩家 UUID 集合) ──
    // 脱落后玩家仍持有其他圣遗物，不应被 autoGrantHead 自动恢复头部
    private static final Set<UUID> headDetached = ConcurrentHashMap.newKeySet();

    /**
     * Rises by one per tick call and is never reset; glowing fires on multiples of 40 and stands
     * turn 0.03 rad per count. If it overflows and goes negative, only the rotation phase changes,
     * and the modulo check still hits zero every 40 counts.
     */
    private static int tickCounter = 0;

    // ═══════════════════════════════════════════════
    //   定时更新
    // ═══════════════════════════════════════════════

    public static void tick(MinecraftServer server) {
        tickCounter++;

        for (class_3222 player : server.method_3760().method_14571()) {
            EnumSet<SacredRemainType> remains = RemainTracker.getAll(player);

            // 如果所有圣遗物都已卸下，清除头部脱落标记
            if (remains.isEmpty()) {
                // Clearing the mark here means that once every remain is unequipped, the head can
                // be auto-granted again the next time any remain is equipped.
                headDetached.remove(player.method_5667());
            }

            // 如果有任意其他圣遗物但没有头部，自动获得头部 (除非头颅已脱落)
            autoGrantHead(player, remains);

            // Fetched again so the later steps see HEAD if autoGrantHead has just added it.
            remains = RemainTracker.getAll(player); // 刷新

            updateAttributes(player, remains);
            applyRegeneration(player, remains);
            applyGlowing(player, remains);
            updateFloatingItems(player, remains);
            // Runs last because a successful evolution unequips every remain and removes the
            // stands that updateFloatingItems placed this same tick.
            checkEvolution(player, remains);
        }

        // 清理离线玩家的漂浮盔甲架追踪
        cleanupDisconnectedPlayers(server);
    }

    // ═══════════════════════════════════════════════
    //   怪物掉落 (5% 概率)
    // ═══════════════════════════════════════════════

    /**
     * 怪物死亡时调用 — 持有替身的怪物 5% 概率掉落随机圣遗物.
     */
    public static void onMobDeath(class_1309 mob, class_1282 source) {
        // Players are excluded so their remains follow the onPlayerDeath rules instead of this
        // random drop.
        if (mob instanceof class_1657) return; // 跳过玩家

        // 在客户端跳过 (掉落需要在服务端)
        if (mob.method_37908().method_8608()) return;

        // 仅持有替身的怪物死亡才触发掉落
        StandEntity<?, ?> stand = JUtils.getStand(mob);
        // Mobs without a stand never drop anything, however they died.
        if (stand == null) return;

        // One roll per qualifying death: nextDouble lies in [0,1), so values below 0.05 give 5%,
        // then a uniform pick among eight types gives 0.625% for each type.
        if (ThreadLocalRandom.current().nextDouble() < 0.05) {
            SacredRemainType[] droppable = getDroppableTypes();
            SacredRemainType type = droppable[ThreadLocalRandom.current().nextInt(droppable.length)];
            // Exactly one item of the chosen type is spawned at the mob's block position.
            class_2248.method_9577(mob.method_37908(), mob.method_24515(), new class_1799(getItemForType(type)));
        }
    }

    // ═══════════════════════════════════════════════
    //   玩家死亡
    // ═══════════════════════════════════════════════

    /**
     * 玩家死亡时调用.
     *
     * - 圣遗物转移给击杀者 (击杀者已有的掉落在其位置)，非玩家击杀时掉落在死者位置
     * - 移除所有漂浮盔甲架
     * - 清除身体部件属性修改
     */
    public static void onPlayerDeath(class_3222 player, class_1282 source) {
        // Nothing below runs for a player holding no remains, so such a death changes none of this
        // handler's state.
        EnumSet<SacredRemainType> remains = RemainTracker.getAll(player);
        if (remains.isEmpty()) return;

        // 1. 清除所有圣遗物追踪
        RemainTracker.clear(player);

        // 2. 移除所有漂浮盔甲架
        removeAllFloatingStands(player);

        // 3. 清除头部脱落标记
        headDetached.remove(player.method_5667());

        // 4. 清除属性修改
        ensureAttribute(player, class_5134.field_23719, LEFT_LEG_SPEED_UUID, 0.0, class_1322.class_1323.field_6331, false);
        // With shouldHave false each modifier is removed by UUID if present; the amount and
        // operation arguments play no part on that path.
        ensureAttribute(player, class_5134.field_23716, TORSO_HEALTH_UUID, 0.0, class_1322.class_1323.field_6328, false);
        ensureAttribute(player, class_5134.field_23718, SPINE_KNOCKBACK_UUID, 0.0, class_1322.class_1323.field_6328, false);
        ensureAttribute(player, class_5134.field_23716, SPINE_HEALTH_UUID, 0.0, class_1322.class_1323.field_6328, false);

        // 5. 检查击杀者是否为玩家
        if (source.method_5529() instanceof class_3222 killer) {
            // remains still refers to the victim's former set after clear dropped it from the
            // tracker, so it can still be iterated here.
            for (SacredRemainType type : remains) {
                // Duplicates go to the ground by the killer instead: if the victim held HEAD and
                // TORSO and the killer already had HEAD, the killer gains TORSO and a HEAD item
                // drops at the killer.
                if (!RemainTracker.has(killer, type)) {
                    RemainTracker.equip(killer, type);
                } else {
                    class_2248.method_9577(
                            killer.method_37908(), killer.method_24515(), new class_1799(getItemForType(type)));
                }
            }
        } else {
            // 非玩家击杀 — 掉落到死者位置
            for (SacredRemainType type : remains) {
                // Any death whose source entity is not a server player ends here, including a kill
                // credited to a stand entity.
                class_2248.method_9577(
                        player.method_37908(), player.method_24515(), new class_1799(getItemForType(type)));
            }
        }
    }

    // ═══════════════════════════════════════════════
    //   伤害修改 (供 Mixin 调用)
    // ═══════════════════════════════════════════════

    /**
     * 防重入标记 — 手臂/右腿效果通过 hurt() 重新造成伤害，
     * 递归中再次调用 Mixin 时需要跳过，否则会无限递归导致栈溢出 StackOverflowError。
     */
    private static final ThreadLocal<Boolean> inRemainDamage = ThreadLocal.withInitial(() -> false);

    /**
     * 计算修改后的伤害值 (供 Mixin 在赋值前调用).
     */
    public static float modifyDamage(class_1309 target, class_1282 source, float amount) {
        // 已经处于额外伤害递归中 — 跳过所有修改
        if (inRemainDamage.get()) return amount;
        // 右腿: 摔落伤害减半
        if (source.method_48789(class_8103.field_42250) && target instanceof class_1657 player) {
            // Halving is multiplicative and happens before the attacker bonuses, so those are
            // added to the already halved amount.
            if (RemainTracker.has(player, SacredRemainType.RIGHT_LEG)) {
                amount *= 0.5f;
            }
        }
        // 玩家或其替身造成的伤害加成
        class_1657 attacker = null;
        // Direct player hits and stand hits traced back to a player user both qualify; an
        // exception from getUserOrThrow leaves attacker null, and then the hit gets no bonus.
        if (source.method_5529() instanceof class_1657 p) {
            attacker = p;
        } else if (source.method_5529() instanceof StandEntity<?, ?> stand) {
            // 通过替身找到其使用者玩家
            try {
                class_1309 user = stand.getUserOrThrow();
                if (user instanceof class_1657 userPlayer) {
                    attacker = userPlayer;
                }
            } catch (Exception ignored) {
            }
        }
        if (attacker != null) {
            // 仅在攻击者当前有替身时生效
            StandEntity<?, ?> stand = JUtils.getStand(attacker);
            if (stand != null) {
                EnumSet<SacredRemainType> remains = RemainTracker.getAll(attacker);
                // The additive left arm bonus comes before the right arm multiplier, so it is
                // scaled too: 4.0 with both arms becomes 5.5 and then 6.875.
                if (remains.contains(SacredRemainType.LEFT_ARM)) {
                    amount += 1.5f;
                }
                if (remains.contains(SacredRemainType.RIGHT_ARM)) {
                    amount *= 1.25f;
                }
            }
        }
        return amount;
    }

    /**
     * Fabric 伤害监听 (供 Mixin 调用) — 在原始伤害管线中应用圣遗物效果.
     * 返回 true = 允许原始伤害; 返回 false = 取消原始伤害 (右腿摔落时改为减半伤害)
     */
    public static boolean onFabricAllowDamage(class_1309 entity, class_1282 source, float amount) {
        // 已经在额外伤害递归中 — 跳过 (防止无限递归)
        if (inRemainDamage.get()) return true;
        // A fall is cancelled and dealt again at half strength, for example 8.0 becomes a single
        // 4.0 hit; the nested call sees the flag and returns true at the top.
        if (source.method_48789(class_8103.field_42250) && entity instanceof class_1657 player) {
            if (RemainTracker.has(player, SacredRemainType.RIGHT_LEG)) {
                inRemainDamage.set(true);
                // field_6008, the frame count checked further down, is zeroed so that frames left
                // over from earlier damage do not block the nested hit.
                entity.field_6008 = 0;
                entity.method_5643(source, amount * 0.5f);
                inRemainDamage.set(false);
                return false; // 取消原始的完整摔落伤害
            }
        }

        // 攻击圣遗物效果 — 玩家及其替身造成的伤害均触发圣遗物效果
        class_1657 attacker = null;
        if (source.method_5529() instanceof class_1657 p) {
            attacker = p;
        } else if (source.method_5529() instanceof StandEntity<?, ?> stand) {
            try {
                class_1309 user = stand.getUserOrThrow();
                if (user instanceof class_1657 userPlayer) {
                    attacker = userPlayer;
                }
            } catch (Exception ignored) {
            }
        }
        if (attacker != null) {
            StandEntity<?, ?> stand = JUtils.getStand(attacker);
            if (stand != null) {
                EnumSet<SacredRemainType> remains = RemainTracker.getAll(attacker);
                // Unlike modifyDamage, this path adds the arm effects up into one separate hit:
                // for 8.0 with both arms, bonus = 1.5 + 8.0 × 0.25 = 3.5.
                float bonus = 0;
                if (remains.contains(SacredRemainType.LEFT_ARM)) {
                    bonus += 1.5f; // 左臂: 额外固定伤害
                }
                if (remains.contains(SacredRemainType.RIGHT_ARM)) {
                    bonus += amount * 0.25f; // 右臂: 额外 25% 伤害
                }
                // 目标仍在上一击的无敌帧内时不加成 (也不清零其无敌帧)
                if (bonus > 0f && entity.method_5805() && entity.field_6008 <= 10) {
                    // 通过重新递归 hurt 应用额外伤害 — inRemainDamage 防止循环
                    inRemainDamage.set(true);
                    entity.field_6008 = 0;
                    // The bonus hit reuses the original source, so it counts as coming from the
                    // same attacker; the re-entrant call returns true at once because of the flag.
                    entity.method_5643(source, bonus);
                    inRemainDamage.set(false);
                    entity.field_6008 = 0; // the original hit must not be stopped by the bonus hit's frames
                }
            }
        }
        return true; // Always allow the original damage
    }

    // ═══════════════════════════════════════════════
    //   内部方法
    // ═══════════════════════════════════════════════

    private static void updateAttributes(class_3222 player, EnumSet<SacredRemainType> remains) {
        // 左腿: +25% 移动速度
        ensureAttribute(player, class_5134.field_23719, LEFT_LEG_SPEED_UUID, 0.25,
                class_1322.class_1323.field_6331, remains.contains(SacredRemainType.LEFT_LEG));

        // 躯干: +10 最大生命值
        ensureAttribute(player, class_5134.field_23716, TORSO_HEALTH_UUID, 10.0,
                class_1322.class_1323.field_6328, remains.contains(SacredRemainType.TORSO));

        // 脊梁: +2 攻击击退
        ensureAttribute(player, class_5134.field_23718, SPINE_KNOCKBACK_UUID, 2.0,
                class_1322.class_1323.field_6328, remains.contains(SacredRemainType.SPINE));
        // 脊梁额外效果: +10 最大生命值
        ensureAttribute(player, class_5134.field_23716, SPINE_HEALTH_UUID, 10.0,
                class_1322.class_1323.field_6328, remains.contains(SacredRemainType.SPINE));
    }

    /**
     * 如果玩家拥有任意其他圣遗物但没有头部，自动授予头颅.
     * 头颅脱落后 (headDetached) 不自动恢复.
     */
    private static void autoGrantHead(class_3222 player, EnumSet<SacredRemainType> remains) {
        if (remains.contains(SacredRemainType.HEAD)) return;
        if (headDetached.contains(player.method_5667())) return;
        // Any one non-head remain is enough, and the loop stops at the first match; a player
        // holding only EYES gets HEAD on this tick.
        for (SacredRemainType type : SacredRemainType.values()) {
            if (type != SacredRemainType.HEAD && remains.contains(type)) {
                RemainTracker.equip(player, SacredRemainType.HEAD);
                return;
            }
        }
    }

    /**
     * Syncs a modifier without duplicating it: adds it only when it should exist and is missing,
     * removes it only when it exists and should not, so calls every tick do nothing in the steady
     * state. An existing modifier with the UUID is kept even if its amount differs, and a player
     * lacking the attribute is skipped.
     */
    private static void ensureAttribute(class_1657 player, class_1320 attribute, UUID uuid, double amount, class_1322.class_1323 op, boolean shouldHave) {
        class_1324 inst = player.method_5996(attribute);
        if (inst == null) return;
        class_1322 existing = inst.method_6199(uuid);
        if (shouldHave && existing == null) {
            inst.method_26837(new class_1322(uuid, "Saint Remain", amount, op));
        } else if (!shouldHave && existing != null) {
            inst.method_6200(uuid);
        }
    }

    private static void applyRegeneration(class_3222 player, EnumSet<SacredRemainType> remains) {
        if (!remains.contains(SacredRemainType.HEART)) return;
        class_1293 existing = player.method_6112(class_1294.field_5924);
        // 剩余不足 1 秒时重新应用持续 5 秒的再生 (II)
        // 这确保只要心脏存在就持续再生
        if (existing == null || existing.method_5584() < 20) {
            // Applied at 100 ticks, the effect is renewed 81 ticks later when 19 remain; once
            // HEART is gone nothing here removes it, and it simply runs out.
            player.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, false, true));
        }
    }

    private static void applyGlowing(class_3222 player, EnumSet<SacredRemainType> remains) {
        if (!remains.contains(SacredRemainType.EYES)) return;
        if (tickCounter % 40 != 0) return; // 每 2 秒

        // Players whose boxes touch the holder's box grown by 10 blocks on every side are
        // affected.
        class_238 box = player.method_5829().method_1014(10.0);
        for (class_1657 nearby : player.method_37908().method_18467(class_1657.class, box)) {
            // The holder is skipped, as is any nearby player for which method_7325 returns true.
            if (nearby != player && !nearby.method_7325()) {
                // Lasting 60 ticks against a 40-tick refresh gives 20 ticks of overlap, so players
                // who stay in range keep the effect without gaps.
                nearby.method_6092(new class_1293(class_1294.field_5912, 60, 0, false, false, false));
            }
        }
    }

    /**
     * Runs every tick for each online player and creates an empty map even for players with no
     * remains. Entries for types no longer equipped are despawned first. Then each equipped type
     * gets a live stand in the player's world, spawned again if it is missing, removed, or left in
     * another world.
     */
    private static void updateFloatingItems(class_3222 player, EnumSet<SacredRemainType> remains) {
        // 1. 确保每种已装备的类型都有对应的实体
        Map<SacredRemainType, Integer> stands = floatingStands.computeIfAbsent(
                player.method_5667(), k -> new HashMap<>());

        // 移除未装备圣遗物的实体
        stands.entrySet().removeIf(entry -> {
            if (remains.contains(entry.getKey())) return false;
            class_1297 existingEntity = player.method_37908().method_8469(entry.getValue());
            if (existingEntity != null) existingEntity.method_31472();
            // The entry is dropped whether or not the entity was found, so a stale id does not
            // linger in the map.
            return true;
        });

        // 2. 更新位置 (每个实体绕着玩家旋转，不同角度)
        int index = 0;
        for (SacredRemainType type : remains) {
            Integer standId = stands.get(type);
            class_1297 entity = standId != null ? findEntity(player.method_51469().method_8503(), standId) : null;
            // A stand in a different world from the player is discarded and replaced, so the
            // stands follow the player between worlds.
            if (entity == null || entity.method_31481() || entity.method_37908() != player.method_37908()) {
                if (entity != null) entity.method_31472();
                // 生成新的盔甲架
                class_1531 stand = spawnFloatingStand(player, type);
                // If creation fails the type gets no entry and is tried again on the next tick.
                if (stand != null) {
                    stands.put(type, stand.method_5628());
                    entity = stand;
                }
            }

            if (entity instanceof class_1531 stand) {
                // Stands are spaced evenly on a circle: with 4 remains, index 2 sits at π plus the
                // shared turn of 0.03 rad per tick, about 209 ticks per full circle. Math.max only
                // guards the division, since the loop never runs with an empty set.
                double angle = index * (2 * Math.PI / Math.max(1, remains.size())) + tickCounter * 0.03;
                double radius = 1.5;
                double x = player.method_23317() + Math.cos(angle) * radius;
                double z = player.method_23321() + Math.sin(angle) * radius;
                // Each stand orbits 1.5 blocks out from the player horizontally and 1.5 above the
                // player's y.
                double y = player.method_23318() + 1.5;
                stand.method_5808(x, y, z, (float) Math.toDegrees(angle), 0);
            }
            // index follows the EnumSet's enum order, so a type's slot on the circle shifts when
            // an earlier type is added or removed.
            index++;
        }
    }

    private static class_1531 spawnFloatingStand(class_3222 player, SacredRemainType type) {
        class_1531 stand = class_1299.field_6131.method_5883(player.method_37908());
        // A null result tells updateFloatingItems to skip this type for the current tick.
        if (stand == null) return null;

        // 标记 (Marker): 没有碰撞箱, 其他玩家无法右键取走头部的圣遗物
        class_2487 nbt = new class_2487();
        nbt.method_10556("Marker", true);
        stand.method_5749(nbt);

        // 隐形、无重力、静音、无敌
        stand.method_5648(true);
        stand.method_5875(true);
        stand.method_5803(true);
        stand.method_5684(true);

        // 头部槽位显示圣遗物物品
        stand.method_5673(class_1304.field_6169, new class_1799(getItemForType(type)));

        // It spawns at its default position; updateFloatingItems moves it onto its orbit in the
        // same call.
        player.method_51469().method_8649(stand);
        return stand;
    }

    // ── 盔甲架清理 ──

    private static void removeAllFloatingStands(class_3222 player) {
        // Taking the map out first means the next updateFloatingItems starts from an empty map and
        // spawns fresh stands for anything still equipped.
        Map<SacredRemainType, Integer> stands = floatingStands.remove(player.method_5667());
        if (stands == null) return;
        for (Integer entityId : stands.values()) {
            class_1297 entity = player.method_37908().method_8469(entityId);
            if (entity != null) entity.method_31472();
        }
    }

    private static void cleanupDisconnectedPlayers(MinecraftServer server) {
        // Snapshot of the online UUIDs for this call; any tracked UUID missing from it loses all
        // its stands and its entry.
        Set<UUID> onlineUuids = ConcurrentHashMap.newKeySet();
        for (class_3222 p : server.method_3760().method_14571()) {
            onlineUuids.add(p.method_5667());
        }
        // An explicit iterator lets entries be removed while the concurrent map is being scanned.
        Iterator<Map.Entry<UUID, Map<SacredRemainType, Integer>>> it = floatingStands.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Map<SacredRemainType, Integer>> entry = it.next();
            if (!onlineUuids.contains(entry.getKey())) {
                // 玩家已离线 — 在服务器的所有维度中查找并移除实体
                for (Integer entityId : entry.getValue().values()) {
                    class_1297 entity = findEntity(server, entityId);
                    if (entity != null) {
                        entity.method_31472();
                    }
                }
                it.remove();
            }
        }
    }

    /** 在服务器的所有维度中按 ID 查找实体 (盔甲架可能留在玩家离开的维度) */
    private static class_1297 findEntity(MinecraftServer server, int entityId) {
        // Returns the first match in the server's world order, or null if no world holds the id.
        for (class_3218 world : server.method_3738()) {
            class_1297 entity = world.method_8469(entityId);
            if (entity != null) return entity;
        }
        return null;
    }

    // ═══════════════════════════════════════════════
    //   进化检测 (LOVE_TRAIN)
    // ═══════════════════════════════════════════════

    private static void checkEvolution(class_3222 player, EnumSet<SacredRemainType> remains) {
        // Proceeds only when every enum constant is equipped; the exhaustive switch in
        // getItemForType shows there are nine constants.
        if (!RemainTracker.hasAll(player)) return;

        CommonStandComponent standData = JComponentPlatformUtils.getStandComponent(player);
        StandType type = standData.getType();
        if (type == null) return;

        // 防止重复进化
        if (type == StandTypeRegistry.D4C_LOVE_TRAIN.get()) return;

        // 如果拥有所有圣遗物且拥有 D4C... 则进化
        StandEntity<?, ?> stand = standData.getStand();
        if (stand == null) return;

        // Qualifies by the stand entity's class name: a name that contains D4C but not LoveTrain
        // passes, and any other name stops here.
        String className = stand.getClass().getName();
        if (!className.contains("D4C") || className.contains("LoveTrain")) return;

        // 执行进化
        stand.method_31472();
        // The old stand is discarded and unlinked before the type changes, so the summon below
        // starts with no stand attached.
        standData.setStand(null);
        standData.setType(StandTypeRegistry.D4C_LOVE_TRAIN.get());
        JCraft.summon(player);

        // 移除所有圣遗物 (属性 + 漂浮物品)
        removeAllFloatingStands(player);
        // Each of the nine items is handed back through method_7328, so the player keeps the
        // remains after evolving; the empty set then clears headDetached on the next tick.
        for (SacredRemainType remainType : SacredRemainType.values()) {
            RemainTracker.unequip(player, remainType);
            // 将圣遗物物品掉落给玩家
            player.method_7328(new class_1799(getItemForType(remainType)), false);
        }
        // The modifiers go now rather than waiting for updateAttributes to drop them with the
        // empty set on the next tick.
        ensureAttribute(player, class_5134.field_23719, LEFT_LEG_SPEED_UUID, 0.0, class_1322.class_1323.field_6331, false);
        ensureAttribute(player, class_5134.field_23716, TORSO_HEALTH_UUID, 0.0, class_1322.class_1323.field_6328, false);
        ensureAttribute(player, class_5134.field_23718, SPINE_KNOCKBACK_UUID, 0.0, class_1322.class_1323.field_6328, false);
        ensureAttribute(player, class_5134.field_23716, SPINE_HEALTH_UUID, 0.0, class_1322.class_1323.field_6328, false);
    }

    // ═══════════════════════════════════════════════
    //   辅助方法
    // ═══════════════════════════════════════════════

    /**
     * 可通过怪物掉落获得的类型 (排除 HEAD).
     */
    private static SacredRemainType[] getDroppableTypes() {
        // Builds a new array on each call; HEAD is left out, so mob kills never yield a head, and
        // autoGrantHead supplies it instead.
        return new SacredRemainType[]{
                SacredRemainType.LEFT_ARM, SacredRemainType.RIGHT_ARM,
                SacredRemainType.LEFT_LEG, SacredRemainType.RIGHT_LEG,
                SacredRemainType.TORSO, SacredRemainType.EYES, SacredRemainType.HEART,
                SacredRemainType.SPINE
        };
    }

    public static class_1792 getItemForType(SacredRemainType type) {
        // An exhaustive switch with no default, so adding an enum constant without a case here
        // stops compilation.
        return switch (type) {
            case LEFT_ARM -> ModItems.SAINT_LEFT_ARM.get();
            case RIGHT_ARM -> ModItems.SAINT_RIGHT_ARM.get();
            case LEFT_LEG -> ModItems.SAINT_LEFT_LEG.get();
            case RIGHT_LEG -> ModItems.SAINT_RIGHT_LEG.get();
            case TORSO -> ModItems.SAINT_TORSO.get();
            case HEAD -> ModItems.SAINT_HEAD.get();
            case EYES -> ModItems.SAINT_EYES.get();
            case HEART -> ModItems.SAINT_HEART.get();
            case SPINE -> ModItems.SAINT_SPINE.get();
        };
    }

    /**
     * 从玩家身上分离已装备的圣遗物 — 从追踪中移除并将物品掉落到地面.
     *
     * @param player 拥有圣遗物的玩家
     * @param type   要分离的圣遗物类型
     */
    public static void detachSaintRemain(class_3222 player, SacredRemainType type) {
        // Returns with no effect when the type is not equipped, so no item is created for a remain
        // the player did not hold.
        if (!RemainTracker.has(player, type)) return;

        // 从追踪中移除
        RemainTracker.unequip(player, type);

        // 掉落对应物品
        player.method_7328(new class_1799(getItemForType(type)), false);

        // 立即更新属性
        updateAttributes(player, RemainTracker.getAll(player));

        // 移除漂浮盔甲架
        removeFloatingStand(player, type);

        // 记录头部脱落标记 — 脱落后即使持有其他圣遗物也不自动恢复头部
        if (type == SacredRemainType.HEAD) {
            // The mark lasts until the player holds no remains or dies, since tick and
            // onPlayerDeath are the places that clear it.
            headDetached.add(player.method_5667());
        }
    }

    private static void removeFloatingStand(class_3222 player, SacredRemainType type) {
        // Only this one type's stand is removed; if the player has no map there is nothing to
        // remove.
        Map<SacredRemainType, Integer> stands = floatingStands.get(player.method_5667());
        if (stands == null) return;
        Integer standId = stands.remove(type);
        if (standId != null) {
            class_1297 entity = player.method_37908().method_8469(standId);
            if (entity != null) entity.method_31472();
        }
    }
}
