/*
 * Implements a car that a stand spawns, linked to that stand by a synced owner entity id, with two
 * modes. In normal mode a player riding it steers with forward and back input; while its
 * horizontal speed is above 0.1 it hits one nearby living entity at a time, and after three hits
 * it explodes. In charge mode, input is ignored and the server steers it toward a stored target
 * entity id each tick; within range it strikes the target and removes itself. setTargetEntity must
 * be called before the first charge tick, or the car is destroyed at once because no target
 * resolves. A server-side lifetime countdown removes the car in either mode, and its state is
 * written to and read back from the entity tag.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import java.util.List;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class CarEntity extends class_1308 {

    /**
     * Synced entity id of the owning stand, registered with a default of -1 in method_5693; the
     * exclusion checks compare other entities' ids against it and resolve it in the level to reach
     * the stand's user.
     */
    private static final class_2940<Integer> OWNER_ID =
            class_2945.method_12791(CarEntity.class, class_2943.field_13327);

    /**
     * Collision hits left before explodeCar runs; each hit in checkCollisionDamage subtracts one.
     * It is saved to the tag, so a reloaded car keeps its count.
     */
    private int hitsRemaining = 3;
    /**
     * Ticks until the next collision hit may land. A hit sets it to HIT_COOLDOWN_TICKS, and only
     * normal-mode ticks count it down. It is not saved, so it restarts at 0 after loading.
     */
    private int hitCooldown = 0;
    private static final int HIT_COOLDOWN_TICKS = 20;
    private static final float COLLISION_DAMAGE = 5.0F;
    private static final double COLLISION_RANGE = 1.8;
    /**
     * Remaining ticks before removal, counted down on the server only. It starts at 600;
     * setChargeMode(true) replaces it with 200, which the code's own comment equates to ten
     * seconds.
     */
    private int lifetime = 600;
    /**
     * Base speed for ridden driving: forward input gives 0.2 × 1.8 = 0.36 and reverse gives 0.2 ×
     * 0.8 = 0.16.
     */
    private static final float CAR_SPEED = 0.2f;

    // 車送り突進モード
    private boolean chargeMode = false;
    /**
     * Target for charge mode; any negative value means no target, and getTargetEntity then returns
     * null.
     */
    private int targetEntityId = -1;
    private static final double CHARGE_HIT_RANGE = 3.0;
    private static final double CHARGE_SPEED = 0.5;
    private static final float CHARGE_DAMAGE = 8.0F;

    public CarEntity(class_1299<? extends CarEntity> type, class_1937 level) {
        super(type, level);
        // 段差を1.1ブロックまで乗り越えられるようにする
        this.method_49477(1.1F);
        this.method_5971();
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // The default of -1 makes getOwnerId return -1 until setOwner runs.
        this.field_6011.method_12784(OWNER_ID, -1);
    }

    /**
     * Builds on the base attribute set from method_26828 and overrides three attributes with 10.0,
     * 0.2 and 1.0.
     */
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 10.0D)
                .method_26868(class_5134.field_23719, 0.2F)
                .method_26868(class_5134.field_23718, 1.0D);
    }

    public void setOwner(int ownerStandId) {
        this.field_6011.method_12778(OWNER_ID, ownerStandId);
    }

    public int getOwnerId() {
        return this.field_6011.method_12789(OWNER_ID);
    }

    /** 車送りモードを設定 */
    public void setChargeMode(boolean charge) {
        // Turning charge mode off only clears the flag; it does not restore the lifetime or undo
        // method_5875.
        this.chargeMode = charge;
        if (charge) {
            this.lifetime = 200; // 10秒
            this.method_5875(true);
        }
    }

    /** ターゲットエンティティIDを設定 */
    public void setTargetEntity(int entityId) {
        this.targetEntityId = entityId;
    }

    /**
     * Resolves the id against the level on every call, so it returns null once the entity is gone,
     * or when it is not a class_1309.
     */
    private class_1309 getTargetEntity() {
        if (targetEntityId < 0) return null;
        class_1297 entity = method_37908().method_8469(targetEntityId);
        return entity instanceof class_1309 le ? le : null;
    }

    /**
     * Returns true when the entity is the owning stand itself, or when the owner id resolves to a
     * StandEntity that has a user and the entity is that user.
     */
    private boolean isOwnerOrAlly(class_1309 entity) {
        if (entity.method_5628() == getOwnerId()) return true;
        class_1297 ownerEntity = method_37908().method_8469(getOwnerId());
        if (ownerEntity instanceof StandEntity<?, ?> stand && stand.hasUser()) {
            class_1309 standUser = stand.getUserOrThrow();
            if (entity == standUser) return true;
        }
        return false;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only the server attaches the player, and never during charge mode, so a charging car
        // cannot be boarded. The same result is returned whatever the side or mode.
        if (!method_37908().field_9236 && !chargeMode) {
            player.method_5873(this, true);
        }
        return class_1269.field_21466;
    }

    @Override
    public class_1309 method_5642() {
        // Only a class_1309 rider counts as the controlling passenger; any other rider makes this
        // null.
        return method_31483() instanceof class_1309 le ? le : null;
    }

    @Override
    protected boolean method_5860(class_1297 passenger) {
        return true;
    }

    @Override
    public void method_6091(class_243 travelVector) {
        // 突進モード中は入力による移動なし
        if (chargeMode) {
            // A zero travel vector keeps player input from moving the car; tickChargeMode sets its
            // velocity directly instead.
            super.method_6091(class_243.field_1353);
            return;
        }

        if (method_5782() && method_5642() instanceof class_1657 player) {
            // The car takes the rider's yaw and half the rider's pitch, so it turns with the
            // player's view.
            this.method_36456(player.method_36454());
            this.field_5982 = this.method_36454();
            this.field_6004 = player.method_36455() * 0.5f;
            this.method_5710(this.method_36454(), this.method_36455());

            float forward = player.field_6250;
            // Only forward input is kept, in z, and x is set to 0, so sideways input has no
            // effect; the vertical component passes through unchanged.
            travelVector = new class_243(0, travelVector.field_1351, forward);

            if (forward > 0) {
                this.method_6125(CAR_SPEED * 1.8f);
            } else if (forward < 0) {
                this.method_6125(CAR_SPEED * 0.8f);
            } else {
                this.method_6125(0);
            }
        }
        super.method_6091(travelVector);
    }

    @Override
    public void method_5773() {
        // Order matters: lifetime expiry is handled first, then charge mode returns early. That
        // early return skips the cooldown countdown, collision damage and exhaust particles below.
        super.method_5773();

        if (!method_37908().field_9236) {
            // Only the server counts lifetime and removes the car; the client copy never removes
            // itself here.
            lifetime--;
            if (lifetime <= 0) {
                this.method_5772();
                this.method_31472();
                return;
            }
        }

        // 車送りモード
        if (chargeMode) {
            tickChargeMode();
            return;
        }

        if (hitCooldown > 0) hitCooldown--;

        // 移動中かつクールダウン外のみ衝突判定
        if (!method_37908().field_9236 && hitCooldown <= 0) {
            class_243 delta = this.method_18798();
            // Only horizontal speed is measured, so falling alone never triggers a hit. For
            // example, velocity (0.08, -0.5, 0.06) gives sqrt(0.0064 + 0.0036) = 0.1, which is not
            // above 0.1, so no collision check runs.
            double speed = Math.sqrt(delta.field_1352 * delta.field_1352 + delta.field_1350 * delta.field_1350);
            if (speed > 0.1) {
                checkCollisionDamage();
            }
        }

        // Client side, every fourth tick and only while ridden: spawns a particle two units behind
        // the car along the reversed method_5720 vector, at 0.3 above its position.
        if (method_37908().field_9236 && this.field_6012 % 4 == 0) {
            if (method_5782()) {
                class_243 back = this.method_5720().method_1021(-2.0);
                method_37908().method_8406(
                        class_2398.field_11237,
                        method_23317() + back.field_1352,
                        method_23318() + 0.3,
                        method_23321() + back.field_1350,
                        0, 0.05, 0);
            }
        }
    }

    /**
     * 突進モード — ターゲットを追尾し、射程内に入ったら命中判定を行う。
     * ターゲットが無効になった場合は車を破棄する。
     */
    private void tickChargeMode() {
        if (!method_37908().field_9236) {
            class_1309 target = getTargetEntity();
            // The target is resolved again each tick. If it has vanished, fails method_5805 or has
            // turned out to be the owner or its user, the car is removed without dealing damage.
            if (target == null || !target.method_5805() || isOwnerOrAlly(target)) {
                destroyCar();
                return;
            }

            // ターゲットへ追尾（高速移動）— Y軸参加で登り来る対象にも対応
            class_243 targetPos = target.method_19538();
            class_243 currentPos = this.method_19538();

            // 水平成分: 直線追尾
            class_243 dir = new class_243(targetPos.field_1352 - currentPos.field_1352, 0, targetPos.field_1350 - currentPos.field_1350);
            double len = dir.method_1033();
            // When the target is almost straight above or below (horizontal length 0.0001 or
            // less), dir is left unnormalized, so horizontal velocity stays near zero.
            if (len > 0.0001) dir = dir.method_1029();

            // Y成分: ターゲットまでの高低差を垂直速度に折り込む（最大0.6）
            double dy = targetPos.field_1351 - currentPos.field_1351;
            // Vertical speed is 0.3 times the height gap, capped at 0.6 either way: dy = 1 gives
            // 0.3, dy = 3 gives 0.6, and dy = -0.5 gives -0.15.
            double ySpeed = Math.signum(dy) * Math.min(Math.abs(dy) * 0.3, 0.6);

            this.method_18800(dir.field_1352 * CHARGE_SPEED, ySpeed, dir.field_1350 * CHARGE_SPEED);
            // Yaw comes from atan2(-x, z) of the heading: dir (0, 0, 1) gives 0 degrees and dir
            // (-1, 0, 0) gives 90 degrees.
            this.method_36456((float) Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)));
            this.field_6037 = true;

            // Uses the method_5739 distance between the two entities; below 3.0 the hit lands and
            // onChargeHit removes the car on the same tick.
            if (this.method_5739(target) < CHARGE_HIT_RANGE) {
                onChargeHit(target);
            }
        }

        // Client-side trail every second tick, with each velocity component randomised within
        // ±0.025.
        if (method_37908().field_9236 && this.field_6012 % 2 == 0) {
            method_37908().method_8406(class_2398.field_11204,
                    method_23317(), method_23318(), method_23321(),
                    (field_5974.method_43058() - 0.5) * 0.05,
                    (field_5974.method_43058() - 0.5) * 0.05,
                    (field_5974.method_43058() - 0.5) * 0.05);
        }
    }

    /**
     * 突進命中 — ダメージ、スタン、技キャンセル、吹き飛ばしを与えて車を破棄する。
     */
    private void onChargeHit(class_1309 target) {
        if (!method_37908().field_9236) {
            class_3218 serverLevel = (class_3218) method_37908();
            class_1282 ds = serverLevel.method_48963().method_48812(this);
            // Deals CHARGE_DAMAGE through a damage source built with this car as its cause, then a
            // 20-tick stun and move cancel through JCraft's utilities.
            target.method_5643(ds, CHARGE_DAMAGE);

            // スタン・技キャンセル
            JCraft.stun(target, 20, 0);
            JUtils.cancelMoves(target);

            // 反発ベクトル（車 → 対象方向へ強く打ち返す）
            class_243 carDir = target.method_19538().method_1020(this.method_19538());
            // If the target sits within 0.01 of the car (squared length 0.0001 or less), the
            // knockback falls back to the +z direction instead of normalizing a near-zero vector.
            if (carDir.method_1027() > 0.0001) carDir = carDir.method_1029();
            else carDir = new class_243(0, 0, 1);
            // Knockback is 3.5 on each horizontal axis of the unit direction plus a fixed 0.5
            // upward.
            target.method_5762(carDir.field_1352 * 3.5, 0.5, carDir.field_1350 * 3.5);
            target.field_6037 = true;

            // 災厄レベル蓄積
            CalamityLevel.addLevel(target, 1.0f);

            // エフェクト
            serverLevel.method_14199(class_2398.field_11236,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    5, 0.5, 0.5, 0.5, 0.01);
            serverLevel.method_14199(class_2398.field_11237,
                    target.method_23317(), target.method_23318() + 0.5, target.method_23321(),
                    15, 1.0, 0.3, 1.0, 0.05);

            serverLevel.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 1.2f, 0.8f);
            serverLevel.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                    class_3417.field_14670, class_3419.field_15248, 1.0f, 0.5f);
        }

        // destroyCar runs on both sides; it shows effects only on a server level but removes the
        // car either way.
        destroyCar();
    }

    /**
     * 接触衝撃 — 一定速度以上で周囲の対象に衝突ダメージを与える
     */
    private void checkCollisionDamage() {
        // Searches the car's bounding box grown by 1.8 in every direction.
        class_238 hitBox = this.method_5829().method_1014(COLLISION_RANGE);
        List<class_1309> nearby = method_37908().method_18467(class_1309.class, hitBox);

        // Skips the car, the owning stand, the current driver and the stand's user; the first
        // remaining entity in list order takes the hit.
        for (class_1309 entity : nearby) {
            if (entity == this) continue;
            if (entity.method_5628() == getOwnerId()) continue;
            if (entity == method_5642()) continue;
            class_1297 owner = method_37908().method_8469(getOwnerId());
            if (owner instanceof StandEntity<?, ?> stand && stand.hasUser()) {
                if (entity == stand.getUserOrThrow()) continue;
            }

            class_1282 carDamageSource = method_37908().method_48963().method_48812(this);
            entity.method_5643(carDamageSource, COLLISION_DAMAGE);

            // 押し出し
            class_243 knockDir = entity.method_19538().method_1020(this.method_19538());
            if (knockDir.method_1027() > 0.001) knockDir = knockDir.method_1029();
            else knockDir = new class_243(0, 0, 1);
            // Pushes with 2.0 horizontal strength and 0.9 upward. Its zero-length threshold is
            // 0.001 on the squared length, looser than the charge hit's 0.0001.
            entity.method_5762(knockDir.field_1352 * 2.0, 0.9, knockDir.field_1350 * 2.0);
            entity.field_6037 = true;

            // 音と演出
            method_37908().method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 0.8f, 0.7f);
            if (method_37908() instanceof class_3218 sl) {
                sl.method_14199(class_2398.field_11237,
                        entity.method_23317(), entity.method_23318(), entity.method_23321(),
                        8, 0.5, 0.5, 0.5, 0.05);
                sl.method_14199(class_2398.field_11205,
                        entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
                        6, 0.5, 0.5, 0.5, 0.1);
            }

            // With the 20-tick cooldown, a second hit can land no sooner than 20 ticks after the
            // first, so the third hit and the explosion come at least 40 ticks after the first
            // hit.
            hitsRemaining--;
            hitCooldown = HIT_COOLDOWN_TICKS;

            if (hitsRemaining <= 0) {
                explodeCar();
            }
            // Stops after one entity, so each tick hits at most one target even when several are
            // in range.
            break;
        }
    }

    /** 爆発 — 半径4ブロック以内の対象に距離減衰ダメージ */
    private void explodeCar() {
        // Particles, sound, damage and knockback run only on a server level, but the removal at
        // the end runs on either side.
        if (method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(class_2398.field_11236,
                    method_23317(), method_23318() + 0.5, method_23321(),
                    10, 0.5, 0.5, 0.5, 0.01);
            serverLevel.method_14199(class_2398.field_11237,
                    method_23317(), method_23318() + 0.5, method_23321(),
                    20, 1.0, 0.5, 1.0, 0.05);
            serverLevel.method_14199(class_2398.field_11240,
                    method_23317(), method_23318() + 0.5, method_23321(),
                    15, 0.8, 0.5, 0.8, 0.1);

            serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 1.5f, 0.5f);

            // 爆発ダメージ — 半径4ブロック、届かなければ無効
            double explosionRadius = 4.0;
            // The grown box is only a coarse search area; the distance check below drops entities
            // in its corners that are farther than 4.0.
            class_238 explosionBox = method_5829().method_1014(explosionRadius);
            List<class_1309> nearby = serverLevel.method_18467(class_1309.class, explosionBox);
            for (class_1309 entity : nearby) {
                if (entity == this) continue;
                if (entity.method_5628() == getOwnerId()) continue;
                if (entity == method_5642()) continue;
                class_1297 owner = method_37908().method_8469(getOwnerId());
                if (owner instanceof StandEntity<?, ?> stand && stand.hasUser()) {
                    if (entity == stand.getUserOrThrow()) continue;
                }
                double dist = this.method_5739(entity);
                if (dist > explosionRadius) continue;
                // 遠いほど減衰
                float explosionDamage = (float)(8.0 * (1.0 - dist / explosionRadius));
                class_1282 source = serverLevel.method_48963().method_48812(this);
                entity.method_5643(source, explosionDamage);

                // 押し出しベクトル（距離に応じて減衰）
                class_243 knockDir = entity.method_19538().method_1020(this.method_19538());
                if (knockDir.method_1027() > 0.001) knockDir = knockDir.method_1029();
                else knockDir = new class_243(0, 0, 1);
                // Knockback uses the same falloff: at distance 1 the factor is 0.75, giving 2.25
                // horizontally and 0.75 upward.
                double knockStrength = 1.0 - dist / explosionRadius;
                entity.method_5762(knockDir.field_1352 * knockStrength * 3.0, knockStrength * 1.0, knockDir.field_1350 * knockStrength * 3.0);
                entity.field_6037 = true;
            }
        }

        // Every removal in this class (lifetime, explosion, destroyCar) calls method_5772 followed
        // by method_31472.
        this.method_5772();
        this.method_31472();
    }

    /** 破棄（爆発なし） */
    private void destroyCar() {
        // Shows smaller effects than explodeCar and deals no damage; the charge mode uses it both
        // for a landed hit and for an invalid target.
        if (method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(class_2398.field_11236,
                    method_23317(), method_23318() + 0.5, method_23321(),
                    5, 0.5, 0.5, 0.5, 0.01);
            serverLevel.method_14199(class_2398.field_11237,
                    method_23317(), method_23318() + 0.5, method_23321(),
                    15, 1.0, 0.5, 1.0, 0.05);
            serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 1.2f, 0.5f);
        }
        this.method_5772();
        this.method_31472();
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    /** 車自体はダメージを受けない */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Always returns false, so damage dealt to the car itself is refused. In this class only
        // lifetime, hit count and charge resolution end it.
        return false;
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    protected void method_5959() {
    }

    @Override
    public boolean method_5733() {
        return false;
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Writes the owner, hits, lifetime, mode and target; hitCooldown is not written.
        tag.method_10569("ownerId", getOwnerId());
        tag.method_10569("hitsRemaining", hitsRemaining);
        tag.method_10569("lifetime", lifetime);
        tag.method_10556("chargeMode", chargeMode);
        tag.method_10569("targetEntityId", targetEntityId);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        setOwner(tag.method_10550("ownerId"));
        // hitsRemaining and lifetime are read only when their keys exist; otherwise they keep
        // their field defaults of 3 and 600.
        if (tag.method_10545("hitsRemaining")) hitsRemaining = tag.method_10550("hitsRemaining");
        if (tag.method_10545("lifetime")) lifetime = tag.method_10550("lifetime");
        chargeMode = tag.method_10577("chargeMode");
        targetEntityId = tag.method_10550("targetEntityId");
        // setChargeMode is not called here, so the saved lifetime is kept rather than reset to
        // 200, and only method_5875(true) is applied again.
        if (chargeMode) {
            this.method_5875(true);
        }
    }
}
