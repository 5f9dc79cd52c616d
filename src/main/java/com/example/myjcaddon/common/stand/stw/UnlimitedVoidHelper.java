/*
 * Runs a timed area ability for players on the server. onPlayerInput hands a matching key press to
 * toggleDomain, which either cancels the caller's running domain or starts one, and tick then
 * advances every domain through a casting phase and an active phase. State lives in two static
 * concurrent maps keyed by player UUID: DOMAINS holds each live DomainState and COOLDOWNS holds
 * the ticks left before the next cast. Casting plans all CageWall placements up front and spawns
 * their display entities a few at a time while a cast counter runs down. The active phase applies
 * effects to nearby entities, and endDomain tears everything down and applies MELTDOWN to the
 * caster.
 */
package com.example.myjcaddon.common.stand.stw;

import com.example.myjcaddon.common.config.WonderOfUConfig;
import com.example.myjcaddon.common.register.ModBlocks;
import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.ModSoundRegistry;

import dev.architectury.event.EventResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.component.entity.CommonTimeStopComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.common.events.JServerPlayerInputEvent;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4590;
import net.minecraft.class_8113;
import net.minecraft.server.MinecraftServer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class UnlimitedVoidHelper {

    /**
     * One entry per caster while casting or active; toggleDomain uses the mere presence of an
     * entry to choose between cancelling and starting.
     */
    private static final Map<UUID, DomainState> DOMAINS = new ConcurrentHashMap<>();
    /**
     * Remaining cooldown ticks per player. tick removes an entry once it reaches 1 or below, so a
     * missing entry means no cooldown.
     */
    private static final Map<UUID, Integer> COOLDOWNS = new ConcurrentHashMap<>();

    private static boolean registered = false;

    private UnlimitedVoidHelper() {}

    public static void register() {
        // Guards against adding the listener twice when register is called more than once.
        if (registered) return;
        registered = true;
        JServerPlayerInputEvent.EVENT.register(UnlimitedVoidHelper::onPlayerInput);
    }

    /**
     * Returns interrupt(false) instead of pass whenever the key combination matches, even if the
     * player is not a class_3222 and nothing is toggled. With the config flag off, every input
     * passes untouched.
     */
    public static EventResult onPlayerInput(class_1657 player, MoveInputType moveInput,
                                            boolean pressed, boolean moveSuccess) {
        if (!WonderOfUConfig.get().universeVoidEnabled) return EventResult.pass();

        // All four must hold: the key is pressed rather than released, the move is ULTIMATE,
        // method_5715 is true and the stand type matches.
        if (pressed
                && moveInput == MoveInputType.ULTIMATE
                && player.method_5715()
                && isShadowTheWorld(player)) {
            if (player instanceof class_3222 sp) {
                toggleDomain(sp);
            }
            return EventResult.interrupt(false);
        }
        return EventResult.pass();
    }

    /**
     * Checks run in a fixed order: bail out when method_8608 is true, cancel an existing domain,
     * refuse during cooldown, refuse under MELTDOWN, then start. Because cancelling goes through
     * endDomain, a cancelled cast also applies MELTDOWN.
     */
    public static void toggleDomain(class_3222 user) {
        if (user.method_37908().method_8608()) return;

        DomainState active = DOMAINS.get(user.method_5667());
        if (active != null) {
            user.method_7353(class_2561.method_43471("stw.void.cancelled"), true);
            endDomain(user, active);
            return;
        }

        int remainingCd = COOLDOWNS.getOrDefault(user.method_5667(), 0);
        if (remainingCd > 0) {
            // Cooldown ticks are shown as seconds at 20 ticks each, e.g. 130 remaining ticks gives
            // 6.5.
            user.method_7353(class_2561.method_43469("stw.void.cooldown",
                    remainingCd / 20.0f), true);
            return;
        }

        // endDomain applies MELTDOWN on every ending, so this check forces a wait after each
        // domain in addition to the cooldown.
        if (user.method_6059(ModEffects.MELTDOWN.get())) {
            user.method_7353(class_2561.method_43471("stw.void.meltdown"), true);
            return;
        }

        class_3218 level = (class_3218) user.method_37908();
        class_243 center = user.method_19538();

        // Casting always lasts at least 20 ticks, whatever smaller value the config holds.
        int castTicks = Math.max(20, WonderOfUConfig.get().universeVoidCastTicks);
        List<CageWall> cage = buildDisplayCage(center);
        DOMAINS.put(user.method_5667(), new DomainState(user, center, cage, castTicks));
        // The cooldown starts at cast time, so it keeps counting down through the casting and
        // active phases.
        COOLDOWNS.put(user.method_5667(), WonderOfUConfig.get().universeVoidCooldown);

        // Pitch shrinks as casts get longer, capped at 2.0: 20 ticks gives 9.15, capped to 2.0;
        // 183 gives 1.0; 366 gives 0.5.
        float castPitch = (float) Math.min(2.0, 183.0 / castTicks);
        level.method_43128(null, center.field_1352, center.field_1351, center.field_1350,
                ModSoundRegistry.DOMAIN_EXPANSION.get(),
                class_3419.field_15248, 1.0f, castPitch);
        user.method_7353(class_2561.method_43471("stw.void.casting"), true);
    }

    public static void tick(MinecraftServer server) {
        if (!WonderOfUConfig.get().universeVoidEnabled) return;
        // A caster who has left ends the domain
        DOMAINS.forEach((uid, domain) -> {
            if (server.method_3760().method_14602(uid) == null) endDomain(domain.user, domain);
        });
        // Every online player gets a cooldown step and the desummon check, whether or not they own
        // a domain.
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID uid = player.method_5667();

            // Returning null from computeIfPresent deletes the entry: 5 becomes 4, and 1 is
            // removed.
            COOLDOWNS.computeIfPresent(uid, (k, v) -> v <= 1 ? null : v - 1);

            DomainState domain = DOMAINS.get(uid);
            if (domain != null) {
                // tickDomain runs before the decrement, so its first call still sees castTicks
                // equal to castTotal.
                tickDomain(player, domain);
                if (domain.castTicks > 0) {
                    domain.castTicks--;
                    // Casting ends here and the active countdown is loaded from config. If that
                    // duration is zero or negative, neither branch counts down again, and the
                    // domain lasts until it is cancelled or its caster leaves.
                    if (domain.castTicks <= 0) {
                        domain.remaining = WonderOfUConfig.get().universeVoidDuration;
                        class_3218 level = (class_3218) player.method_37908();
                        player.method_7353(class_2561.method_43471("stw.void.activated"), true);
                        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                class_3417.field_14981, class_3419.field_15248, 1.2f, 0.7f);
                        level.method_14199(class_2398.field_11207,
                                domain.center.field_1352, domain.center.field_1351 + 1.0,
                                domain.center.field_1350, 40, 0.6, 1.5, 0.6, 0.06);
                    }
                } else if (domain.remaining > 0) {
                    // Example: a duration of 200 ends the domain 200 ticks after activation.
                    domain.remaining--;
                    if (domain.remaining <= 0) {
                        endDomain(player, domain);
                    }
                }
            }

            // Players under BRAIN_MELT or MELTDOWN get their stand removed again on every tick the
            // effect lasts.
            enforceDesummon(player);
        }
    }

    /**
     * Splits on castTicks: during casting it only spawns walls and visuals and returns; after that
     * it collects targets and applies effects.
     */
    private static void tickDomain(class_3222 user, DomainState domain) {
        double radius = WonderOfUConfig.get().universeVoidRadius;
        class_3218 level = (class_3218) user.method_37908();
        class_243 center = domain.center;

        if (domain.castTicks > 0) {
            // Progress runs from 0 on the first cast tick toward 1, e.g. castTotal 100 with
            // castTicks 25 gives 0.75.
            double progress = 1.0 - (double) domain.castTicks / domain.castTotal;
            // interval spaces the spawns out when there are more ticks than walls, and perTick
            // batches them when there are fewer. The cage has 169 walls. With castTotal 100,
            // interval is max(1, 0) = 1 and perTick is 268 / 100 = 2, so two walls go up per tick
            // and all are placed after 85 ticks. With castTotal 400, interval is 2 and perTick is
            // 1, so the 200 even tick values cover all 169 walls.
            int interval = Math.max(1, domain.castTotal / Math.max(1, domain.cage.size()));
            int perTick = (domain.cage.size() + domain.castTotal - 1) / domain.castTotal;
            // The generated bound stops the loop at the end of the cage list whatever perTick
            // allows.
            for (int n = 0; n < perTick && domain.castTicks % interval == 0 && domain.generated < domain.cage.size(); n++) {
                spawnCageWall(level, domain.cage.get(domain.generated));
                domain.generated++;
            }
            // Visuals follow user.field_6012 rather than the cast counter, with progress passed in
            // so the rings widen as casting proceeds.
            if (user.field_6012 % 4 == 0) {
                spawnUnlimitedVoidEffects(level, center, radius, user.field_6012, progress);
            }
            return;
        }

        // The target list is refreshed only every fourth tick and reused in between. The query box
        // is a cube of side 2 × radius around the center, and it leaves out the caster and stand
        // entities.
        if (user.field_6012 % 4 == 0) {
            class_238 box = new class_238(
                    center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                    center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
            domain.targets = level.method_8390(class_1309.class, box,
                    e -> e != user && !(e instanceof StandEntity));
        }

        List<class_1309> targets = domain.targets;
        if (targets != null && !targets.isEmpty()) {
            for (class_1309 target : targets) {
                // Comparing against radius squared trims the cube to a sphere. This check also
                // drops cached targets that have moved out since the last refresh.
                if (target.method_5649(center.field_1352, center.field_1351, center.field_1350) > radius * radius) continue;

                // The freeze is reapplied every tick with a 2-tick time-stop, so it lapses soon
                // after a target leaves the sphere or the domain ends.
                if (WonderOfUConfig.get().voidFreezeMovement) {
                    Optional<CommonTimeStopComponent> ts = JComponentPlatformUtils.getTimeStopData(target);
                    ts.ifPresent(c -> c.setTicks(2));
                    target.method_18800(0, 0, 0);
                    target.field_6037 = true;
                }

                // These 25-tick effects are reapplied every 4 ticks, so they never run out while
                // the target stays inside. BRAIN_MELT uses the configured duration.
                if (user.field_6012 % 4 == 0) {
                    target.method_6092(new class_1293(class_1294.field_5919, 25, 4, false, true, true));

                    target.method_6092(new class_1293(class_1294.field_38092, 25, 2, false, true, true));

                    target.method_6092(new class_1293(ModEffects.BRAIN_MELT.get(),
                            WonderOfUConfig.get().brainMeltDuration, 0, false, true, true));

                    desummonStand(target);
                }
            }

            // In the active phase, visuals spawn only while at least one target is listed, always
            // at full progress.
            if (user.field_6012 % 4 == 0) {
                spawnUnlimitedVoidEffects(level, center, radius, user.field_6012, 1.0);
            }
        }
    }

    /**
     * Both callers pass only ticks divisible by 4. So the tick % 4 block always runs, the tick % 8
     * block runs on every other call, and the hole particle appears only on multiples of 20. p is
     * clamped to 0..1 and scales every radius.
     */
    private static void spawnUnlimitedVoidEffects(class_3218 level, class_243 center,
                                                  double radius, long tick, double progress) {
        class_2400 voidMist = ModParticleTypes.UNLIMITED_VOID.get();
        class_2400 hole = ModParticleTypes.VOID_HOLE.get();

        double p = Math.min(1.0, Math.max(0.0, progress));

        if (tick % 10L == 0) {
            level.method_14199(hole, center.field_1352, center.field_1351 + 1.5, center.field_1350,
                    1, 0, 0, 0, 0);
        }

        if (tick % 4L == 0) {
            int segs = 8;
            for (int i = 0; i < segs; i++) {
                double a = Math.toRadians(i * (360.0 / segs)) + tick * 0.06;
                // The factor steps through 0.55 + 0.35 × k / 6 for k from 0 to 5, giving radii
                // from 0.55 to about 0.84 of radius × p.
                double rr = radius * p * (0.55 + 0.35 * ((tick + i * 3L) % 6L) / 6.0);
                double px = center.field_1352 + Math.cos(a) * rr;
                double pz = center.field_1350 + Math.sin(a) * rr;
                double py = center.field_1351 + 0.5 + Math.sin(a * 2.0 + tick * 0.08) * radius * p * 0.15;
                // The velocity is the negated outward direction, so the mist drifts toward the
                // center.
                level.method_14199(voidMist, px, py, pz, 1,
                        -Math.cos(a) * 0.05, 0.02, -Math.sin(a) * 0.05, 0);
            }

            // The loop runs once, for i = 0 only; its angle advances 3 degrees per tick.
            for (int i = 0; i < 1; i++) {
                double a = Math.toRadians((tick * 3L + i * 90) % 360);
                double rr = radius * p * (0.2 + 0.6 * ((i + tick) % 4L) / 4.0);
                level.method_14199(voidMist,
                        center.field_1352 + Math.cos(a) * rr,
                        center.field_1351 + 2.5 + radius * p * 0.6,
                        center.field_1350 + Math.sin(a) * rr,
                        1, 0, -0.08, 0, 0);
            }
        }

        if (tick % 8L == 0L) {
            level.method_14199(class_2398.field_22247,
                    center.field_1352, center.field_1351 + radius * p * 0.55, center.field_1350,
                    6, radius * p * 0.7, radius * p * 0.45, radius * p * 0.7, 0);
            level.method_14199(class_2398.field_11237,
                    center.field_1352, center.field_1351 + radius * p * 0.7, center.field_1350,
                    3, radius * p * 0.5, 0.3, radius * p * 0.5, 0);
            for (int i = 0; i < 4; i++) {
                double a = Math.toRadians(i * 60 + tick * 3L);
                level.method_14199(class_2398.field_11251,
                        center.field_1352 + Math.cos(a) * radius * p * 0.7, center.field_1351 + 0.3,
                        center.field_1350 + Math.sin(a) * radius * p * 0.7, 1, 0, 0.25, 0, 0);
            }
        }

        // The outer ring at full radius appears once 90% of the cast has elapsed, and on every
        // call in the active phase.
        if (p >= 0.9 && tick % 8L == 0L) {
            for (int i = 0; i < 8; i++) {
                double a = Math.toRadians(i * 45);
                level.method_14199(class_2398.field_11207,
                        center.field_1352 + Math.cos(a) * radius,
                        center.field_1351 + radius * 0.45 + Math.sin(tick * 0.1) * 0.3,
                        center.field_1350 + Math.sin(a) * radius,
                        1, 0, 0.12, 0, 0.015);
            }
        }
    }

    /**
     * Skips walls that already have a display, so a wall is never spawned twice.
     */
    private static void spawnCageWall(class_3218 level, CageWall wall) {
        if (wall.display != null) return;

        wall.display = spawnBlockDisplay(level, wall.pos.field_1352, wall.pos.field_1351, wall.pos.field_1350,
                (float) wall.scale.field_1352, (float) wall.scale.field_1351, (float) wall.scale.field_1350, wall.rotY);
    }

    /**
     * The map entry is removed first, so a later toggleDomain sees no domain. COOLDOWNS is left as
     * is, and MELTDOWN is applied on every ending: expiry, cancel or caster leaving.
     */
    private static void endDomain(class_3222 user, DomainState domain) {
        DOMAINS.remove(user.method_5667());
        class_3218 level = (class_3218) user.method_37908();

        if (domain.cage != null) {
            for (CageWall wall : domain.cage) {
                if (wall.display != null) {
                    wall.display.method_31472();
                }
            }
            level.method_14199(class_2398.field_11251,
                    domain.center.field_1352, domain.center.field_1351 + 1.0, domain.center.field_1350,
                    40, 2.5, 2.0, 2.5, 0.03);
        }

        user.method_6092(new class_1293(ModEffects.MELTDOWN.get(),
                WonderOfUConfig.get().meltdownDuration, 0, false, true, true));

        level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14981, class_3419.field_15248, 1.0f, 1.4f);
        level.method_14199(class_2398.field_11207,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(),
                30, 0.5, 1.0, 0.5, 0.05);
    }

    /**
     * Builds 4 layers × 5 pieces × 8 octagon sides = 160 wall pieces, then 9 roof tiles, 169 in
     * all, listed bottom layer first with the roof last. Octagon corners sit at 22.5° + 45°·k on a
     * circle of radius + 0.3. With radius 8, each side is 2 × 8.3 × sin 22.5° ≈ 6.35 long, so each
     * piece is about 1.27.
     */
    private static List<CageWall> buildDisplayCage(class_243 center) {
        List<CageWall> cage = new ArrayList<>();
        double radius = WonderOfUConfig.get().universeVoidRadius;
        double wallR = radius + 0.3;
        double startY = Math.floor(center.field_1351) - 2.0;

        int wSegs = 5;
        int layers = 4;

        for (int layer = 0; layer < layers; layer++) {
            for (int seg = 0; seg < wSegs; seg++) {
                for (int s = 0; s < 8; s++) {
                    double a1 = Math.toRadians(s * 45.0 + 22.5);
                    double a2 = Math.toRadians((s + 1) * 45.0 + 22.5);
                    double x1 = center.field_1352 + Math.cos(a1) * wallR;
                    double z1 = center.field_1350 + Math.sin(a1) * wallR;
                    double x2 = center.field_1352 + Math.cos(a2) * wallR;
                    double z2 = center.field_1350 + Math.sin(a2) * wallR;
                    double segLen = Math.hypot(x2 - x1, z2 - z1);
                    double dir = Math.atan2(z2 - z1, x2 - x1);
                    double mx = (x1 + x2) / 2.0;
                    double mz = (z1 + z2) / 2.0;
                    double c = Math.cos(dir);
                    double sn = Math.sin(dir);
                    // off takes the values −0.4, −0.2, 0, 0.2 and 0.4, placing each piece's center
                    // along the side from its midpoint.
                    double off = (seg + 0.5) / wSegs - 0.5;
                    cage.add(new CageWall(
                            new class_243(mx + c * segLen * off, startY + layer + 0.5, mz + sn * segLen * off),
                            new class_243(segLen / wSegs, 1.0, 1.0),
                            (float) dir));
                }
            }
        }

        // The roof is a 3 × 3 grid of tiles q wide covering the octagon's diameter plus 2. For
        // wallR 8.3, cover is 18.6 and q is 6.2, so tile centers sit at −6.2, 0 and 6.2. Its y is
        // one unit above the top wall layer.
        double cover = wallR * 2.0 + 2.0;
        double q = cover / 3.0;
        double topY = startY + CAGE_HEIGHT;
        double[][] offs = {{-q, -q}, {0, -q}, {q, -q}, {-q, 0}, {0, 0}, {q, 0}, {-q, q}, {0, q}, {q, q}};
        for (double[] o : offs) {
            cage.add(new CageWall(
                    new class_243(center.field_1352 + o[0], topY + 0.5, center.field_1350 + o[1]),
                    new class_243(q, 1.0, q),
                    0.0f));
        }

        return cage;
    }

    /**
     * Sets the block state and a transformation of Y rotation (radians, from atan2) and per-axis
     * scale before the entity is added to the level.
     */
    private static class_8113.class_8115 spawnBlockDisplay(class_3218 level, double x, double y, double z,
                                                            float scaleX, float scaleY, float scaleZ, float rotY) {
        class_8113.class_8115 d = new class_8113.class_8115(class_1299.field_42460, level);
        setDisplayBlockState(d, ModBlocks.UNLIMITED_VOID_WALL.get().method_9564());
        d.method_5875(true);
        d.method_5814(x, y, z);
        setDisplayTransformation(d, new class_4590(
                new Vector3f(),
                new Quaternionf().rotateY(rotY),
                new Vector3f(scaleX, scaleY, scaleZ),
                new Quaternionf()));
        level.method_8649(d);
        return d;
    }

    /**
     * Resolved by reflection on first use and cached. While a lookup finds nothing, the field
     * stays null and the search is repeated on each call.
     */
    private static Method transformationSetter;
    private static Method blockStateSetter;

    // Picks the shortest-named single-argument method of owner taking paramType.
    private static Method findByParam(Class<?> owner, Class<?> paramType) {
        java.lang.reflect.Method best = null;
        for (java.lang.reflect.Method m : owner.getDeclaredMethods()) {
            if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == paramType) {
                if (best == null || m.getName().length() < best.getName().length()) best = m;
            }
        }
        if (best != null) best.setAccessible(true);
        return best;
    }

    /**
     * The transformation setter is looked up on class_8113 itself, while the block state setter is
     * looked up on class_8113.class_8115. Reflection failures are swallowed and leave the
     * display's default.
     */
    private static void setDisplayTransformation(class_8113.class_8115 display, class_4590 t) {
        try {
            if (transformationSetter == null)
                transformationSetter = findByParam(class_8113.class, class_4590.class);
            if (transformationSetter != null) transformationSetter.invoke(display, t);
        } catch (ReflectiveOperationException ignored) {}
    }

    private static void setDisplayBlockState(class_8113.class_8115 display, class_2680 state) {
        try {
            if (blockStateSetter == null)
                blockStateSetter = findByParam(class_8113.class_8115.class, class_2680.class);
            if (blockStateSetter != null) blockStateSetter.invoke(display, state);
        } catch (ReflectiveOperationException ignored) {}
    }

    /**
     * Any exception, such as one thrown while fetching the component, is swallowed so that a
     * single entity cannot stop the tick.
     */
    private static void desummonStand(class_1309 entity) {
        try {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(entity);
            var stand = comp.getStand();
            if (stand != null) stand.desummon();
        } catch (Exception ignored) {}
    }

    private static void enforceDesummon(class_3222 player) {
        boolean restricted = player.method_6059(ModEffects.BRAIN_MELT.get())
                || player.method_6059(ModEffects.MELTDOWN.get());
        if (!restricted) return;

        desummonStand(player);
    }

    /**
     * Returns false if fetching the component or its type throws.
     */
    public static boolean isShadowTheWorld(class_1657 player) {
        try {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(player);
            StandType type = comp.getType();
            return type != null && type == JStandTypeRegistry.SHADOW_THE_WORLD.get();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MELTDOWN alone returns false; only BRAIN_MELT blocks disc use.
     */
    public static boolean shouldBlockStandDiscUse(class_1657 player) {
        boolean restricted = player.method_6059(ModEffects.BRAIN_MELT.get())
                || player.method_6059(ModEffects.MELTDOWN.get());
        if (!restricted) return false;

        return player.method_6059(ModEffects.BRAIN_MELT.get());
    }

    public static boolean isMeltingDown(class_3222 player) {
        return player.method_6059(ModEffects.MELTDOWN.get());
    }

    /**
     * castTotal is fixed at construction and castTicks counts down from it. generated is the index
     * of the next cage wall to spawn, and remaining counts active ticks, starting at 0 until
     * casting completes.
     */
    private static final class DomainState {
        final class_3222 user;
        final class_243 center;
        final List<CageWall> cage;
        final int castTotal;
        int castTicks;
        int generated;
        int remaining;

        DomainState(class_3222 user, class_243 center, List<CageWall> cage, int castTicks) {
            this.user = user;
            this.center = center;
            this.cage = cage;
            this.castTotal = Math.max(1, castTicks);
            this.castTicks = this.castTotal;
            this.generated = 0;
            this.remaining = 0;
        }

        /**
         * Null until the first refresh in the active phase; after that it holds the last query
         * result.
         */
        List<class_1309> targets;
    }

    /**
     * pos is the display's position, scale its per-axis size and rotY its Y rotation in radians.
     * display is null until spawnCageWall creates it.
     */
    private static final class CageWall {
        final class_243 pos;

        final class_243 scale;
        final float rotY;

        class_8113.class_8115 display;

        CageWall(class_243 pos, class_243 scale, float rotY) {
            this.pos = pos;
            this.scale = scale;
            this.rotY = rotY;
            this.display = null;
        }
    }

    /**
     * Matches the four wall layers, so the roof sits just above them.
     */
    private static final double CAGE_HEIGHT = 4.0;
}
