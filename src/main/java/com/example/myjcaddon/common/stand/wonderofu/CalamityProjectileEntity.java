package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.common.register.ModSoundRegistry;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.util.JUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1937;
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

/**
 * Calamity projectile entity - a mob used as a projectile.
 * <p>
 * Five types:
 * 0 = Chair — horizontal from side
 * 1 = Umbrella — horizontal from side
 * 2 = Steel Pipe — falls from above
 * 3 = Car — horizontal from side
 * 4 = Airplane Door — falls from above
 * <p>
 * Behavior: spawned around the target, rushes it, and increases its Calamity level on hit.
 * Steel pipe & airplane door fall from the sky above the target.
 * Max lifetime 100 ticks (5s); falling projectiles despawn when they reach the ground.
 */
public class CalamityProjectileEntity extends class_1308 {

    /** Synced projectile type. */
    private static final class_2940<Integer> TYPE =
        class_2945.method_12791(CalamityProjectileEntity.class, class_2943.field_13327);
    /** Owner entity ID (to avoid hitting the caster). */
    private static final class_2940<Integer> OWNER_ID =
        class_2945.method_12791(CalamityProjectileEntity.class, class_2943.field_13327);
    /** Target entity ID to follow and hit. */
    private static final class_2940<Integer> TARGET_ENTITY_ID =
        class_2945.method_12791(CalamityProjectileEntity.class, class_2943.field_13327);

    /** Timer for death animation (-1 = alive). */
    private int deathTimer = -1;
    /** Max lifetime in ticks (100 ticks = 5s). */
    private int lifetime = 100;
    /** Charge mode: car dashing directly at player. */
    private boolean chargeMode = false;
    /** Whether this projectile has been properly initialized. */
    private boolean initialized = false;

    /** Hit range for collision detection. */
    private static final double HIT_RANGE = 2.0;
    /** Extended hit range for charge mode (cars). */
    private static final double CHARGE_HIT_RANGE = 3.0;
    /** Height above target for falling projectiles. */
    private static final double FALL_HEIGHT = 15.0;
    /** Spawn distance from target for horizontal projectiles. */
    private static final double SIDE_DISTANCE = 12.0;

    public CalamityProjectileEntity(class_1299<? extends CalamityProjectileEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defaults are type 0 (CHAIR) and -1 for owner and target, meaning none. getTargetEntity
        // returns null for any negative id.
        this.field_6011.method_12784(TYPE, 0);
        this.field_6011.method_12784(OWNER_ID, -1);
        this.field_6011.method_12784(TARGET_ENTITY_ID, -1);
    }

