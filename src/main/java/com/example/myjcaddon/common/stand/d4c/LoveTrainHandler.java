/*
 * Runs the barrier on the server. tick visits every online player, stores the barrier's remaining
 * duration in HOLDERS, and draws gold particle columns every tenth tick of the player's age. When
 * the effect vanishes right after nearly expiring, tick plays the deactivation sound and burst.
 * The hurt hooks return true to cancel damage for a holder, or for a stand whose user holds the
 * barrier, and onHurtModify zeroes the amount. deactivateBarrier clears the HOLDERS entry before
 * removing the effect, so the next tick does not replay the deactivation.
 */
package com.example.myjcaddon.common.stand.d4c;

import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.ModSoundRegistry;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.stand.StandEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * 爱之列车「黄金壁垒」：持有 love_train_barrier 效果期间，使用者与其替身受到的伤害全部无效；
 * 壁垒期间使用者身边保持金色光柱，效果自然结束时播放解除效果。
 */
public final class LoveTrainHandler {

    private LoveTrainHandler() {}

    // 壁垒持有者 → 上一刻剩余时长（用于分辨自然结束与主动解除）
    private static final Map<UUID, Integer> HOLDERS = new ConcurrentHashMap<>();
    private static final int LIGHT_INTERVAL = 10;

    public static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();
            class_1293 barrier = player.method_6112(ModEffects.LOVE_TRAIN_BARRIER.get());
            if (barrier != null) {
                // The entry is overwritten each tick, so after the effect disappears the map still
                // holds the duration seen on its last tick.
                HOLDERS.put(id, barrier.method_5584());
                if (player.field_6012 % LIGHT_INTERVAL == 0) {
                    spawnGoldLight((class_3218) player.method_37908(), player);
                }
            } else {
                Integer last = HOLDERS.remove(id);
                // 时长耗尽而消失：播放解除效果
                if (last != null && last <= 2) {
                    playDeactivation((class_3218) player.method_37908(), player);
                }
            }
        }
        // Drops the entries of players who left while holding the barrier, since the loop above
        // only visits players still online.
        HOLDERS.keySet().removeIf(id -> server.method_3760().method_14602(id) == null);
    }

    /** 替身受伤：其使用者处于壁垒中时取消伤害 */
    public static boolean onStandHurt(StandEntity<?, ?> stand, class_1282 source, float amount) {
        // A stand without a user yields false through the null check in hasBarrier.
        return hasBarrier(stand.getUser());
    }

    /** 玩家受伤：处于壁垒中时取消伤害 */
    public static boolean onPlayerHurt(class_3222 player, class_1282 source) {
        return hasBarrier(player);
    }

    /** 伤害数值修正：壁垒持有者（及其替身）受到的伤害归零 */
    public static float onHurtModify(class_1309 entity, class_1282 source, float amount) {
        // Calls on the client pass the amount through untouched.
        if (entity.method_37908().method_8608()) return amount;
        if (hasBarrier(entity)) return 0.0f;
        if (entity instanceof StandEntity<?, ?> stand && hasBarrier(stand.getUser())) return 0.0f;
        return amount;
    }

    /** 主动解除壁垒（与 LoveTrainBarrierAttack 的解除相同） */
    public static void deactivateBarrier(class_3222 player) {
        HOLDERS.remove(player.method_5667());
        // If the effect is already gone nothing plays, so a second call does nothing.
        if (!player.method_6059(ModEffects.LOVE_TRAIN_BARRIER.get())) return;
        player.method_6016(ModEffects.LOVE_TRAIN_BARRIER.get());
        playDeactivation((class_3218) player.method_37908(), player);
    }

    private static boolean hasBarrier(class_1309 entity) {
        return entity != null && entity.method_6059(ModEffects.LOVE_TRAIN_BARRIER.get());
    }

    private static void playDeactivation(class_3218 level, class_1309 user) {
        level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                ModSoundRegistry.D4C_BARRIER_DEACTIVATE.get(), class_3419.field_15248, 1.0f, 1.0f);
        level.method_14199(class_2398.field_23190,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                20, 0.5, 1.0, 0.5, 0.3);
    }

    // 八根金色光柱环绕使用者
    private static void spawnGoldLight(class_3218 level, class_1309 user) {
        // Places eight columns 45 degrees apart on a circle of radius 1 around the user, each
        // stacked with particles every 0.7 blocks up to about 3.5.
        for (int i = 0; i < 8; i++) {
            double angle = Math.toRadians(45 * i);
            double px = user.method_23317() + Math.cos(angle);
            double pz = user.method_23321() + Math.sin(angle);
            for (double height = 0.0; height <= 3.5; height += 0.7) {
                level.method_14199(ModParticleTypes.GOLD_LIGHT.get(),
                        px, user.method_23318() + height, pz,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }
}
