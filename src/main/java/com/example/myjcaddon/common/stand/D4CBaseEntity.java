/*
 * Defines a stand entity's move set and the side effects those moves apply beyond their base
 * attack data. Static attack objects are built with chained options and are wired to animation
 * states by registerMoves. onPerform receives each performed move with its targets and runs at
 * most one effect branch, chosen by move class and crouching flag. The two SPECIAL2 branches do
 * not damage at once; they store target UUIDs and a shot count that method_5773 counts down and
 * firePendingShot spends. The State enum maps each animation state to an AzCommand that
 * playAnimation sends for the entity.
 */
package com.example.myjcaddon.common.stand;

import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.stand.d4c.AnnihilationCounter;
import com.example.myjcaddon.common.stand.d4c.FlagRecallAttack;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.JParticleType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

/**
 * Base D4C stand entity: move definitions, move effects and animation states.
 */
public class D4CBaseEntity extends StandEntity<D4CBaseEntity, D4CBaseEntity.State> {

    // ── Special 2: delayed multi-shot state ──────────────────────────────────
    private int pendingShots = 0;
    /**
     * Countdown to the next queued shot. It is only decremented while pendingShots is above zero,
     * so a stale value left here is harmless.
     */
    private int shotTickDelay = 0;
    /**
     * Targets are kept as UUIDs, not entity references, and are resolved again on every shot.
     * Entities that have since left the world or fail method_5805 are skipped instead of being
     * hit.
     */
    private List<UUID> shotTargets = new ArrayList<>();
    /**
     * With two shots queued, the first lands 5 calls of method_5773 after the move and the second
     * 5 calls after that, 10 in total.
     */
    private static final int SHOT_INTERVAL = 5;
    private static final float SHOT_DAMAGE = 3.0F;

    /**
     * entityType is accepted but not forwarded; only standType and world reach the superclass.
     */
    protected D4CBaseEntity(StandType standType, class_1299<? extends D4CBaseEntity> entityType, class_1937 world) {
        super(standType, world);
    }

    /**
     * Flips to true once and never resets, so the starting SPECIAL1 cooldown is applied a single
     * time per entity instance, and only after a user exists.
     */
    private boolean initialCooldownsSet = false;

    @Override
    public void method_5773() {
        // Superclass processing runs first on every call, before the one-time cooldown and the
        // shot countdown below.
        super.method_5773();

        // Set initial cooldowns once user is available
        if (!initialCooldownsSet && !method_37908().method_8608()) {
            // getUser can be null on early calls. The flag stays false in that case, so the check
            // repeats on each call until a user appears.
            class_1309 user = getUser();
            if (user != null) {
                initialCooldownsSet = true;
                // Special 1 starts with a 160 tick cooldown
                JComponentPlatformUtils.getCooldowns(user)
                        .setCooldown(MoveClass.SPECIAL1.getDefaultCooldownType(), 160);
            }
        }

        // Shot timer for Special 2
        if (pendingShots > 0 && !method_37908().method_8608()) {
            // Pre-decrement comparison: a delay of 5 reaches 0 on its fifth call, and that call
            // fires the shot.
            shotTickDelay--;
            if (shotTickDelay <= 0) {
                // Fires one shot per expiry, and firePendingShot reloads the delay itself. With
                // pendingShots = 2 and delay = 5, the trace is 4,3,2,1,0 then fire, reset to 5,
                // and 4,3,2,1,0 then fire, leaving pendingShots at 0.
                firePendingShot();
            }
        }
    }

    /**
     * Spends one queued shot. It damages each still-valid stored target, plays one sound whether
     * or not any target was found, then either re-arms the delay or, on the last shot, clears the
     * target list.
     */
    private void firePendingShot() {
        class_1309 user = getUser();
        // Without a user there is no damage source to build, so the whole queue is dropped rather
        // than kept for later.
        if (user == null) {
            pendingShots = 0;
            shotTargets.clear();
            return;
        }

        // The cast relies on the caller having already checked method_8608 on the world, as
        // method_5773 does before calling here.
        class_3218 serverLevel = (class_3218) method_37908();
        // Iterates the list directly, which is only sound because nothing in this loop adds to or
        // removes from shotTargets.
        for (UUID targetId : shotTargets) {
            class_1297 entity = serverLevel.method_14190(targetId);
            // The pattern match filters both unresolved UUIDs (a null entity fails instanceof) and
            // entities whose method_5805 returns false.
            if (entity instanceof class_1309 target && target.method_5805()) {
                target.field_6008 = 0;
                // Each shot deals SHOT_DAMAGE, 3.0, with a source built from the user, so two
                // shots give 6.0 per target before any reduction.
                target.method_5643(serverLevel.method_48963().method_48812(user), SHOT_DAMAGE);

                serverLevel.method_14199(class_2398.field_11205,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                        8, 0.3, 0.3, 0.3, 0.2);
            }
        }

        // The sound is centred on the stand, not on the user or the targets.
        serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
                class_3417.field_15152, class_3419.field_15248, 0.4f, 1.5f);

