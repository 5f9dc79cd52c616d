/*
 * Counter move for the WonderOfUEntity stand, tied to the calamity level kept on living entities.
 * While the counter window is open, activeTick runs on the server: it draws a ring whose radius
 * grows from 0 to 8 as moveStun counts down and adds calamity to entities inside it. A landed
 * counter buffs the user, reads the countered entity's level to pick a knock-up or projectiles,
 * then clears that level. A whiff switches the stand to a 20-tick miss move and stuns the user.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import lombok.NonNull;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.moves.AbstractCounterAttack;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.common.attack.moves.shared.CounterMissMove;

import org.jetbrains.annotations.NotNull;

/**
 * Wonder of U 替身的反击招式。
 *   - 反击窗口期间在逐渐扩大的圆周上生成粒子，并每10 tick为圆内生物增加0.5灾难等级
 *   - 反击成功时为使用者添加状态效果，并根据目标的灾难等级产生不同效果
 *   - 灾难等级2及以上时召唤 CalamityProjectileEntity
 *   - 反击后清除目标的灾难等级
 */
public final class CalamityCounterAttack extends AbstractCounterAttack<CalamityCounterAttack, WonderOfUEntity> {
    /**
     * One miss move is reused on every whiff; its duration also sets how long the user is stunned.
     */
    private final CounterMissMove<WonderOfUEntity> counterMiss;

    public CalamityCounterAttack(int cooldown, int windup, int duration, float moveDistance) {
        super(cooldown, windup, duration, moveDistance);
        this.counterMiss = new CounterMissMove<>(20);
    }

    @Override
    public @NonNull MoveType<CalamityCounterAttack> getMoveType() {
        return CalamityCounterAttack.Type.INSTANCE;
    }

