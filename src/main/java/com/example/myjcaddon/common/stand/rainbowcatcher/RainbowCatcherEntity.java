/*
 * Gives the stand's user a set of water-costed abilities and runs them over time. onPerform checks
 * mask, standless, doom and mist gates through RainbowCatcherHandler, plays an animation and
 * starts one ability. method_5773 then advances each running ability once per call through five
 * tick methods, while method_8608 is false and a user exists. Abilities keep their state in
 * instance fields: the trap list, the vortex centre and counters, the mist and reveal counters,
 * the skywalk counter and the rain windup flags. Each handler resets the fields its tick method
 * reads. Traps and the vortex show flat block-display decals whose transformation and block state
 * are set through setters found by reflection, and method_5650 discards them on removal.
 */
package com.example.myjcaddon.common.stand.rainbowcatcher;

import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.StandTypeRegistry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4590;
import net.minecraft.class_8113;

import org.jetbrains.annotations.NotNull;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The ability counters below change only on method_5773 calls that pass its method_8608 and user
 * checks, so a missing user pauses abilities rather than ending them.
 */
public class RainbowCatcherEntity
        extends StandEntity<RainbowCatcherEntity, RainbowCatcherEntity.State> {

    /**
     * Binds registerMoves to the RAINBOW_CATCHER stand type, with State as the enum of animation
     * states that registerMoves maps moves onto.
     */
    public static final MoveSet<RainbowCatcherEntity, State> MOVE_SET =
            MoveSetManager.create(
                    StandTypeRegistry.RAINBOW_CATCHER,
                    RainbowCatcherEntity::registerMoves,
                    State.class);

    /**
     * Only the display name key and the summon sound are set here.
     */
    public static final StandData DATA =
            StandData.builder()
                    .info(StandInfo.of(class_2561.method_43471("stand.myjcaddon.jcraft_rainbow_catcher")))
                    .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON))
                    .build();

    /* ───── costs (water) ───── */
    private static final float LIGHT_COST     = 8f;
    /**
     * Water amounts passed to RainbowCatcherHandler.consumeWater. When it returns false, the trap,
     * shield, vortex, mist and ultimate handlers stop with a no_water message, while the light
     * shot still fires at 3 damage instead of 5.
     */
    private static final float TRAP_COST      = 20f;
    private static final float SHIELD_COST    = 10f;
    private static final float VORTEX_COST    = 30f;
    private static final float MIST_COST      = 30f;
    private static final float ULT_COST       = 30f;
    /**
     * Charged every 20 active calls of tickRain; the first failed charge ends the rain.
     */
    private static final float ULT_DRAIN_PER_SEC = 10f;

    /* ───── ability tuning ───── */
    private static final int   TRAP_LIFETIME = 300;
    /**
     * handlePlaceTrap refuses a third trap before any water is taken, so a full list costs
     * nothing.
     */
    private static final int   MAX_TRAPS     = 2;
    /**
     * vortexTicks is decremented before it is tested, so from 100 the damage pulse fires at 80,
     * 60, 40 and 20, four hits in all, and the vortex ends when the count reaches 0.
     */
    private static final int   VORTEX_TICKS  = 100;
    /**
     * Used as the size passed to method_1014 for the swirl, damage and homing searches, as the
     * largest swirl distance, and as half the decal's side, which is 10 across.
     */
    private static final double VORTEX_RADIUS = 5.0;
    private static final int   MIST_TICKS_MAX   = 160;
    /**
     * Set by each light shot fired during mist; while it runs, tickMist stops renewing the
     * field_5905 effect.
     */
    private static final int   MIST_REVEAL_TICKS = 40;
    private static final int   SKYWALK_TICKS    = 100;
    /**
     * Lift stops once the user's height reaches skywalkGroundY + 5.
     */
    private static final double SKYWALK_HEIGHT  = 5.0;
    private static final int   RAIN_WINDUP     = 40;
    /**
     * Outer edge of the damage tiers in tickRain and the spread of its rain particles.
     */
    private static final double RAIN_RADIUS    = 25.0;

    /* ───── traps ───── */
    private static final class Trap {
        /**
         * pos is fixed at placement; ticks counts down, and the trap is removed at 0 or on
         * detonation.
         */
        final class_243 pos; int ticks;
        /**
         * Stays null when the world is not a class_3218; discardDisplay accepts null.
         */
        class_8113.class_8115 display;
        Trap(class_243 pos, int ticks) { this.pos = pos; this.ticks = ticks; }
    }
    /**
     * Active traps, oldest first, never more than MAX_TRAPS; tickTraps prunes them while
     * iterating.
     */
    private final List<Trap> traps = new ArrayList<>();

    /* ───── vortex state ───── */
    private boolean vortexActive = false;
    /**
     * Taken once at cast and never updated, so the vortex stays where the user stood when it was
     * cast.
     */
    private class_243 vortexCenter = class_243.field_1353;
    private int vortexTicks = 0;
    /**
     * Counts up each call while the world is a class_3218 and sets the phase of the orbiting
     * particles.
     */
    private int vortexFxTick = 0;
    /**
     * Discarded and replaced on each recast; set to null when the vortex ends.
     */
    private class_8113.class_8115 vortexDisplay;
    /**
     * Decal rotation in radians, growing 0.18 per call, so a full 100-call vortex turns about 18
     * radians.
     */
    private float vortexSpin = 0f;

    /* ───── mist state ───── */
    private boolean mistActive = false;
    private int mistTicks = 0;
    /**
     * While above zero, tickMist skips the field_5905 refresh.
     */
    private int revealTicks = 0;
    private int mistFxTick = 0;

    /* ───── skywalk state ───── */
    private int skywalkTicks = 0;
    /**
     * The user's method_23318 at cast time, the base for the SKYWALK_HEIGHT ceiling.
     */
    private double skywalkGroundY = 0;

    /* ───── rain domain state ───── */
    private int rainWindup = 0;
    /**
     * Marks a windup that has not yet become active rain; the switch to active needs both this
     * flag and rainWindup reaching 0.
     */
    private boolean rainPending = false;
    private boolean rainActive = false;
    /**
     * Counts calls while the rain is active; each time it reaches 20 it resets, water is charged
     * and damage is dealt.
     */
    private int rainSecondCounter = 0;
    private int rainFxTick = 0;

    public RainbowCatcherEntity(class_1299<? extends RainbowCatcherEntity> type, class_1937 world) {
        super(StandTypeRegistry.RAINBOW_CATCHER.get(), world);
    }

    /* ───── move registration ───── */
    public static final SimpleAttack<RainbowCatcherEntity> LIGHT =
    new SimpleAttack<RainbowCatcherEntity>(
        20, 4, 8,
        0.5F,
        5.0F,
        8,
        0.0F,
        0.1F,
        0.0F
        )
        .withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.light"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.light.desc")
        );

    public static final SimpleAttack<RainbowCatcherEntity> HEAVY =
    new SimpleAttack<RainbowCatcherEntity>(
        60, 6, 12,
        1.0F,
        6.0F,
        60,
        1.5F,
        0.3F,
        0.0F
    ).withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.heavy"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.heavy.desc")
    );

    /**
     * Reached only as the crouching variant of SPECIAL1; onPerform recognises it through
     * isCrouchingVariant and opens the water shield instead of placing a trap.
     */
    private static final SimpleAttack<RainbowCatcherEntity> SPECIAL1_SNEAK =
    new SimpleAttack<RainbowCatcherEntity>(
        40, 4, 10,
        0.0F, 0.0F, 0, 0.0F, 0.0F, 0.0F
    ).withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special1_sneak"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special1_sneak.desc")
    );

    /**
     * From here to ULTIMATE every argument after the first three is zero; what each move does
     * comes from the handler that onPerform picks by move class.
     */
    public static final SimpleAttack<RainbowCatcherEntity> SPECIAL1 =
    new SimpleAttack<RainbowCatcherEntity>(
        40, 4, 10,
        0.0F, 0.0F, 0, 0.0F, 0.0F, 0.0F
    ).withCrouchingVariant(SPECIAL1_SNEAK)
    .withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special1"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special1.desc")
    );

    public static final SimpleAttack<RainbowCatcherEntity> SPECIAL2 =
    new SimpleAttack<RainbowCatcherEntity>(
        200, 6, 14,
        0.0F, 0.0F, 0, 0.0F, 0.0F, 0.0F
    ).withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special2"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special2.desc")
    );

    public static final SimpleAttack<RainbowCatcherEntity> SPECIAL3 =
    new SimpleAttack<RainbowCatcherEntity>(
        300, 6, 14,
        0.0F, 0.0F, 0, 0.0F, 0.0F, 0.0F
    ).withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special3"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.special3.desc")
    );

    public static final SimpleAttack<RainbowCatcherEntity> UTILITY =
    new SimpleAttack<RainbowCatcherEntity>(
        200, 4, 10,
        0.0F, 0.0F, 0, 0.0F, 0.0F, 0.0F
    ).withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.utility"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.utility.desc")
    );

    /**
     * handleRainDomain passes the same 1200 to markUltimateUsed.
     */
    public static final SimpleAttack<RainbowCatcherEntity> ULTIMATE =
    new SimpleAttack<RainbowCatcherEntity>(
        1200, 40, 50,
        0.0F, 0.0F, 0, 0.0F, 0.0F, 0.0F
    ).withInfo(
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.ultimate"),
        class_2561.method_43471("move.myjcaddon.rainbow_catcher.ultimate.desc")
    );

    /**
     * Maps each move class to its move and animation state; attaching SPECIAL1_SNEAK as the
     * crouching variant gives the sneak move its own state.
     */
    private static void registerMoves(MoveMap<RainbowCatcherEntity, State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT);
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY);
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1)
                .withCrouchingVariant(State.SPECIAL1_SNEAK);
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2);
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY);
        moveMap.register(MoveClass.ULTIMATE, ULTIMATE, State.ULTIMATE);
    }

    /* ───── boilerplate ───── */

    @Override
    @NotNull
    public RainbowCatcherEntity getThis() { return this; }

    @Override
    protected State[] getStateValues() { return State.values(); }

    /**
     * BLOCK loops its animation, unlike the attack states, which hold on their last frame.
     */
    @Override
    public State getBlockState() { return State.BLOCK; }

    public boolean shouldOffsetHeight() { return false; }

    /* ───── ability dispatch ───── */

    public void onPerform(AbstractMove<?, ? super RainbowCatcherEntity> move,
                          Set<class_1309> targets) {
        // Same guard that method_5773 uses, so the tick methods only ever see state set under it.
        if (method_37908().method_8608()) return;
        class_1309 user = getUser();
        if (user == null) return;

        MoveClass moveClass = move.getMoveClass();
        // Only SPECIAL1 reads this; the other classes ignore it.
        boolean sneak = move.isCrouchingVariant();

        /* gate: must wear mask */
        if (!RainbowCatcherHandler.isWearingMask(user)) {
            message(user, "message.myjcaddon.rainbow_catcher.need_mask");
            return;
        }
        /* standless catcher can't stand */
        if (RainbowCatcherHandler.isStandless(user)) {
            message(user, "message.myjcaddon.rainbow_catcher.standless");
            return;
        }
        /* Doom Catcher locks the ultimate */
        if (moveClass == MoveClass.ULTIMATE && RainbowCatcherHandler.inDoom(user)) {
            // The doom check runs before the mist check, so a doomed user in mist who tries the
            // ultimate gets the doom message.
            message(user, "message.myjcaddon.rainbow_catcher.doom_no_ult");
            return;
        }
        /* mist locks everything except the light shot (which reveals) */
        if (mistActive && moveClass != MoveClass.LIGHT) {
            // LIGHT stays usable so a shot can trigger the reveal window; every other move is
            // refused while mistActive is set.
            message(user, "message.myjcaddon.rainbow_catcher.mist_locked");
            return;
        }

        // Chosen only after every gate has passed, so refused moves play no animation; SPECIAL1
        // picks its key from sneak.
        String anim = switch (moveClass) {
            case LIGHT -> "rc.light";
            case HEAVY -> "rc.heavy";
            case SPECIAL1 -> sneak ? "rc.special1_sneak" : "rc.special1";
            case SPECIAL2 -> "rc.special2";
            case SPECIAL3 -> "rc.special3";
            case UTILITY -> "rc.utility";
            case ULTIMATE -> "rc.ultimate";
            // Any other move class plays nothing and matches no handler below.
            default -> null;
        };
        if (anim != null) JUtils.playAnim(user, anim);

        switch (moveClass) {
            case LIGHT -> handleRainShot(user);
            case HEAVY -> handleChoke(user, targets);
            case SPECIAL1 -> {
                if (sneak) handleWaterShield(user);
                else handlePlaceTrap(user);
            }
            case SPECIAL2 -> handleVortex(user);
            case SPECIAL3 -> handleMist(user);
            case UTILITY -> handleSkywalk(user);
            case ULTIMATE -> handleRainDomain(user);
            default -> {}
        }
    }

    /* ───── abilities ───── */

    /** LIGHT — rain shot; deals less damage when the water cost can't be paid. */
    private void handleRainShot(class_1309 user) {
        // The boolean only selects damage: the shot fires either way, at 5.0 when the 8 water is
        // paid and at 3.0 otherwise.
        boolean drenched = RainbowCatcherHandler.consumeWater(user, LIGHT_COST);
        float damage = drenched ? 5.0f : 3.0f;
        RainbowWaterProjectile shot = new RainbowWaterProjectile(method_37908(), user, damage);
        class_243 look = user.method_5720();
        shot.method_5814(user.method_23317(), user.method_23320() - 0.15, user.method_23321());
        // Aimed along the user's look vector with the same 1.1f and 0.0f arguments for every shot.
        shot.method_7485(look.field_1352, look.field_1351, look.field_1350, 1.1f, 0.0f);
        /* homing: if vortex is up, lock onto the nearest enemy inside it */
        if (vortexActive) {
            // Reuses the vortex search, so only enemies inside the vortex box can be tracked, and
            // the one nearest the vortex centre wins, not the one nearest the user.
            class_1309 tracked = findVortexTarget(user);
            if (tracked != null) shot.setHomingTarget(tracked.method_5628());
        }
        method_37908().method_8649(shot);
        /* firing reveals the user inside the mist */
        if (mistActive) revealTicks = MIST_REVEAL_TICKS;
        if (method_37908() instanceof class_3218 sl) {
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14810, class_3419.field_15248, 0.8f, 1.4f);
        }
    }

    /** HEAVY — water choke: heavy slowness on every target hit. */
    private void handleChoke(class_1309 user, Set<class_1309> targets) {
        // Without a class_3218 the method returns at once, so the slowness is skipped as well as
        // the particles.
        if (!(method_37908() instanceof class_3218 sl)) return;
        for (class_1309 e : targets) {
            // targets may hold the user or this entity; both are skipped.
            if (e == user || e == this) continue;

            // 3 seconds of heavy slowness
            e.method_6092(new class_1293(class_1294.field_5909, 60, 2));

            // Visual choke effect
            sl.method_14199(class_2398.field_11202,
                    e.method_23317(), e.method_23318() + 1.0, e.method_23321(),
                    18, 0.4, 0.5, 0.4, 0.1);
            sl.method_14199(class_2398.field_11205,
                    e.method_23317(), e.method_23318() + 1.0, e.method_23321(),
                    12, 0.3, 0.4, 0.3, 0.1);
        }

        // Plays once per use, even when targets is empty.
        sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15016, class_3419.field_15248, 1.0f, 0.8f);
    }

    /** SPECIAL1 — place a Rainbow Water Trap. */
    private void handlePlaceTrap(class_1309 user) {
        // Checked before consumeWater, so hitting the limit spends no water.
        if (traps.size() >= MAX_TRAPS) {
            message(user, "message.myjcaddon.rainbow_catcher.trap_max");
            return;
        }
        if (!RainbowCatcherHandler.consumeWater(user, TRAP_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }
        // The position is copied once from the user; the trap does not follow them.
        Trap t = new Trap(user.method_19538(), TRAP_LIFETIME);
        if (method_37908() instanceof class_3218 sl) {
            class_2680 state = ModBlocks.RAINBOW_WATER_TRAP.get().method_9564();
            // The decal is 2.2 by 2.2 and sits 0.06 above the trap position; the trigger box in
            // tickTraps is 2 by 2 across, slightly narrower than the decal.
            t.display = spawnDecal(sl, state, t.pos.field_1352, t.pos.field_1351 + 0.06, t.pos.field_1350, 2.2f, 2.2f, 0f);
            sl.method_14199(class_2398.field_11202, user.method_23317(), user.method_23318() + 0.1, user.method_23321(),
                    30, 0.6, 0.1, 0.6, 0.05);
            sl.method_14199(class_2398.field_18306, user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    15, 0.6, 0.2, 0.6, 0.0);
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14737, class_3419.field_15248, 0.8f, 1.0f);
        }
        // Added even when no decal was made, so the trap still triggers without visuals.
        traps.add(t);
    }

    /** Tick existing traps: detonate on enemy contact, expire over time. */
    private void tickTraps(class_1309 user) {
        if (traps.isEmpty()) return;

        // An explicit iterator is needed because traps are removed inside the loop with
        // it.remove(); removing from the list directly while looping would throw
        // ConcurrentModificationException.
        Iterator<Trap> it = traps.iterator();

        while (it.hasNext()) {
            Trap trap = it.next();
            // Decremented before the expiry test, so a trap placed with 300 looks for victims on
            // 299 calls and expires on the 300th.
            trap.ticks--;

            if (trap.ticks <= 0) {
                discardDisplay(trap.display);
                it.remove();
                continue;
            }

            // Particles only when the count is a multiple of 5, about four puffs per 20 calls.
            if (method_37908() instanceof class_3218 sl && trap.ticks % 5 == 0) {
                sl.method_14199(class_2398.field_11202,
                        trap.pos.field_1352, trap.pos.field_1351 + 0.1, trap.pos.field_1350,
                        3, 0.5, 0.05, 0.5, 0.02);
            }

            // The box reaches 1 to each side of the trap on both horizontal axes, and from 0.5
            // below to 2 above.
            class_238 box = new class_238(
                    trap.pos.field_1352 - 1.0,
                    trap.pos.field_1351 - 0.5,
                    trap.pos.field_1350 - 1.0,
                    trap.pos.field_1352 + 1.0,
                    trap.pos.field_1351 + 2.0,
                    trap.pos.field_1350 + 1.0
            );

            // Same filter as the vortex and rain searches: it excludes the user, this entity, any
            // entity whose method_5805 is false and any entity for which user.method_5722 is true.
            List<class_1309> victims = method_37908().method_8390(
                    class_1309.class, box,
                    e -> e != user && e != this && e.method_5805() && !user.method_5722(e)
            );

            if (!victims.isEmpty()) {
                // Only the first entity in the list is hit; the trap is spent after one victim
                // even when several stand on it.
                class_1309 v = victims.get(0);

                v.method_6092(new class_1293(class_1294.field_5919, 60, 0));
                v.method_6092(new class_1293(class_1294.field_5909, 60, 2));

                // 6 damage from the source built by method_48812 with the user.
                v.method_5643(method_48923().method_48812(user), 6.0f);

                if (method_37908() instanceof class_3218 sl) {
                    sl.method_14199(class_2398.field_11202,
                            v.method_23317(), v.method_23318() + 0.5, v.method_23321(),
                            30, 0.5, 0.5, 0.5, 0.1);
                }

                discardDisplay(trap.display);
                it.remove();
            }
        }
    }

    /** SNEAK SPECIAL1 — water shield. */
    private void handleWaterShield(class_1309 user) {
        // The shield's effect lives in RainbowCatcherHandler.activateShield; this entity keeps no
        // shield state.
        if (!RainbowCatcherHandler.consumeWater(user, SHIELD_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }
        RainbowCatcherHandler.activateShield(user);
        if (method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_18306, user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    30, 0.7, 1.0, 0.7, 0.0);
            sl.method_14199(class_2398.field_11202, user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    20, 0.7, 1.0, 0.7, 0.05);
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_26980, class_3419.field_15248, 0.8f, 1.2f);
        }
    }

    /** SPECIAL2 — Rainbow Vortex: visible spinning decal that swirls enemies around its centre. */
    private void handleVortex(class_1309 user) {
        if (!RainbowCatcherHandler.consumeWater(user, VORTEX_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }
        // A recast while active restarts the timer, spin and particle phase at a new centre
        // instead of adding a second vortex.
        vortexActive = true;
        vortexCenter = user.method_19538();
        vortexTicks = VORTEX_TICKS;
        vortexFxTick = 0;
        vortexSpin = 0f;
        if (method_37908() instanceof class_3218 sl) {
            // The old decal is discarded before the new one spawns, so a recast leaves one decal.
            discardDisplay(vortexDisplay);
            float ring = (float) (VORTEX_RADIUS * 2.0);
            vortexDisplay = spawnDecal(sl, ModBlocks.RAINBOW_VORTEX.get().method_9564(),
                    vortexCenter.field_1352, vortexCenter.field_1351 + 0.07, vortexCenter.field_1350, ring, ring, 0f);
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15126, class_3419.field_15248, 1.0f, 0.6f);
        }
    }

    /** Tick the vortex: spin the decal, swirl enemies around the centre, chip damage. */
    private void tickVortex(class_1309 user) {
        if (!vortexActive) return;
        vortexTicks--;
        if (vortexTicks <= 0) {
            // On expiry the decal is discarded and the field cleared, so the next cast starts
            // fresh.
            vortexActive = false;
            discardDisplay(vortexDisplay);
            vortexDisplay = null;
            return;
        }

        /* swirl enemies around the center, keeping them within the radius */
        if (vortexTicks % 2 == 0 && user != null) {
            // Runs only on even counts. The box is a zero-size box at the centre passed to
            // method_1014 with VORTEX_RADIUS.
            class_238 box = new class_238(vortexCenter, vortexCenter).method_1014(VORTEX_RADIUS);
            List<class_1309> pulled = method_37908().method_8390(class_1309.class, box,
                    e -> e != user && e != this && e.method_5805() && !user.method_5722(e));
            for (class_1309 e : pulled) {
                double dx = e.method_23317() - vortexCenter.field_1352;
                double dz = e.method_23321() - vortexCenter.field_1350;
                double dist = Math.sqrt(dx * dx + dz * dz);
                // An entity almost on the centre has no usable angle, so it is placed 0.6 along +x
                // before rotating.
                if (dist < 0.6) { dx = 0.6; dz = 0; dist = 0.6; }
                // An entity farther than 5 horizontally, which the box corners allow, is pulled
                // back to radius 5.
                if (dist > VORTEX_RADIUS) dist = VORTEX_RADIUS;
                // Each step turns the entity 0.45 radians about the centre at the same distance,
                // with its height unchanged; for example dx 3, dz 0 moves to about dx 2.70, dz
                // 1.30.
                double angle = Math.atan2(dz, dx) + 0.45;
                e.method_5859(vortexCenter.field_1352 + Math.cos(angle) * dist,
                        e.method_23318(),
                        vortexCenter.field_1350 + Math.sin(angle) * dist);
            }
        }

        /* tick damage */
        if (vortexTicks % 20 == 0 && user != null) {
            // On every 20th count, each entity in the box gets a 40-call field_5909 effect and 1.0
            // damage.
            class_238 box = new class_238(vortexCenter, vortexCenter).method_1014(VORTEX_RADIUS);
            List<class_1309> hit = method_37908().method_8390(class_1309.class, box,
                    e -> e != user && e != this && e.method_5805() && !user.method_5722(e));
            for (class_1309 e : hit) {
                e.method_6092(new class_1293(class_1294.field_5909, 40, 0));
                e.method_5643(method_48923().method_48812(user), 1.0f);
            }
        }

        /* visuals + spin */
        if (method_37908() instanceof class_3218 sl) {
            // The decal spins only while it exists and method_31481 is false; the swirl and damage
            // above carry on without it.
            if (vortexDisplay != null && !vortexDisplay.method_31481()) {
                vortexSpin += 0.18f;
                float ring = (float) (VORTEX_RADIUS * 2.0);
                setDisplayTransformation(vortexDisplay, decalTransform(ring, ring, vortexSpin));
            }
            /* particle ring orbiting the vortex */
            vortexFxTick++;
            // Every third fx call spawns six particles π/3 apart on a circle of radius 3.5; the
            // phase advances 0.6 radians per fx call, so 1.8 between bursts, and the ring appears
            // to turn.
            if (vortexFxTick % 3 == 0) {
                for (int i = 0; i < 6; i++) {
                    double a = vortexFxTick * 0.6 + i * (Math.PI / 3);
                    double r = VORTEX_RADIUS * 0.7;
                    double px = vortexCenter.field_1352 + Math.cos(a) * r;
                    double pz = vortexCenter.field_1350 + Math.sin(a) * r;
                    sl.method_14199(class_2398.field_11202, px, vortexCenter.field_1351 + 0.4, pz,
                            1, 0, 0, 0, 0);
                }
            }
        }
    }

    /** Find the nearest enemy inside the vortex (used to home the light shot). */
    private class_1309 findVortexTarget(class_1309 user) {
        // Sorts the matches by method_5707 against vortexCenter and takes the first; an empty box
        // yields null, which handleRainShot checks before homing.
        class_238 box = new class_238(vortexCenter, vortexCenter).method_1014(VORTEX_RADIUS);
        List<class_1309> list = method_37908().method_8390(class_1309.class, box,
                e -> e != user && e != this && e.method_5805() && !user.method_5722(e));
        if (list.isEmpty()) return null;
        list.sort(Comparator.comparingDouble(e -> e.method_5707(vortexCenter)));
        return list.get(0);
    }

    /** SPECIAL3 — Mist Form: speed, and invisibility except briefly after firing a light shot. */
    private void handleMist(class_1309 user) {
        if (!RainbowCatcherHandler.consumeWater(user, MIST_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }
        // A recast resets the count to 160 and clears any reveal.
        mistActive = true;
        mistTicks = MIST_TICKS_MAX;
        revealTicks = 0;
        mistFxTick = 0;
        // field_5904 at amplifier 1 for the full mist length, applied once; endMist does not
        // remove it.
        user.method_6092(new class_1293(class_1294.field_5904, MIST_TICKS_MAX, 1, false, false, true));
        if (method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11204, user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    40, 0.8, 1.0, 0.8, 0.1);
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14890, class_3419.field_15248, 0.7f, 1.2f);
        }
    }

    /** Tick mist: keep invisibility refreshed, manage reveal window. */
    private void tickMist(class_1309 user) {
        if (!mistActive) return;
        mistTicks--;
        // Counts down alongside mistTicks: after a shot sets 40, the refresh is skipped for 39
        // calls and resumes on the 40th.
        if (revealTicks > 0) revealTicks--;
        boolean revealed = revealTicks > 0;
        /* keep invisibility unless we're revealed */
        if (!revealed) {
            // A 3-call effect renewed on each unrevealed call, so it lapses within three calls
            // after a reveal starts or the mist ends, with no explicit removal.
            user.method_6092(new class_1293(class_1294.field_5905, 3, 0, false, false, true));
        }
        /* constant mist particles */
        if (method_37908() instanceof class_3218 sl) {
            mistFxTick++;
            if (mistFxTick % 2 == 0) {
                sl.method_14199(class_2398.field_11204, user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                        4, 0.7, 0.7, 0.7, 0.03);
                sl.method_14199(class_2398.field_18306, user.method_23317(), user.method_23318() + 1.2, user.method_23321(),
                        3, 0.6, 0.5, 0.6, 0.0);
            }
        }
        // Ends only after this call's refresh and particles, so the last 3-call effect still runs
        // out.
        if (mistTicks <= 0) endMist(user);
    }

    private void endMist(class_1309 user) {
        mistActive = false;
        mistTicks = 0;
        revealTicks = 0;
        if (method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11204, user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                    25, 0.8, 1.0, 0.8, 0.08);
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14890, class_3419.field_15248, 0.6f, 0.9f);
        }
    }

    /** UTILITY — Skywalk: lift while airborne, with slow falling. */
    private void handleSkywalk(class_1309 user) {
        // A recast resets the 100 count and moves the ground reference to the current height, so
        // the ceiling moves with each cast.
        skywalkTicks = SKYWALK_TICKS;
        skywalkGroundY = user.method_23318();
        // Starts with 160 calls of field_5906; tickSkywalk renews it at 20 each call and grants a
        // final 60 when the count ends.
        user.method_6092(new class_1293(class_1294.field_5906, 160, 0, false, false, true));
        if (method_37908() instanceof class_3218 sl) {
            sl.method_14199(class_2398.field_11204, user.method_23317(), user.method_23318(), user.method_23321(),
                    20, 0.5, 0.2, 0.5, 0.05);
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14550, class_3419.field_15248, 0.5f, 1.6f);
        }
    }

    /** For SKYWALK_TICKS, lift the user while airborne and below the skywalk height. */
    private void tickSkywalk(class_1309 user) {
        if (skywalkTicks <= 0) return;
        skywalkTicks--;
        user.method_6092(new class_1293(class_1294.field_5906, 20, 0, false, false, true));
        // Lift applies only while method_24828 is false and the user is below the ceiling; a cast
        // at height 64 lifts until 69. Horizontal velocity is kept and vertical velocity is set to
        // 0.28.
        if (!user.method_24828() && user.method_23318() < skywalkGroundY + SKYWALK_HEIGHT) {
            class_243 v = user.method_18798();
            user.method_18800(v.field_1352, 0.28, v.field_1350);
            // field_6037 is set whenever velocity is overwritten here.
            user.field_6037 = true;
        }
        // Tested after the decrement, so the 60-call effect is given once, on the call that
        // reaches 0.
        if (skywalkTicks <= 0) {
            user.method_6092(new class_1293(class_1294.field_5906, 60, 0, false, false, true));
        }
    }

    /** ULTIMATE — Rainbow Rain Domain. Windup, then a rain zone that damages by distance each second. */
    private void handleRainDomain(class_1309 user) {
        if (!RainbowCatcherHandler.consumeWater(user, ULT_COST)) {
            message(user, "message.myjcaddon.rainbow_catcher.no_water");
            return;
        }
        // Recorded only after the water has been paid.
        RainbowCatcherHandler.markUltimateUsed(user, 1200);
        // A recast during windup or active rain restarts the 40-call windup and turns active rain
        // off until the new windup ends.
        rainWindup = RAIN_WINDUP;
        rainPending = true;
        rainActive = false;
        rainSecondCounter = 0;
        if (method_37908() instanceof class_3218 sl) {
            sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14709, class_3419.field_15248, 0.8f, 0.8f);
        }
    }

    /** Ultimate rain windup → active drain → per-second damage zones. */
    private void tickRain(class_1309 user) {
        // While the windup counts down, the rest of tickRain is skipped, so no water is drained
        // and no damage is dealt.
        if (rainWindup > 0) {
            rainWindup--;
            /* windup swirl */
            if (method_37908() instanceof class_3218 sl && rainWindup % 2 == 0) {
                // The spread grows as the windup counts down: at rainWindup 20, progress is 0.5, r
                // = 1 + 0.5 * 25 = 13.5 and the lower particle spread is 8.1.
                double progress = 1.0 - (rainWindup / (double) RAIN_WINDUP);
                double r = 1.0 + progress * RAIN_RADIUS;
                sl.method_14199(class_2398.field_11204, user.method_23317(), user.method_23318() + 3.0, user.method_23321(),
                        8, r * 0.6, 0.3, r * 0.6, 0.05);
                sl.method_14199(class_2398.field_18306, user.method_23317(), user.method_23318() + 6.0, user.method_23321(),
                        6, r * 0.5, 0.2, r * 0.5, 0.0);
            }
            // The switch happens on the call that reaches 0 and that call returns, so the first
            // charge comes 20 calls later.
            if (rainWindup <= 0 && rainPending) {
                rainPending = false;
                rainActive = true;
                rainSecondCounter = 0;
                if (method_37908() instanceof class_3218 sl) {
                    sl.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_14946, class_3419.field_15252, 1.0f, 1.0f);
                }
            }
            return;
        }

        // Also reached after a failed charge, which leaves rainActive false until the next cast.
        if (!rainActive) return;

        rainSecondCounter++;
        if (rainSecondCounter >= 20) {
            rainSecondCounter = 0;
            /* drains water every second; the rain ends once it can't be paid */
            if (!RainbowCatcherHandler.consumeWater(user, ULT_DRAIN_PER_SEC)) {
                rainActive = false;
                message(user, "message.myjcaddon.rainbow_catcher.rain_end");
                return;
            }
            /* per-second damage zones */
            class_243 center = user.method_19538();
            // Distances are measured from the user's position on this call; the box from
            // method_5829 grown by 25 has corners beyond 25, where the zero tier applies.
            class_238 box = user.method_5829().method_1014(RAIN_RADIUS);
            List<class_1309> hit = method_37908().method_8390(class_1309.class, box,
                    e -> e != user && e != this && e.method_5805() && !user.method_5722(e));
            for (class_1309 e : hit) {
                double dist = e.method_19538().method_1022(center);
                // An entity 12 away takes 2 per charge; one 30 away in a box corner takes none.
                float dmg = dist <= 5 ? 3f : dist <= 15 ? 2f : dist <= 25 ? 1f : 0f;
                if (dmg > 0) e.method_5643(method_48923().method_48812(user), dmg);
            }
        }

        /* constant rain */
        if (method_37908() instanceof class_3218 sl) {
            // A failed charge returns before this, so no particles show on that call; rainFxTick
            // is never reset, so its parity carries over between casts.
            rainFxTick++;
            if (rainFxTick % 2 == 0) {
                sl.method_14199(class_2398.field_18306, user.method_23317(), user.method_23318() + 9.0, user.method_23321(),
                        40, RAIN_RADIUS, 1.0, RAIN_RADIUS, 0.0);
                sl.method_14199(class_2398.field_11202, user.method_23317(), user.method_23318() + 0.3, user.method_23321(),
                        12, RAIN_RADIUS * 0.6, 0.2, RAIN_RADIUS * 0.6, 0.05);
            }
        }
    }

    @Override
    public void method_5773() {
        // super.method_5773 runs first; the ability ticks follow under the same method_8608 and
        // user checks as onPerform.
        super.method_5773();
        if (method_37908().method_8608()) return;
        class_1309 user = getUser();
        if (user == null) return;

        // Each tick method returns at once when its ability is idle, so calling all five on every
        // call costs little.
        tickTraps(user);
        tickVortex(user);
        tickMist(user);
        tickSkywalk(user);
        tickRain(user);
    }

    /* ───── helpers ───── */

    private void message(class_1309 user, String key) {
        // Only class_1657 users receive the message; other users get no feedback for a refused
        // move.
        if (user instanceof class_1657 p) {
            p.method_7353(class_2561.method_43471(key), true);
        }
    }

    /* ───── flat ground-decal display helpers ───── */

    private static class_8113.class_8115 spawnDecal(
            class_3218 level, class_2680 state, double x, double y, double z,
            float scaleX, float scaleZ, float rotY) {
        // Builds the display with class_1299.field_42460, sets its block state and transformation
        // through the reflective helpers, calls method_5875(true), positions it and adds it to the
        // level. The caller keeps the reference so it can discard the decal later.
        class_8113.class_8115 d = new class_8113.class_8115(class_1299.field_42460, level);
        setDisplayBlockState(d, state);
        d.method_5875(true);
        d.method_5814(x, y, z);
        setDisplayTransformation(d, decalTransform(scaleX, scaleZ, rotY));
        level.method_8649(d);
        return d;
    }

    private static class_4590 decalTransform(float scaleX, float scaleZ, float rotY) {
        // The offset (-scaleX/2, 0, -scaleZ/2) is turned by the same rotY as the rotation, so the
        // scaled block turns about the spawn point; scale 10 at rotY 0 gives offset (-5, 0, -5).
        // The 0.06 height keeps it a thin layer.
        return new class_4590(
                new Quaternionf().rotateY(rotY).transform(new Vector3f(-scaleX / 2f, 0f, -scaleZ / 2f)),
                new Quaternionf().rotateY(rotY),
                new Vector3f(scaleX, 0.06f, scaleZ),
                new Quaternionf());
    }

    private static void discardDisplay(class_8113.class_8115 d) {
        // Accepts null and skips displays whose method_31481 is already true, so calling it twice
        // on one decal is harmless.
        if (d != null && !d.method_31481()) d.method_31472();
    }

    /* Reflective setters for the display's transformation & block-state: the shortest-named
       single-argument method taking that type is used. */
    private static Method transformationSetter;
    private static Method blockStateSetter;

    /**
     * Scans only methods declared directly on owner, not inherited ones. Among one-argument
     * methods whose parameter is exactly paramType, the shortest name wins; ties keep the first
     * seen, and getDeclaredMethods fixes no order.
     */
    private static Method findByParam(Class<?> owner, Class<?> paramType) {
        Method best = null;
        for (Method m : owner.getDeclaredMethods()) {
            if (m.getParameterCount() != 1 || m.getParameterTypes()[0] != paramType) continue;
            if (best == null || m.getName().length() < best.getName().length()) best = m;
        }
        // setAccessible lets a non-public setter be invoked; null is returned when nothing
        // matches.
        if (best != null) best.setAccessible(true);
        return best;
    }

    private static void setDisplayTransformation(class_8113.class_8115 display, class_4590 t) {
        try {
            // The transformation setter is searched on class_8113; while the cache stays null, the
            // search repeats on every call.
            if (transformationSetter == null)
                transformationSetter = findByParam(class_8113.class, class_4590.class);
            // Reflection failures are swallowed, leaving the display's transformation unchanged.
            if (transformationSetter != null) transformationSetter.invoke(display, t);
        } catch (ReflectiveOperationException ignored) {}
    }

    private static void setDisplayBlockState(class_8113.class_8115 display, class_2680 state) {
        try {
            // The block-state setter is searched on class_8115 itself, unlike the transformation
            // setter.
            if (blockStateSetter == null)
                blockStateSetter = findByParam(class_8113.class_8115.class, class_2680.class);
            if (blockStateSetter != null) blockStateSetter.invoke(display, state);
        } catch (ReflectiveOperationException ignored) {}
    }

    /** Tear our cosmetics down when unsummoned so nothing lingers. */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // getUser is read before cleanup because super.method_5650 runs last.
        class_1309 user = getUser();
        /* strip the mist invisibility we granted */
        if (user != null && !method_37908().method_8608() && mistActive) {
            if (user.method_6059(class_1294.field_5905)) {
                user.method_6016(class_1294.field_5905);
            }
        }
        // Decals are discarded whatever method_8608 returns, and the list is cleared so no later
        // tick can reach a discarded display.
        for (Trap t : traps) discardDisplay(t.display);
        traps.clear();
        discardDisplay(vortexDisplay);
        vortexDisplay = null;
        super.method_5650(reason);
    }

    /**
     * Each constant sends one animation key through base_controller; IDLE and BLOCK loop, the
     * attack states hold their last frame, and SPECIAL1_SNEAK reuses the special1 animation.
     */
    public enum State implements StandAnimationState<RainbowCatcherEntity> {
        IDLE(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.light", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.heavy", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL1(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special1", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL1_SNEAK(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special1", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special2", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.special3", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        UTILITY(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.utility", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        ULTIMATE(AzCommand.create("base_controller", "animation.jcraft_rainbow_catcher.ultimate", AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        private final AzCommand animator;

        State(AzCommand animator) { this.animator = animator; }

        @Override
        public void playAnimation(RainbowCatcherEntity attacker) {
            this.animator.sendForEntity(attacker);
        }
    }
}