        // Decrement happens after the targets are hit, so the final shot still sees the full list
        // before it is cleared.
        pendingShots--;
        if (pendingShots > 0) {
            shotTickDelay = SHOT_INTERVAL;
        } else {
            shotTargets.clear();
        }
    }

    // ── Move definitions ─────────────────────────────────────────────────────

    private static final SimpleAttack<D4CBaseEntity> LIGHT_SNEAK = new SimpleAttack<D4CBaseEntity>(
            200, 5, 15, 0.0f, 0, 0, 0.00f, 0, 0).withInfo(
            class_2561.method_43471("move.myjcaddon.d4c.light_sneak"),
            class_2561.method_43471("move.myjcaddon.d4c.light_sneak.desc"));

    /**
     * Declared ahead of SPECIAL2 because static fields initialise in source order. A later
     * declaration would hand a null crouching variant to SPECIAL2.
     */
    private static final SimpleAttack<D4CBaseEntity> SPECIAL2_SNEAK = new SimpleAttack<D4CBaseEntity>(
            200, 5, 20, 0.0f, 3.0f, 10, 3.00f, 0.3f, -0.1f).withImpactSound(JSoundRegistry.IMPACT_1).withInfo(
            class_2561.method_43471("move.myjcaddon.d4c.special2_sneak"),
            class_2561.method_43471("move.myjcaddon.d4c.special2_sneak.desc"));

    /**
     * Must precede HEAVY_SNEAK for the same source-order reason, since HEAVY_SNEAK passes it to
     * withFollowup.
     */
    public static final SimpleAttack<D4CBaseEntity> HEAVY_SNEAK_FOLLOWUP = new SimpleAttack<D4CBaseEntity>(
            0, 8, 11, 0.85f, 5.0f, 14, 1.75f, 1.0f, -0.15f)
            .withAnim(State.HEAVY_SNEAK_FOLLOWUP)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withLaunch()
            .withBlockStun(6)
            .withHitSpark(JParticleType.HIT_SPARK_3)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.heavy_sneak"),
                    class_2561.method_43471("move.myjcaddon.d4c.heavy_sneak.desc"));

    /**
     * Serves as HEAVY's crouching variant and chains into HEAVY_SNEAK_FOLLOWUP.
     */
    public static final SimpleAttack<D4CBaseEntity> HEAVY_SNEAK = new SimpleAttack<D4CBaseEntity>(
            100, 7, 10, 0.85f, 4.5f, 12, 1.75f, 0.8f, -0.15f)
            .withAnim(State.HEAVY_SNEAK)
            .withFollowup(HEAVY_SNEAK_FOLLOWUP)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.heavy_sneak"),
                    class_2561.method_43471("move.myjcaddon.d4c.heavy_sneak.desc"));

    /**
     * Declared before LIGHT, which passes it to withFollowup.
     */
    public static final SimpleAttack<D4CBaseEntity> LIGHT_FOLLOWUP = new SimpleAttack<D4CBaseEntity>(
            0, 6, 14, 0.65f, 6.0f, 12, 1.50f, 1.2f, -0.1f)
            .withAnim(State.LIGHT_FOLLOWUP)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withLaunch()
            .withBlockStun(4)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.light"),
                    class_2561.method_43471("move.myjcaddon.d4c.light.desc"));

    /**
     * Built through the lightAttack factory rather than the constructor. It chains into
     * LIGHT_FOLLOWUP, and LIGHT_SNEAK is used when crouching.
     */
    public static final SimpleAttack<D4CBaseEntity> LIGHT = SimpleAttack.lightAttack(5, 9, 0.65f, 5.0f, 11, 0.15f, -0.1f)
            .withFollowup(LIGHT_FOLLOWUP)
            .withCrouchingVariant(LIGHT_SNEAK)
            .withSound(JSoundRegistry.SC_POKE)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.light"),
                    class_2561.method_43471("move.myjcaddon.d4c.light.desc"));

    /**
     * HEAVY carries no followup of its own; the followup chain lives on its crouching variant
     * HEAVY_SNEAK.
     */
    public static final SimpleAttack<D4CBaseEntity> HEAVY = new SimpleAttack<D4CBaseEntity>(
            120, 10, 20, 1.0f, 5.5f, 15, 2.0f, 1.5f, -0.2f)
            .withCrouchingVariant(HEAVY_SNEAK)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withLaunch()
            .withHitSpark(JParticleType.HIT_SPARK_3)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.heavy"),
                    class_2561.method_43471("move.myjcaddon.d4c.heavy.desc"));

    /**
     * MainBarrageAttack takes eleven arguments, two more than SimpleAttack. onPerform has no
     * BARRAGE branch, so this move adds no extra effect there.
     */
    public static final MainBarrageAttack<D4CBaseEntity> BARRAGE = new MainBarrageAttack<D4CBaseEntity>(
            240, 0, 40, 0.65f, 0.9f, 25, 2.25f, 0.1f, 0f, 3, 1.25f)
            .withSound(JSoundRegistry.D4C_BARRAGE)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.barrage"),
                    class_2561.method_43471("move.myjcaddon.d4c.barrage.desc"));

    // Flag Recall
    public static final FlagRecallAttack SPECIAL1 = new FlagRecallAttack(
            160, 5, 10, 0.0f, 0, 0, 0, 0, 0);

    // Pull and stun targets, then two delayed shots 5 ticks apart
    public static final SimpleAttack<D4CBaseEntity> SPECIAL2 = new SimpleAttack<D4CBaseEntity>(
            200, 8, 25, 0f, 3.0f, 30, 3.00f, 0f, 0f)
            .withCrouchingVariant(SPECIAL2_SNEAK)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withHitSpark(JParticleType.HIT_SPARK_3)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.special2"),
                    class_2561.method_43471("move.myjcaddon.d4c.special2.desc"));

    // Annihilation Counter
    public static final AnnihilationCounter SPECIAL3 = new AnnihilationCounter(
            200, 20, 70, 0.5f);

    // Dimensional Hop — teleports the user forward
    public static final SimpleAttack<D4CBaseEntity> UTILITY = new SimpleAttack<D4CBaseEntity>(
            100, 3, 10, 0f, 1.5f, 15, 2.0f, 0.5f, 0f)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.utility"),
                    class_2561.method_43471("move.myjcaddon.d4c.utility.desc"));

    // Dimensional Conquest — stun + random scatter
    public static final SimpleAttack<D4CBaseEntity> ULTIMATE = new SimpleAttack<D4CBaseEntity>(
            1800, 15, 30, 0f, 0, 0, 0f, 0f, 0f)
            .withInfo(class_2561.method_43471("move.myjcaddon.d4c.ultimate"),
                    class_2561.method_43471("move.myjcaddon.d4c.ultimate.desc"));

    // ── Move registration ─────────────────────────────────────────────────────

    private static void registerMoves(MoveMap<D4CBaseEntity, D4CBaseEntity.State> moveMap) {
        // Each register call pairs a move class with its attack and its default State. Crouching
        // variants and followups are then attached as further States.
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT)
                .withCrouchingVariant(State.LIGHT_SNEAK);

        // The followup state registered here is HEAVY_SNEAK_FOLLOWUP, which matches the withAnim
        // on that attack.
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY)
                .withCrouchingVariant(State.HEAVY_SNEAK)
                .withFollowup(State.HEAVY_SNEAK_FOLLOWUP);

        moveMap.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);

        // The move's first argument, 160, equals the starting cooldown that method_5773 applies to
        // SPECIAL1.
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1);

        // SPECIAL2_SNEAK is registered as the crouching state. onPerform separates the two forms
        // with isCrouchingVariant.
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2)
                .withCrouchingVariant(State.SPECIAL2_SNEAK);

        // Like BARRAGE, SPECIAL3 has no branch in onPerform; its behaviour is whatever the
        // AnnihilationCounter object itself does.
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);

        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY);

        moveMap.register(MoveClass.ULTIMATE, ULTIMATE, State.ULTIMATE);
    }

    // ── Overridden methods ────────────────────────────────────────────────────

    @Override
    public @NotNull D4CBaseEntity getThis() {
        return this;
    }

    @Override
    protected State[] getStateValues() {
        // values() returns a fresh array on every call, so callers may modify it without affecting
        // the enum.
        return State.values();
    }

    @Override
    public State getBlockState() {
        // BLOCK is a LOOP animation, so blocking holds a repeating pose for as long as that state
        // is active.
        return State.BLOCK;
    }

    public boolean shouldOffsetHeight() {
        return false;
    }

    public void onPerform(AbstractMove<?, ? super D4CBaseEntity> move, Set<class_1309> targets) {
        // Every effect below applies only when method_8608 on the world is false. This is also why
        // the later casts to class_3218 are made without a check.
        if (method_37908().method_8608()) return;

        class_1309 user = getUser();
        if (user == null) return;

        // Branches are tested in order and each ends in return, so at most one runs. LIGHT without
        // crouching, BARRAGE and SPECIAL3 match none and do nothing here.
        MoveClass moveClass = move.getMoveClass();
        boolean isSneak = move.isCrouchingVariant();

        // Crouching LIGHT — heal the user if the block 2 ahead of their eyes is air
        if (moveClass == MoveClass.LIGHT && isSneak) {
            class_243 lookVec = user.method_5720();
            // Probe point is two blocks along the look vector from method_33571. From (0, 65.6, 0)
            // looking along +X the point is (2, 65.6, 0), and method_49638 turns it into block (2,
            // 65, 0).
            class_243 checkPos = user.method_33571().method_1019(lookVec.method_1021(2.0));
            if (method_37908().method_8320(class_2338.method_49638(checkPos)).method_26215()) {
                // Grants 6.0 through method_6025 and emits particles only when the probed block
                // passes method_26215. Either way the branch returns, so crouching LIGHT never
                // reaches the other branches.
                user.method_6025(6.0F);
                class_3218 serverLevel = (class_3218) method_37908();
                serverLevel.method_14199(class_2398.field_11201, user.method_23317(), user.method_23318() + 1, user.method_23321(),
                        5, 0.5, 0.5, 0.5, 0.0);
            }
            return;
        }

        // SPECIAL1 — Flag Recall
        if (moveClass == MoveClass.SPECIAL1) {
            // All flag logic is delegated to FlagRecallAttack.handleActivation, which receives
            // both the stand and its user.
            FlagRecallAttack.handleActivation(this, user);
            return;
        }

        // HEAVY — dash forward and knock targets down
        if (moveClass == MoveClass.HEAVY) {
            class_3218 serverLevel = (class_3218) method_37908();
            class_243 lookDir = user.method_5720();
            class_243 horizontalLook = new class_243(lookDir.field_1352, 0, lookDir.field_1350).method_1029();
            user.method_18799(horizontalLook.method_1021(1.2).method_1031(0, 0.1, 0));
            user.field_6037 = true;
            // The effect lasts 20 with amplifier 3. The three false flags are the extra booleans
            // of class_1293's constructor.
            user.method_6092(new class_1293(class_1294.field_5907, 20, 3, false, false, false));
            for (class_1309 target : targets) {
                // KNOCKDOWN lasts 15 on every target passed in. An empty set simply skips the
                // loop, while the dash and sound still happen.
                target.method_6092(new class_1293(JStatusRegistry.KNOCKDOWN.get(), 15, 0));
            }
            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14706, class_3419.field_15248, 1.0f, 0.5f);
            return;
        }

        // SPECIAL2 — PULL enemies inward (no delay), half-second multi-shot
        if (moveClass == MoveClass.SPECIAL2 && !isSneak) {
            class_3218 serverLevel = (class_3218) method_37908();

            // Center sound
            serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 0.8f, 1.5f);

            // Clearing before refilling means a new cast replaces any shots still queued.
            // pendingShots below is also reset to 2, not added to.
            shotTargets.clear();

            for (class_1309 target : targets) {
                // PULL targets inward — immediate (no delay)
                class_243 pullVelocity = this.method_19538().method_1020(target.method_19538()).method_1029().method_1021(2.0);
                // Only the horizontal parts of pullVelocity are used, and vertical speed is fixed
                // at 0.3 regardless of height difference.
                target.method_18800(pullVelocity.field_1352, 0.3, pullVelocity.field_1350);
                target.field_6037 = true;

                // Pull particles
                serverLevel.method_14199(class_2398.field_11205,
                        target.method_23317(), target.method_23318() + 1, target.method_23321(),
                        15, 0.5, 0.5, 0.5, 0.3);

                // Stun lasts 30, longer than the 10 calls the two shots take, so targets are still
                // stunned when both shots land.
                JCraft.stun(target, 30, 0);
                shotTargets.add(target.method_5667());
            }

            // Schedule 2 shots over 10 ticks (~0.5 seconds)
            pendingShots = 2;
            shotTickDelay = SHOT_INTERVAL;

            return;
        }

        // SNEAK SPECIAL2 — quick 2-shot without pull
        if (moveClass == MoveClass.SPECIAL2 && isSneak) {
            // Crouching form: the same two-shot queue, but with no pull and no stun, and a quieter
            // opening sound at volume 0.5 instead of 0.8.
            class_3218 serverLevel = (class_3218) method_37908();

            serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 0.5f, 1.5f);

            shotTargets.clear();
            for (class_1309 target : targets) {
                serverLevel.method_14199(class_2398.field_11205,
                        target.method_23317(), target.method_23318() + 1, target.method_23321(),
                        10, 0.3, 0.3, 0.3, 0.2);
                shotTargets.add(target.method_5667());
            }

            pendingShots = 2;
            shotTickDelay = SHOT_INTERVAL;
            return;
        }

        // UTILITY — Dimensional Hop
        if (moveClass == MoveClass.UTILITY) {
            class_3218 serverLevel = (class_3218) method_37908();
            class_243 lookDir = user.method_5720();
            // Same flattening as HEAVY, so the hop is level. Looking straight up or down leaves
            // almost no horizontal component to normalise.
            class_243 horizontalLook = new class_243(lookDir.field_1352, 0, lookDir.field_1350).method_1029();

            class_243 startPos = user.method_19538();
            // Two particle bursts are spawned at the starting position before teleporting, so they
            // mark where the user left from.
            serverLevel.method_14199(class_2398.field_11207, startPos.field_1352, startPos.field_1351 + 1, startPos.field_1350, 12, 0.3, 0.5, 0.3, 0.1);
            serverLevel.method_14199(class_2398.field_11214, startPos.field_1352, startPos.field_1351 + 1, startPos.field_1350, 20, 0.5, 1.0, 0.5, 0.5);

            // Only X and Z come from this point; Y keeps the user's current height. From
            // (10,64,10) facing +Z the user lands at (10,64,18).
            class_243 teleportPos = startPos.method_1019(horizontalLook.method_1021(8.0));
            // The final false is the fourth argument of method_6082. No ground or collision check
            // is made here before moving.
            user.method_6082(teleportPos.field_1352, user.method_23318(), teleportPos.field_1350, false);
            user.field_6037 = true;

            serverLevel.method_14199(class_2398.field_23190, user.method_23317(), user.method_23318() + 1, user.method_23321(), 20, 0.5, 1.0, 0.5, 0.5);

            // Dealing damage with the hop
            for (class_1309 target : targets) {
                // Targets come from the set passed to onPerform, not from the hop's path. Each
                // takes 2.0 and KNOCKDOWN for 15.
                target.method_5643(serverLevel.method_48963().method_48812(user), 2.0F);
                target.method_6092(new class_1293(JStatusRegistry.KNOCKDOWN.get(), 15, 0));
                serverLevel.method_14199(class_2398.field_11205, target.method_23317(), target.method_23318() + 1, target.method_23321(), 8, 0.3, 0.3, 0.3, 0.2);
            }

            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.0f, 1.0f);
            return;
        }

        // ULTIMATE — Dimensional Conquest: Massive sound and particle effects
        if (moveClass == MoveClass.ULTIMATE) {
            // Unlike the other branches, the ultimate gathers its own targets rather than using
            // the targets argument.
            triggerDimensionalConquest(user);
            return;
        }
    }

    /**
     * Plays two sounds and two large particle bursts at the user. It then damages, stuns and
     * relocates every qualifying living entity near the stand, and finally applies two effects to
     * the user.
     */
    private void triggerDimensionalConquest(class_1309 user) {
        class_3218 serverLevel = (class_3218) method_37908();

        // Ultimate activation sound
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                ModSoundRegistry.D4C_ULTIMATE.get(), class_3419.field_15248, 2.0f, 1.0f);

        // Global impact sound
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.0f, 0.5f);

        // Massive particle burst
        serverLevel.method_14199(class_2398.field_11214,
                user.method_23317(), user.method_23318() + 1, user.method_23321(),
                100, 5.0, 2.0, 5.0, 0.5);
        serverLevel.method_14199(class_2398.field_23190,
                user.method_23317(), user.method_23318() + 1, user.method_23321(),
                50, 5.0, 2.0, 5.0, 0.3);

        // STUN (Daze) all surrounding entities and randomly scatter them
        class_238 searchBox = this.method_5829().method_1014(16.0);
        // The filter excludes the user, the stand itself, and any entity for which
        // user.method_5722 returns true.
        List<class_1309> nearby = serverLevel.method_8390(
                class_1309.class, searchBox,
                e -> e != user && e != this && !user.method_5722(e)
        );

        for (class_1309 target : nearby) {
            // Base dimensional damage + Stun
            target.method_5643(serverLevel.method_48963().method_48812(user), 8.0F);
            // Stun lasts 40, applied after 8.0 damage to each entity found.
            JCraft.stun(target, 40, 0);

            // Random Scatter Logic
            double angle = this.field_5974.method_43058() * Math.PI * 2;
            double dist = 5.0 + this.field_5974.method_43058() * 5.0;
            double newX = user.method_23317() + Math.cos(angle) * dist;
            double newZ = user.method_23321() + Math.sin(angle) * dist;
            // The target keeps its own Y, so it can land inside terrain or in the air at the new X
            // and Z.
            target.method_5859(newX, target.method_23318(), newZ);
            target.field_6037 = true;
        }

        // Both user effects last 200 with amplifier 1, and their last two flags are true, unlike
        // the HEAVY effect.
        user.method_6092(new class_1293(class_1294.field_5907, 200, 1, false, true, true));
        user.method_6092(new class_1293(class_1294.field_5904, 200, 1, false, true, true));
    }

    // ── Stand states ────────────────────────────────────────────────────────────

    public enum State implements StandAnimationState<D4CBaseEntity> {
        /**
         * All states drive base_controller. IDLE, BLOCK, BARRAGE and COUNTER_MISS loop, while
         * every other state holds its last frame until a new state plays.
         */
        IDLE(AzCommand.create("base_controller", "animation.jcraft.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.jcraft.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.jcraft.light", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_FOLLOWUP(AzCommand.create("base_controller", "animation.jcraft.light_followup", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_SNEAK(AzCommand.create("base_controller", "animation.jcraft.itemplace", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "animation.jcraft.heavy", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY_SNEAK(AzCommand.create("base_controller", "animation.jcraft.medium", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY_SNEAK_FOLLOWUP(AzCommand.create("base_controller", "animation.jcraft.medium_followup", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        BARRAGE(AzCommand.create("base_controller", "animation.jcraft.barrage", AzPlayBehaviors.LOOP)),
        SPECIAL1(AzCommand.create("base_controller", "animation.jcraft.flag", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2(AzCommand.create("base_controller", "animation.jcraft.throw", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2_SNEAK(AzCommand.create("base_controller", "animation.jcraft.givegun", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "animation.jcraft.counter", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        COUNTER_MISS(AzCommand.create("base_controller", "animation.jcraft.counter_miss", AzPlayBehaviors.LOOP)),
        UTILITY(AzCommand.create("base_controller", "animation.jcraft.dimhop", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        ULTIMATE(AzCommand.create("base_controller", "love", AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        /**
         * Built once per constant at enum initialisation and reused on every playAnimation call.
         */
        private final AzCommand animator;

        /**
         * Constructor for enum states.
         *
         * @param animator the animator used to specify the animation behavior
         */
        State(AzCommand animator) {
            this.animator = animator;
        }

        @Override
        public void playAnimation(D4CBaseEntity attacker) {
            // Sends the stored command for whichever entity is passed in, so one shared constant
            // serves every instance of the stand.
            animator.sendForEntity(attacker);
        }
    }
}