    @Override
    protected class_1408 method_5965(class_1937 level) {
        class_1409 nav = new class_1409(this, level);
        nav.method_6363(true);
        nav.method_35139(true);
        return nav;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 1.0D)
            .method_26868(class_5134.field_23719, 0.0D);
    }

    // ===== Data accessors =====

    public void setType(int type) {
        // Clamped to 0..4, the ids ProjectileType defines. Out-of-range values, including ones
        // read from saved data, become CHAIR (below 0) or AIRPLANE_DOOR (above 4).
        this.field_6011.method_12778(TYPE, Math.max(0, Math.min(4, type)));
    }

    public int getProjectileTypeId() {
        return this.field_6011.method_12789(TYPE);
    }

    public ProjectileType getProjectileType() {
        return ProjectileType.byId(getProjectileTypeId());
    }

    public void setOwner(int id) {
        this.field_6011.method_12778(OWNER_ID, id);
    }

    public int getOwnerId() {
        return this.field_6011.method_12789(OWNER_ID);
    }

    public void setTargetEntity(int id) {
        this.field_6011.method_12778(TARGET_ENTITY_ID, id);
    }

    public int getTargetEntityId() {
        return this.field_6011.method_12789(TARGET_ENTITY_ID);
    }

    /** Set car to charge mode (dash directly at player). */
    public void setChargeMode(boolean mode) {
        // Only takes effect if set before the first tick, because initPosition runs once. Enabling
        // resets the remaining lifetime to 200; disabling leaves lifetime as it is.
        this.chargeMode = mode;
        if (mode) {
            // Give it a longer fuse for high-speed travel
            this.lifetime = 200;
        }
    }

    private class_1309 getTargetEntity() {
        int id = getTargetEntityId();
        if (id < 0) return null;
        // Looked up by numeric id on every call. A despawned or non-living entity yields null, and
        // the projectile stops steering.
        class_1297 e = method_37908().method_8469(id);
        return e instanceof class_1309 ? (class_1309) e : null;
    }

    /**
     * Check if the given entity is the projectile's owner or the owner's user.
     *
     * @param entity the entity to check
     * @return true if the entity is the owner or its user (should NOT be damaged)
     */
    private boolean isOwnerOrAlly(class_1309 entity) {
        // Direct owner check
        if (entity.method_5628() == getOwnerId()) return true;

        // User of the stand entity that spawned this projectile
        class_1297 ownerEntity = method_37908().method_8469(getOwnerId());
        // When the owner is a stand with a user, that user is excluded as a target as well as the
        // owner itself.
        if (ownerEntity instanceof StandEntity<?, ?> stand && stand.hasUser()) {
            class_1309 standUser = stand.getUserOrThrow();
            if (entity == standUser) return true;
        }

        return false;
    }

    // ===== Tick =====

    @Override
    public void method_5773() {
        super.method_5773();

        // Max lifetime check
        lifetime--;
        // Lifetime counts down before the death-timer check, so it can end the entity midway
        // through the death animation.
        if (lifetime <= 0) {
            spawnDeathParticles();
            this.method_31472();
            return;
        }

        // deathTimer is -1 while flying and is set to 10 by onHitTarget. The entity is discarded
        // when the timer reaches 0, so 0 never persists.
        if (deathTimer > 0) {
            deathTimer--;
            // Death animation
            if (method_37908().field_9236) {
                method_37908().method_8406(class_2398.field_11249,
                    method_23317() + (field_5974.method_43058() - 0.5) * 0.5,
                    method_23318() + (field_5974.method_43058() - 0.5) * 0.5,
                    method_23321() + (field_5974.method_43058() - 0.5) * 0.5,
                    0, 0.02, 0);
            }
            // On the last animation tick the entity is discarded before the slowdown. On earlier
            // ticks speed is scaled by 0.8 each tick, about 0.11 of its start after ten.
            if (deathTimer == 0) {
                spawnDeathParticles();
                this.method_31472();
                return;
            }
            // Slow down while dying
            method_18799(method_18798().method_1021(0.8));
            this.field_6037 = true;
            return;
        }

        ProjectileType pType = getProjectileType();

        // Position once the target is known
        if (!initialized) {
            // Marked initialized before the target lookup. If the target can't be found on the
            // first tick, the projectile is never repositioned and stays where it spawned. The
            // flag is saved, so a reloaded projectile is not placed again.
            initialized = true;
            class_1309 target = getTargetEntity();
            if (target != null) {
                initPosition(target, pType);
            }
        }

        // Steering, hit checks and despawning on landing run only on the server.
        if (!method_37908().field_9236) {
            // Move toward target
            class_1309 target = getTargetEntity();
            // A dead, missing or allied target stops steering. Horizontal projectiles then keep
            // their last velocity until their lifetime runs out.
            if (target != null && target.method_5805() && !isOwnerOrAlly(target)) {
                applyMovement(target, pType);

                // Check collision every other tick
                if (this.field_6012 % 2 == 0) {
                    double hitRange = chargeMode ? CHARGE_HIT_RANGE : HIT_RANGE;
                    double dist = this.method_5739(target);
                    if (dist < hitRange) {
                        onHitTarget(target, pType);
                    } else if (pType.isFalling() && this.method_24828()) {
                        // Landed beside a target that stepped aside: despawn as well
                        spawnDeathParticles();
                        this.method_31472();
                        return;
                    }
                }
            } else if (pType.isFalling() && this.method_24828()) {
                // Falling projectile hits the ground and despawns
                spawnDeathParticles();
                this.method_31472();
                return;
            }
        }

        // Client-side trail particles
        if (method_37908().field_9236 && this.field_6012 % 2 == 0) {
            spawnTrailParticles(pType);
        }
    }

    /**
     * Set initial position based on projectile type.
     */
    private void initPosition(class_1309 target, ProjectileType pType) {
        double tx = target.method_23317();
        double ty = target.method_23318();
        double tz = target.method_23321();

        // Charge mode replaces the type's own spawn placement.
        if (chargeMode) {
            // Charge mode: spawn at attack source position and dash at player
            method_5875(true);
            class_1297 owner = method_37908().method_8469(getOwnerId());
            if (owner != null) {
                // Starts at the owner's position, facing the target. The yaw is atan2(-dx, dz) in
                // degrees, so a target 12 blocks along +X gives -90.
                this.method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), 
                    (float) Math.toDegrees(Math.atan2(-(tx - owner.method_23317()), tz - owner.method_23321())), 0);
            } else {
                // With no owner found, it starts on the target itself, so the first even-tick
                // check at a distance under 3.0 counts as a hit.
                this.method_5808(tx, ty, tz, 0, 0); // Fallback if owner is not found
            }
            // Velocity is zeroed here; applyMovement sets the dash velocity later in this same
            // server tick.
            method_18799(class_243.field_1353);
            this.field_6037 = true;
            return;
        }

        if (pType.isFalling()) {
            // Pipe / Airplane: spawn high above target, fall down
            method_5875(false);
            // Spawns 15 blocks above the target's feet with a downward speed of 0.6 per tick.
            // applyMovement keeps only this vertical component.
            this.method_5808(tx, ty + FALL_HEIGHT, tz, 0, 0);
            this.method_18800(0, -0.6, 0);
        } else {
            // Furniture / Car: spawn at random angle, side approach
            method_5875(true);
            // The angle is uniform in [0, 2π), so the spawn point lies on a 12-block circle around
            // the target, one block above its feet.
            double angle = this.field_5974.method_43058() * Math.PI * 2;
            double sx = tx + Math.cos(angle) * SIDE_DISTANCE;
            double sz = tz + Math.sin(angle) * SIDE_DISTANCE;
            float yaw = (float) Math.toDegrees(Math.atan2(-(sx - tx), sz - tz));
            this.method_5808(sx, ty + 1.0, sz, yaw, 0);
            this.method_18799(class_243.field_1353);
        }
        this.field_6037 = true;
    }

    /**
     * Apply movement toward the target based on projectile type.
     */
    private void applyMovement(class_1309 target, ProjectileType pType) {
        class_243 targetPos = target.method_19538();
        class_243 currentPos = this.method_19538();

        if (chargeMode) {
            // Charge dash directly at player
            class_243 dir = new class_243(
                targetPos.field_1352 - currentPos.field_1352,
                0, // Flat car, fixed height
                targetPos.field_1350 - currentPos.field_1350);
            double len = dir.method_1033();
            // The direction is only normalized when it is not near zero. Directly over the target
            // it stays almost zero, so the car barely moves instead of dividing by zero.
            if (len > 0.0001) {
                dir = dir.method_1029();
            }

            // Car charge speed (very fast!)
            double speed = 1.5; // 1.5 blocks/tick = 30 blocks/sec
            
            // Add slight height tracking if player is jumping or in air
            double dy = targetPos.field_1351 - currentPos.field_1351;
            // Vertical speed is 0.3 of the height gap, capped at 0.6 either way: dy 1 gives 0.3,
            // dy 3 gives 0.6, and dy 0 gives 0.
            double ySpeed = Math.signum(dy) * Math.min(Math.abs(dy) * 0.3, 0.6);

            this.method_18800(dir.field_1352 * speed, ySpeed, dir.field_1350 * speed);

            // Rotate to face movement direction (yaw)
            this.method_36456((float) Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)));
            this.field_6037 = true;
            return;
        }

        // Falling types never steer sideways. A target that steps aside is missed, and the
        // projectile despawns on landing.
        if (pType.isFalling()) {
            // Vertical projectiles: keep vertical speed, no horizontal drift
            this.method_18800(0, this.method_18798().field_1351, 0);
        } else {
            // Horizontal projectiles: move toward target on XZ plane
            class_243 dir = new class_243(
                targetPos.field_1352 - currentPos.field_1352,
                0,
                targetPos.field_1350 - currentPos.field_1350);
            double len = dir.method_1033();
            if (len > 0.0001) {
                dir = dir.method_1029();
            }

            // Speed depends on type
            double speed = pType == ProjectileType.CAR ? 1.2 : 0.8;
            // Speeds are blocks per tick. A car covers the 12-block spawn distance in 10 ticks, a
            // chair or umbrella in 15.
            this.method_18800(dir.field_1352 * speed, 0, dir.field_1350 * speed);
        }
        this.field_6037 = true;
    }

    /**
     * Handle hitting the target entity.
     * Applies effects based on projectile type.
     */
    private void onHitTarget(class_1309 target, ProjectileType pType) {
        // Only the first hit counts. deathTimer is set to 10 below, and any value of 0 or more
        // means the projectile has already struck.
        if (deathTimer >= 0) return; // Already hit, prevent multiple damage ticks

        if (!method_37908().field_9236) {
            class_3218 serverLevel = (class_3218) method_37908();
            
            // Charge mode ignores the type's values and always deals 6.0 damage with a stun
            // duration of 40.
            float damage = chargeMode ? 6.0f : pType.getDamage();
            int stunDur = chargeMode ? 40 : pType.getStunDuration();

            // Apply damage
            class_1282 source = serverLevel.method_48963().method_48812(this);
            target.method_5643(source, damage);

            // Apply stun
            JCraft.stun(target, stunDur, 0);
            JUtils.cancelMoves(target);

            // Special hit behaviors based on projectile type
            if (chargeMode) {
                class_243 carDir = target.method_19538().method_1020(this.method_19538());
                // Avoids normalizing a near-zero vector; when the positions overlap, the knockback
                // goes along +Z instead.
                if (carDir.method_1027() > 0.0001) {
                    carDir = carDir.method_1029();
                } else {
                    carDir = new class_243(0, 0, 1);
                }
                // Powerful knockback dash
                target.method_5762(carDir.field_1352 * 3.5, 0.5, carDir.field_1350 * 3.5);
            } else {
                switch (pType) {
                    case STEEL_PIPE -> {
                        // Heavy impact: slam downward
                        target.method_5762(0, -0.5, 0);
                    }
                    case CAR -> {
                        // Knockback away (strong horizontal)
                        class_243 carDir = target.method_19538().method_1020(this.method_19538()).method_1029();
                        target.method_5762(carDir.field_1352 * 2.5, 0.3, carDir.field_1350 * 2.5);
                    }
                    case AIRPLANE_DOOR -> {
                        // Massive launch
                        class_243 launchDir = target.method_19538().method_1020(this.method_19538()).method_1029();
                        target.method_5762(launchDir.field_1352 * 3.0, 0.8, launchDir.field_1350 * 3.0);
                    }
                    default -> {
                        // Standard knockback
                        class_243 kb = target.method_19538().method_1020(this.method_19538());
                        if (kb.method_1027() > 0.0001) {
                            kb = kb.method_1029();
                        } else {
                            kb = new class_243(0, 0, 1);
                        }
                        target.method_5762(kb.field_1352 * 0.6, 0.2, kb.field_1350 * 0.6);
                    }
                }
            }
            // Two ordinary hits of 0.5 each are needed before the target shows level 1; a single
            // charge hit is enough on its own.
            target.field_6037 = true;

            // Increase Calamity level (1.0 for charge, 0.5 for standard)
            CalamityLevel.addLevel(target, chargeMode ? 1.0f : 0.5f);

            // Impact particles + sound
            playImpactEffects(serverLevel, target, pType);
        }

        // Start death animation
        deathTimer = 10;
        this.field_6189.method_6340(); // Stop pathing
        this.method_18799(class_243.field_1353); // Stop all movement
        this.field_6037 = true;
    }

    private void playImpactEffects(class_3218 serverLevel, class_1309 target, ProjectileType pType) {
        double x = target.method_23317();
        double y = target.method_23318();
        double z = target.method_23321();

        // Every type has a case here; chair and umbrella share one.
        switch (pType) {
            case STEEL_PIPE -> {
                // Impact particles + heavy pipe landing sound
                serverLevel.method_14199(class_2398.field_11205,
                    x, y + 1, z, 20, 0.8, 0.5, 0.8, 0.3);
                serverLevel.method_14199(class_2398.field_22447,
                    x, y + 1.5, z, 12, 0.5, 0.8, 0.5, 0.05);
                serverLevel.method_43128(null, x, y, z,
                    ModSoundRegistry.STEEL_PIPE_LAND.get(), class_3419.field_15248, 1.5f, 1.0f);
                serverLevel.method_43128(null, x, y, z,
                    class_3417.field_14557, class_3419.field_15248, 1.0f, 0.8f);
            }
            case CAR -> {
                // Car impact particles and sounds
                serverLevel.method_14199(class_2398.field_11236,
                    x, y + 1, z, 5, 0.5, 0.5, 0.5, 0.01);
                serverLevel.method_14199(class_2398.field_11237,
                    x, y + 0.5, z, 15, 1, 0.3, 1, 0.05);
                serverLevel.method_43128(null, x, y, z,
                    class_3417.field_15152, class_3419.field_15248, 1.2f, 0.8f);
                serverLevel.method_43128(null, x, y, z,
                    class_3417.field_14670, class_3419.field_15248, 1.0f, 0.5f);
            }
            case AIRPLANE_DOOR -> {
                // Maximum impact: large particle burst + loud sounds
                serverLevel.method_14199(class_2398.field_11236,
                    x, y + 1, z, 10, 1, 1, 1, 0.02);
                serverLevel.method_14199(class_2398.field_22447,
                    x, y + 2, z, 30, 1.5, 2, 1.5, 0.1);
                serverLevel.method_43128(null, x, y, z,
                    class_3417.field_15152, class_3419.field_15248, 2.0f, 0.4f);
                serverLevel.method_43128(null, x, y, z,
                    class_3417.field_14833, class_3419.field_15248, 2.0f, 0.3f);
            }
            case CHAIR, UMBRELLA -> {
                serverLevel.method_14199(class_2398.field_11211,
                    x, y + 1, z, 12, 0.8, 0.5, 0.8, 0.1);
                serverLevel.method_14199(class_2398.field_20537,
                    x, y + 1.5, z, 15, 1, 0.8, 1, 0.02);
                serverLevel.method_43128(null, x, y, z,
                    class_3417.field_15037, class_3419.field_15248, 1.0f, 1.2f);
            }
        }
    }

    private void spawnTrailParticles(ProjectileType pType) {
        if (pType.isFalling()) {
            // Falling projectiles: horizontal drift only
            method_37908().method_8406(class_2398.field_22447,
                method_23317(), method_23318(), method_23321(),
                (field_5974.method_43058() - 0.5) * 0.05, 0, (field_5974.method_43058() - 0.5) * 0.05);
        } else {
            // Horizontal projectiles: drift in all directions
            method_37908().method_8406(class_2398.field_11204,
                method_23317(), method_23318(), method_23321(),
                (field_5974.method_43058() - 0.5) * 0.05,
                (field_5974.method_43058() - 0.5) * 0.05,
                (field_5974.method_43058() - 0.5) * 0.05);
        }
    }

    private void spawnDeathParticles() {
        // Particles are sent only from the server; a call on the client does nothing.
        if (method_37908().field_9236) return;
        class_3218 serverLevel = (class_3218) method_37908();
        serverLevel.method_14199(class_2398.field_11249,
            method_23317(), method_23318() + 0.1, method_23321(), 15, 0.3, 0.2, 0.3, 0.05);
        serverLevel.method_14199(class_2398.field_23190,
            method_23317(), method_23318() + 0.1, method_23321(), 8, 0.2, 0.2, 0.2, 0.02);
    }

    // ===== Core =====

    @Override
    public boolean method_5810() { return false; }

    @Override
    public boolean method_30948() { return false; }

    /**
     * This is the same method the hit uses to damage its target, and returning false means this
     * entity never takes damage.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) { return false; }

    @Override
    public boolean method_5753() { return true; }

    @Override
    protected void method_5959() {}

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // The key "maxLifetime" holds the remaining tick count, not the starting 100 or 200.
        tag.method_10569("type", getProjectileTypeId());
        tag.method_10569("ownerId", getOwnerId());
        tag.method_10569("targetEntityId", getTargetEntityId());
        tag.method_10569("deathTimer", deathTimer);
        tag.method_10569("maxLifetime", lifetime);
        tag.method_10556("initialized", initialized);
        tag.method_10556("chargeMode", chargeMode);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        this.setType(tag.method_10550("type"));
        this.setOwner(tag.method_10550("ownerId"));
        this.setTargetEntity(tag.method_10550("targetEntityId"));
        // deathTimer and lifetime are only overwritten when their keys are present, otherwise
        // keeping -1 and 100. The type is re-clamped by setType.
        if (tag.method_10545("deathTimer")) this.deathTimer = tag.method_10550("deathTimer");
        if (tag.method_10545("maxLifetime")) this.lifetime = tag.method_10550("maxLifetime");
        // Restoring initialized keeps a reloaded projectile from being placed around its target a
        // second time.
        this.initialized = tag.method_10577("initialized");
        this.chargeMode = tag.method_10577("chargeMode");
    }

    /**
     * Calamity projectile types with distinct behaviors.
     */
    public enum ProjectileType {
        /**
         * Ids must stay 0..4 to match the clamp in setType. The values are id, damage and the stun
         * duration passed to JCraft.stun.
         */
        CHAIR(0, 2.5f, 15),
        UMBRELLA(1, 2.5f, 15),
        STEEL_PIPE(2, 4.0f, 25),
        CAR(3, 5.5f, 30),
        AIRPLANE_DOOR(4, 7.0f, 40);

        private final int id;
        private final float damage;
        private final int stunDuration;

        ProjectileType(int id, float damage, int stunDuration) {
            this.id = id;
            this.damage = damage;
            this.stunDuration = stunDuration;
        }

        public int getId() { return id; }
        public float getDamage() { return damage; }
        public int getStunDuration() { return stunDuration; }
        /**
         * Only these two types spawn above the target and despawn on landing.
         */
        public boolean isFalling() { return this == STEEL_PIPE || this == AIRPLANE_DOOR; }

        public static ProjectileType byId(int id) {
            for (ProjectileType t : values()) {
                if (t.id == id) return t;
            }
            // Unknown ids fall back to CHAIR.
            return CHAIR;
        }
    }
}