    @Override
    public void whiff(@NonNull WonderOfUEntity attacker, @NonNull net.minecraft.class_1309 user) {
        attacker.setMove(counterMiss, WonderOfUEntity.State.COUNTER_MISS);
        // The user is stunned for exactly the miss move's length, so both end together.
        JCraft.stun(user, counterMiss.getDuration(), 0);

        // 播放反击落空音效
        if (!attacker.method_37908().field_9236) {
            net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) attacker.method_37908();
            serverLevel.method_43128(null,
                    attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                    ModSoundRegistry.WONDER_OF_U_COUNTER_MISS.get(),
                    net.minecraft.class_3419.field_15248, 1.5f, 1.0f);
        }
    }

    @Override
    public void activeTick(@NonNull WonderOfUEntity attacker, int moveStun) {
        super.activeTick(attacker, moveStun);
        if (attacker.method_37908().field_9236) return;
        if (!attacker.hasUser()) return;

        // Number of ticks after windup. moveStun values at or above it are ignored, which also
        // avoids dividing by zero when duration equals windup.
        int counterWindow = getDuration() - getWindup();
        if (moveStun >= counterWindow) return;

        // 蓄力进度 0~1
        float progress = 1.0f - ((float) moveStun / (float) counterWindow);
        // Progress rises as moveStun falls. With duration 40 and windup 10 the window is 30;
        // moveStun 15 then gives progress 0.5, radius 4 and 20 ring particles.
        float radius = progress * 8.0f;

        net.minecraft.class_1309 user = attacker.getUserOrThrow();
        net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) attacker.method_37908();

        // 在当前半径的圆周上生成粒子
        int particleCount = (int)(radius * 3) + 8;
        // Particle count grows with the radius, 3 per block plus 8, so the ring stays evenly
        // filled as it widens.
        for (int i = 0; i < particleCount; i++) {
            double angle = (Math.PI * 2.0) * i / particleCount;
            double px = attacker.method_23317() + Math.cos(angle) * radius;
            double pz = attacker.method_23321() + Math.sin(angle) * radius;
            serverLevel.method_14199(net.minecraft.class_2398.field_11249,
                    px, attacker.method_23318() + 0.5, pz,
                    1, 0.05, 0.3, 0.05, 0.01);
            serverLevel.method_14199(net.minecraft.class_2398.field_23190,
                    px, attacker.method_23318() + 0.2, pz,
                    1, 0.02, 0.1, 0.02, 0.01);
        }

        // 每10 tick为半径内的生物增加灾难等级
        net.minecraft.class_238 circleBox = net.minecraft.class_238.method_30048(
                attacker.method_19538(), radius * 2 + 2, radius * 2 + 2, radius * 2 + 2);
        // The query box is radius*2+2 on each side around the attacker, a margin past the circle;
        // the distance check then drops entities outside the true radius. The user and entities
        // for which the user's method_5722 check is true are skipped.
        for (net.minecraft.class_1309 entity : serverLevel.method_18467(net.minecraft.class_1309.class, circleBox)) {
            if (entity == user) continue;
            if (user.method_5722(entity)) continue;
            if (entity.method_5739(attacker) > radius) continue;

            // Calamity is added only when moveStun is a multiple of 10, so each entity in range
            // gains 0.5 per ten ticks.
            if (moveStun % 10 == 0) {
                com.example.myjcaddon.common.stand.wonderofu.CalamityLevel.addLevel(entity, 0.5f);
            }
        }
    }

    @Override
    public void counter(@NonNull WonderOfUEntity attacker, net.minecraft.class_1297 countered, net.minecraft.class_1282 counteredDamageSource) {
        super.counter(attacker, countered, counteredDamageSource);
        // Only living countered entities proceed, and only while the stand has a user. The level
        // is read before any effect, so the switch uses its value from before the counter.
        if (countered == null) return;
        if (!attacker.hasUser()) return;
        if (!(countered instanceof net.minecraft.class_1309)) return;

        net.minecraft.class_1309 target = (net.minecraft.class_1309) countered;
        net.minecraft.class_1309 user = attacker.getUserOrThrow();

        int calamityLevel = com.example.myjcaddon.common.stand.wonderofu.CalamityLevel.getLevel(target);

        net.minecraft.class_3218 serverLevel = (net.minecraft.class_3218) attacker.method_37908();

        // 为使用者添加状态效果
        user.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5924, 200, 0));
        // Together with the line above, this gives the user two 200-tick effects at amplifier 0 on
        // every landed counter, whatever the level.
        user.method_6092(new net.minecraft.class_1293(net.minecraft.class_1294.field_5907, 200, 0));

        // 播放反击音效
        serverLevel.method_43128(null,
                target.method_23317(), target.method_23318(), target.method_23321(),
                ModSoundRegistry.WONDER_OF_U_SPECIAL1.get(),
                net.minecraft.class_3419.field_15248, 1.5f, 1.0f);

        // Levels 0 and 1 share the knock-up, and 2 to 5 spawn projectiles. Any other value matches
        // no case, leaving only the buffs and sound. The level is cleared after the switch in
        // every case, so spawned projectiles already hold the target id.
        switch (calamityLevel) {
            case 0:
            case 1:
                // 基础弹飞：向上飞，伤害2.0
                target.method_5762(0, 0.4, 0);
                target.field_6037 = true;
                // The 2.0 damage is attributed to the user, and a 10-tick stun follows the upward
                // push.
                target.method_5643(serverLevel.method_48963().method_48812(user), 2.0f);
                JCraft.stun(target, 10, 0);
                serverLevel.method_43128(null,
                        target.method_23317(), target.method_23318(), target.method_23321(),
                        net.minecraft.class_3417.field_14794, net.minecraft.class_3419.field_15248,
                        1.0f, 0.8f);
                break;

            case 2:
                // 椅子+伞（使用CalamityProjectileEntity）
                for (int i = 0; i < 30; i++) {
                    // Thirty particles scatter over an 8 by 8 area, 10 to 14 blocks above the
                    // target.
                    double lx = target.method_23317() + (attacker.method_6051().method_43058() - 0.5) * 8;
                    double ly = target.method_23318() + 10 + attacker.method_6051().method_43058() * 4;
                    double lz = target.method_23321() + (attacker.method_6051().method_43058() - 0.5) * 8;
                    serverLevel.method_14199(net.minecraft.class_2398.field_20537,
                            lx, ly, lz, 1, 0.5, 0.3, 0.5, 0.02);
                }
                // Level 2 is the only case that spawns two projectiles.
                spawnCalamityProjectile(serverLevel, attacker, target,
                        CalamityProjectileEntity.ProjectileType.CHAIR);
                spawnCalamityProjectile(serverLevel, attacker, target,
                        CalamityProjectileEntity.ProjectileType.UMBRELLA);
                break;

            case 3:
                // 钢管
                spawnCalamityProjectile(serverLevel, attacker, target,
                        CalamityProjectileEntity.ProjectileType.STEEL_PIPE);
                break;

            case 4:
                // 汽车
                spawnCalamityProjectile(serverLevel, attacker, target,
                        CalamityProjectileEntity.ProjectileType.CAR);
                break;

            case 5:
                // 飞机门
                spawnCalamityProjectile(serverLevel, attacker, target,
                        CalamityProjectileEntity.ProjectileType.AIRPLANE_DOOR);
                break;
        }

        // 清除目标的灾难等级
        CalamityLevel.remove(target);
    }

    /**
     * 召唤CalamityProjectileEntity
     *
     * 使用 EntityTypeRegistry.CALAMITY_PROJECTILE + method_8649 生成
     */
    private void spawnCalamityProjectile(
            net.minecraft.class_3218 serverLevel,
            WonderOfUEntity attacker,
            net.minecraft.class_1309 target,
            CalamityProjectileEntity.ProjectileType type) {

        // Returns silently if creation yields null. Otherwise the projectile starts at the
        // attacker's position with zero rotation and is given its type id, the stand's entity id
        // as owner and the target's entity id.
        CalamityProjectileEntity projectile =
                EntityTypeRegistry.CALAMITY_PROJECTILE.get().method_5883(serverLevel);
        if (projectile == null) return;

        projectile.setType(type.getId());
        projectile.setOwner(attacker.method_5628());
        projectile.setTargetEntity(target.method_5628());
        projectile.method_5808(attacker.method_23317(), attacker.method_23318(), attacker.method_23321(), 0, 0);
        serverLevel.method_8649(projectile);
    }

    @Override
    protected @NonNull CalamityCounterAttack getThis() {
        return this;
    }

    @Override
    public @NonNull CalamityCounterAttack copy() {
        // Copies are rebuilt from the four base stats, and copyExtras carries over the rest.
        return copyExtras(new CalamityCounterAttack(getCooldown(), getWindup(), getDuration(), getMoveDistance()));
    }

    public static class Type extends AbstractMove.Type<CalamityCounterAttack> {
        public static final CalamityCounterAttack.Type INSTANCE = new CalamityCounterAttack.Type();

        @Override
        protected @NotNull App<RecordCodecBuilder.Mu<CalamityCounterAttack>, CalamityCounterAttack> buildCodec(
                RecordCodecBuilder.Instance<CalamityCounterAttack> instance) {
            // The codec builds instances through the same four-argument constructor.
            return baseDefault(instance, CalamityCounterAttack::new);
        }
    }
}
