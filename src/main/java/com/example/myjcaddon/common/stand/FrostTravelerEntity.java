/*
 * Implements a stand whose move performs are handled on the server in onPerform, which routes each
 * MoveClass to one handler. Most handlers first spend mist through MeatMistTracker, then apply an
 * hpCost to the user, and then apply MeatMistEffect stacks, disguises, healing, particles or
 * sounds. Two timed modes are advanced from method_5773. The mist form is started by Utility in
 * the air: a 24-tick transform, then a per-tick mist drain with a land/take-off flight cycle that
 * edits and resyncs player abilities. The ultimate runs for 600 ticks, adding mist and striking
 * the three nearest entities every 20 ticks. Both modes share afterimageTick, mistFogEmitTick and
 * the alpha override, and endMistForm is the one routine that gives back the flight flags.
 */
package com.example.myjcaddon.common.stand;

import com.example.myjcaddon.common.register.ModItems;
import com.example.myjcaddon.common.register.ModParticleTypes;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseNetworking;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseSystem;
import com.example.myjcaddon.common.stand.frosttraveler.DisguiseType;
import com.example.myjcaddon.common.stand.frosttraveler.FrostTravelerSprayItem;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistEffect;
import com.example.myjcaddon.common.stand.frosttraveler.MeatMistTracker;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.JCraft;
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
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.JParticleType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2696;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrostTravelerEntity extends StandEntity<FrostTravelerEntity, FrostTravelerEntity.State> {

    /**
     * Built from registerMoves with State.class, so any move added to registerMoves also needs a
     * matching State constant for its animation.
     */
    public static final MoveSet<FrostTravelerEntity, State> MOVE_SET =
            MoveSetManager.create(StandTypeRegistry.FROST_TRAVELER, FrostTravelerEntity::registerMoves, State.class);

    /**
     * Stand metadata: the display name comes from a translation key, and the summon sound is the
     * shared JSoundRegistry one.
     */
    public static final StandData DATA = StandData.builder()
            .info(StandInfo.of(class_2561.method_43471("stand.myjcaddon.frost_traveler")))
            .summonData(SummonData.of(JSoundRegistry.STAND_SUMMON))
            .build();

    /**
     * Becomes true only when a spray is actually handed out. If the user is not a class_3222 or
     * already holds a spray, it stays false, so a later setUser call on this entity can still
     * grant one.
     */
    private boolean canisterGranted = false;

    // 肉炎モード
    private boolean mistFormActive = false;
    /**
     * Countdown for the transform phase. Any value above zero means the transform is running, and
     * tickMistTransform sets mistFormActive when it reaches zero.
     */
    private int mistTransformTicks = 0;
    private static final int MIST_TRANSFORM_TICKS = 24; // 1.2秒
    /**
     * Loaded into mistFlyTicks at take-off, then counted down only on airborne ticks.
     */
    private static final int MIST_FLY_TICKS = 60;       // 飛行3秒
    /**
     * Loaded into mistFlyCooldown on landing, then counted down only on grounded ticks; flight
     * needs it to be zero.
     */
    private static final int MIST_FLY_CD = 160;         // 着地8秒クールダウン
    private int mistFlyTicks = 0;
    private int mistFlyCooldown = 0;
    /**
     * Ground state from the previous tick, used to detect landing and take-off edges. It is
     * reseeded when the form starts and when it ends so that no false edge fires.
     */
    private boolean prevOnGround = false;
    /**
     * Shared by the transform and the mist form to emit the afterimage trail every second tick.
     */
    private int afterimageTick = 0;
    /**
     * Never reset, and shared by the mist form (fog every 2nd tick) and the ultimate (every 8th),
     * so each mode's emission phase depends on where the other left it.
     */
    private int mistFogEmitTick = 0;
    /**
     * Ultimate state: the active flag, the remaining duration and a 20-tick attack counter, all
     * advanced by tickMistStorm.
     */
    private boolean ultimateActive = false;
    private int ultimateTicks = 0;
    private int ultimateAttackTick = 0;

    @Override
    public void setUser(@Nullable class_1309 user) {
        // The parent setter runs first. The spray grant below only reads the user argument, not
        // the stored user.
        super.setUser(user);
        // スプレーで借りたユーザーは手にスプレーを持っているので渡さない
        if (!canisterGranted && user instanceof class_3222 sp && !FrostTravelerSprayItem.holdsSpray(sp)) {
            canisterGranted = true;
            class_1799 can =
                    new class_1799(ModItems.FROST_TRAVELER_SPRAY.get());
            // Records the user's method_5667 value under the "owner" key in the stack's tag, tying
            // this spray to the player who received it.
            can.method_7948().method_25927("owner", sp.method_5667());
            // The stack goes into the player's inventory through method_7394.
            sp.method_31548().method_7394(can);
        }
    }

    // ---- Moves ----
    private static final SimpleAttack<FrostTravelerEntity> LIGHT_SNEAK =
            new SimpleAttack<FrostTravelerEntity>(40, 5, 12, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.light_sneak"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.light_sneak.desc"));
    /**
     * LIGHT and its crouching variant have no branch in onPerform, so they do nothing beyond what
     * SimpleAttack itself does.
     */
    public static final SimpleAttack<FrostTravelerEntity> LIGHT =
            new SimpleAttack<FrostTravelerEntity>(20, 5, 12, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withCrouchingVariant(LIGHT_SNEAK)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.light"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.light.desc"));

    /**
     * Reached through HEAVY's crouching variant; isCrouchingVariant then makes handleHeal use the
     * cheaper self-heal costs.
     */
    private static final SimpleAttack<FrostTravelerEntity> HEAVY_SNEAK =
            new SimpleAttack<FrostTravelerEntity>(60, 5, 15, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.heavy_sneak"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.heavy_sneak.desc"));
    public static final SimpleAttack<FrostTravelerEntity> HEAVY =
            new SimpleAttack<FrostTravelerEntity>(80, 8, 18, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withCrouchingVariant(HEAVY_SNEAK)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.heavy"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.heavy.desc"));

    /**
     * onPerform sends every perform of this barrage to handleBarrageSpray, which charges 5 mist
     * per call.
     */
    public static final MainBarrageAttack<FrostTravelerEntity> BARRAGE =
            new MainBarrageAttack<FrostTravelerEntity>(240, 0, 40, 0.65f, 0.9f, 25, 2.25f, 0.1f, 0.0f, 3, 1.25f)
                    .withSound(JSoundRegistry.SC_BARRAGE)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.barrage"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.barrage.desc"));

    /**
     * Reached through SPECIAL1's crouching variant, which makes handleDisguise disguise each hit
     * target as the user instead of disguising the user.
     */
    private static final SimpleAttack<FrostTravelerEntity> SPECIAL1_SNEAK =
            new SimpleAttack<FrostTravelerEntity>(100, 5, 15, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.special1_sneak"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.special1_sneak.desc"));
    public static final SimpleAttack<FrostTravelerEntity> SPECIAL1 =
            new SimpleAttack<FrostTravelerEntity>(100, 5, 15, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withCrouchingVariant(SPECIAL1_SNEAK)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.special1"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.special1.desc"));

    /**
     * Private, but still bound to SPECIAL2 in registerMoves; its handler turns the stacks on hit
     * targets into damage and mist.
     */
    private static final SimpleAttack<FrostTravelerEntity> SPECIAL2 =
            new SimpleAttack<FrostTravelerEntity>(160, 8, 20, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withImpactSound(JSoundRegistry.IMPACT_1)
                    .withHitSpark(JParticleType.HIT_SPARK_3)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.special2"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.special2.desc"));

    /**
     * The only SimpleAttack here with nonzero values after the third constructor argument. Its
     * handler also adds area damage around the stand.
     */
    public static final SimpleAttack<FrostTravelerEntity> SPECIAL3 =
            new SimpleAttack<FrostTravelerEntity>(200, 10, 25, 0.0f, 4.0f, 15, 2.0f, 0.5f, 0.0f)
                    .withImpactSound(JSoundRegistry.IMPACT_1)
                    .withHitSpark(JParticleType.HIT_SPARK_3)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.special3"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.special3.desc"));

    /**
     * One move with three outcomes, chosen in onPerform from the mist-form state and whether the
     * user is on the ground.
     */
    public static final SimpleAttack<FrostTravelerEntity> UTILITY =
            new SimpleAttack<FrostTravelerEntity>(120, 5, 15, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.utility"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.utility.desc"));

    /**
     * handleMistStorm ignores this move while an ultimate is already running, so a repeat perform
     * neither restarts nor extends it.
     */
    public static final SimpleAttack<FrostTravelerEntity> ULTIMATE =
            new SimpleAttack<FrostTravelerEntity>(1200, 15, 30, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
                    .withInfo(class_2561.method_43471("move.myjcaddon.frost_traveler.ultimate"),
                            class_2561.method_43471("move.myjcaddon.frost_traveler.ultimate.desc"));

    public FrostTravelerEntity(class_1299<? extends FrostTravelerEntity> type, class_1937 world) {
        super(StandTypeRegistry.FROST_TRAVELER.get(), world);
    }

    /**
     * Binds each MoveClass to its attack and animation State. The crouching States are paired here
     * on the map side, while the SimpleAttacks are paired through withCrouchingVariant, so the two
     * must be kept in step. IDLE, BLOCK and MIST_TRANSFORM are not bound to any move.
     */
    private static void registerMoves(MoveMap<FrostTravelerEntity, State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT).withCrouchingVariant(State.LIGHT_SNEAK);
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY).withCrouchingVariant(State.HEAVY_SNEAK);
        moveMap.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1).withCrouchingVariant(State.SPECIAL1_SNEAK);
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2);
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY);
        moveMap.register(MoveClass.ULTIMATE, ULTIMATE, State.ULTIMATE);
    }

    @Override
    @NotNull
    public FrostTravelerEntity getThis() {
        return this;
    }

    @Override
    protected State[] getStateValues() {
        return State.values();
    }

    /**
     * The State played while this stand blocks.
     */
    @Override
    public State getBlockState() {
        return State.BLOCK;
    }

    public boolean shouldOffsetHeight() {
        return false;
    }

    private void sendNoMistMessage(class_1309 user) {
        // 残り血が足りない時はメッセージを出さない
    }

    /**
     * Runs once per move perform. Each branch returns, so exactly one handler runs per call; LIGHT
     * matches no branch and falls through.
     */
    public void onPerform(AbstractMove<?, ? super FrostTravelerEntity> move, Set<class_1309> targets) {
        // Exits when method_8608 reports true. Every handler below casts method_37908() to
        // class_3218, which relies on this check.
        if (method_37908().method_8608()) return;
        class_1309 user = getUser();
        if (user == null) return;

        MoveClass moveClass = move.getMoveClass();
        // Only handleHeal and handleDisguise receive this flag; the other handlers ignore
        // crouching variants.
        boolean isSneak = move.isCrouchingVariant();

        // Barrage: 腐敗防止スプレー（血消費）
        if (moveClass == MoveClass.BARRAGE) {
            handleBarrageSpray(user, targets);
            return;
        }
        // Heavy: ヒール（血消費）
        if (moveClass == MoveClass.HEAVY) {
            handleHeal(user, targets, isSneak);
            return;
        }
        // S1: 血の祭儀（血消費）
        if (moveClass == MoveClass.SPECIAL1) {
            handleDisguise(user, targets, isSneak);
            return;
        }
        // S2: ボディ溶解（自分にデバフ中の敵から血回収）
        if (moveClass == MoveClass.SPECIAL2) {
            handleBodyDissolution(user, targets);
            return;
        }
        // S3: 血液炎発（血消費・爆発）
        if (moveClass == MoveClass.SPECIAL3) {
            handleMistExplosion(user, targets);
            return;
        }
        // Utility: 発動中なら解除、地上ならドレイン
        if (moveClass == MoveClass.UTILITY) {
            // Cancelling is checked before the ground test, so a second Utility press during the
            // transform or the form ends it whether the user is airborne or grounded.
            if (mistFormActive || mistTransformTicks > 0) {
                cancelMistForm(user);
                return;
            }
            // Example: grounded with mist form off leads to handleMistDrain; airborne with form
            // off starts the 24-tick transform.
            if (user.method_24828()) {
                handleMistDrain(user);
            } else {
                handleMistForm(user); // 空中なら肉炎モード
            }
            return;
        }
        // Ultimate: 血世界
        if (moveClass == MoveClass.ULTIMATE) {
            handleMistStorm(user);
            return;
        }
    }

    // ---- Move Handlers ----

    private void handleBarrageSpray(class_1309 user, Set<class_1309> targets) {
        // No health cost here, and no feedback when mist is short; the spray simply does not
        // happen.
        float mistCost = 5.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            return;
        }
        class_3218 serverLevel = (class_3218) method_37908();

        class_243 lookDir = user.method_5720();
        // Ten particle points spread along the user's look direction, anchored at method_23320
        // height rather than the feet.
        for (int i = 0; i < 10; i++) {
            double spread = 0.3;
            // Each axis gets an offset of up to ±0.15 (0.3 × [-0.5, 0.5)).
            double offsetX = (field_5974.method_43058() - 0.5) * spread;
            double offsetY = (field_5974.method_43058() - 0.5) * spread;
            double offsetZ = (field_5974.method_43058() - 0.5) * spread;

            // Distance along the look vector falls between 1.0 and 3.5 blocks.
            double dist = 1.0 + field_5974.method_43058() * 2.5;
            double px = user.method_23317() + lookDir.field_1352 * dist + offsetX;
            double py = user.method_23320() + lookDir.field_1351 * dist + offsetY;
            double pz = user.method_23321() + lookDir.field_1350 * dist + offsetZ;
            serverLevel.method_14199(ModParticleTypes.FROST_FOG.get(), px, py, pz, 2, 0.05, 0.05, 0.05, 0.01);
            serverLevel.method_14199(class_2398.field_17430, px, py, pz, 1, 0.08, 0.08, 0.08, 0.02);
            serverLevel.method_14199(class_2398.field_28013, px, py, pz, 1, 0.06, 0.06, 0.06, 0.01);
        }

        // Every hit target except the user gets a 40-tick field_5909 effect at amplifier 0 and
        // half a MeatMistEffect stack.
        for (class_1309 target : targets) {
            if (target == user) continue;
            target.method_6092(new class_1293(class_1294.field_5909, 40, 0));
            MeatMistEffect.addStacks(target, 0.5f);
        }
    }

    private void handleHeal(class_1309 user, Set<class_1309> targets, boolean isSneak) {
        // The crouching version costs 150 mist and 2 health; the standing version costs 200 mist
        // and 3 health. Mist is checked first, so a failed check costs no health.
        float mistCost = isSneak ? 150.0f : 200.0f;
        float hpCost = isSneak ? 2.0f : 3.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        // The health cost is applied to the user through method_5643 with the method_48831 source.
        user.method_5643(user.method_37908().method_48963().method_48831(), hpCost);

        class_3218 serverLevel = (class_3218) method_37908();
        // Crouching restores 10 to the user only. Standing restores 8 to each hit target and skips
        // the user: two targets means 200 mist and 3 health spent for 16 restored in total.
        if (isSneak) {
            user.method_6025(10.0f);
            serverLevel.method_14199(class_2398.field_11201,
                    user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 10, 0.5, 0.5, 0.5, 0.0);
            serverLevel.method_14199(class_2398.field_17430,
                    user.method_23317(), user.method_23318() + 0.5, user.method_23321(), 40, 1.2, 1.2, 1.2, 0.15);
        } else {
            for (class_1309 target : targets) {
                if (target == user) continue;
                target.method_6025(8.0f);
                serverLevel.method_14199(class_2398.field_11201,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.5, 0.5, 0.5, 0.0);
                serverLevel.method_14199(class_2398.field_17430,
                        target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 30, 1.2, 1.2, 1.2, 0.15);
            }
        }

        serverLevel.method_14199(class_2398.field_11204,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 20, 1.5, 1.0, 1.5, 0.1);
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14817, class_3419.field_15248, 1.0f, 1.5f);
    }

    private void handleDisguise(class_1309 user, Set<class_1309> targets, boolean isSneak) {
        // A flat 100 mist and 1 health for both variants, taken before any target is searched for.
        float mistCost = 100.0f;
        float hpCost = 1.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        user.method_5643(user.method_37908().method_48963().method_48831(), hpCost);

        class_3218 serverLevel = (class_3218) method_37908();
        if (!isSneak) {
            // The scan tracks two winners at once: the nearest living entity of any kind, and the
            // nearest whose type maps to a DisguiseType.
            class_1309 nearest = null;
            double nearestRawDist = Double.MAX_VALUE;
            class_1309 nearestMob = null;
            DisguiseType nearestDisguise = null;
            double nearestMobDist = Double.MAX_VALUE;
            // Searches the user's box grown by 16 blocks, and leaves out the user and this stand.
            class_238 searchBox = user.method_5829().method_1014(16.0D);
            List<class_1309> nearby = serverLevel.method_8390(
                    class_1309.class, searchBox, e -> e != user && e != this && e.method_5805());
            for (class_1309 e : nearby) {
                double dist = e.method_5858(user);
                if (dist < nearestRawDist) {
                    nearestRawDist = dist;
                    nearest = e;
                }
                // Entities whose type has no DisguiseType still count toward the plain nearest
                // winner.
                DisguiseType candidate = DisguiseType.fromEntityType(e.method_5864());
                if (candidate != null && dist < nearestMobDist) {
                    nearestMobDist = dist;
                    nearestMob = e;
                    nearestDisguise = candidate;
                }
            }
            // A mappable mob wins even when it is farther away. An unmapped entity at distance
            // value 4 loses to a mapped one at 25, so the user gets a self-disguise of that type.
            if (nearestMob != null && nearestDisguise != null) {
                DisguiseSystem.applySelfDisguise(user, nearestDisguise);
                serverLevel.method_14199(class_2398.field_11233,
                        user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 30, 0.5, 1.0, 0.5, 0.1);
            } else if (nearest != null) {
                DisguiseSystem.applyDisguise(user, nearest);
                serverLevel.method_14199(class_2398.field_11233,
                        user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 30, 0.5, 1.0, 0.5, 0.1);
            } else {
                // With nothing found, the 100 mist is added back; the 1 health paid above is not
                // returned.
                MeatMistTracker.addMist(user, mistCost);
            }
        } else {
            // The crouching variant works the other way round: each hit target except the user is
            // disguised as the user.
            for (class_1309 target : targets) {
                if (target == user) continue;
                DisguiseSystem.applyDisguise(target, user);
                serverLevel.method_14199(class_2398.field_11233,
                        target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.5, 1.0, 0.5, 0.1);
            }
        }

        serverLevel.method_14199(class_2398.field_17430,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 45, 1.5, 1.5, 1.5, 0.12);
        serverLevel.method_14199(class_2398.field_28013,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 25, 1.5, 1.5, 1.5, 0.08);
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_26980, class_3419.field_15248, 1.0f, 0.5f);
    }

    private void handleBodyDissolution(class_1309 user, Set<class_1309> targets) {
        // Costs 50 mist and 1 health up front, even when no target carries any stacks.
        float mistCost = 50.0f;
        float hpCost = 1.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        user.method_5643(user.method_37908().method_48963().method_48831(), hpCost);

        class_3218 serverLevel = (class_3218) method_37908();
        for (class_1309 target : targets) {
            if (target == user) continue;
            // Example: 3 stacks deal 6 damage credited to the user and return 30 mist (6 × 5), so
            // a single target with 5 stacks already refunds the 50 spent.
            int stacks = MeatMistEffect.getStacks(target);
            float damage = stacks * 2.0f;
            if (damage > 0.0f) {
                target.method_5643(serverLevel.method_48963().method_48812(user), damage);
                MeatMistTracker.addMist(user, damage * 5.0f);
            }
            // Stacks are cleared from every hit target, including those with zero stacks, after
            // their damage is applied.
            MeatMistEffect.remove(target);
            serverLevel.method_14199(class_2398.field_22248,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 20, 0.5, 1.0, 0.5, 0.1);
            serverLevel.method_14199(class_2398.field_11246,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 10, 0.3, 0.5, 0.3, 0.05);
            serverLevel.method_14199(class_2398.field_17430,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 25, 0.8, 1.2, 0.8, 0.1);
        }

        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_20613, class_3419.field_15248, 1.0f, 0.5f);
    }

    private void handleMistExplosion(class_1309 user, Set<class_1309> targets) {
        // The most expensive handler: 200 mist and 3 health. It ignores the move's own target set
        // and hits everything in range.
        float mistCost = 200.0f;
        float hpCost = 3.0f;
        if (!MeatMistTracker.consumeMist(user, mistCost)) {
            sendNoMistMessage(user);
            return;
        }
        user.method_5643(user.method_37908().method_48963().method_48831(), hpCost);

        class_3218 serverLevel = (class_3218) method_37908();
        serverLevel.method_14199(class_2398.field_22248,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 60, 3.0, 2.0, 3.0, 0.2);
        serverLevel.method_14199(class_2398.field_11233,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 40, 3.0, 2.0, 3.0, 0.1);
        serverLevel.method_14199(class_2398.field_17430,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 120, 4.0, 2.0, 4.0, 0.25);
        serverLevel.method_14199(class_2398.field_11204,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 80, 3.0, 2.0, 3.0, 0.15);
        serverLevel.method_14199(class_2398.field_28013,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 60, 4.0, 2.0, 4.0, 0.12);
        // A single extra particle sent through method_8406 at the user's position.
        serverLevel.method_8406(class_2398.field_11221,
                user.method_23317(), user.method_23318() + 1.0, user.method_23321(), 0.0, 0.0, 0.0);

        // The radius is measured from this stand's box grown by 8 blocks, not from the user's box.
        class_238 searchBox = this.method_5829().method_1014(8.0D);
        List<class_1309> nearby = serverLevel.method_8390(
                class_1309.class, searchBox, e -> e != user && e != this && !user.method_5722(e));

        // Each entity in range takes 4 damage credited to the user, gains 3 stacks and is stunned
        // for 20 ticks.
        for (class_1309 target : nearby) {
            target.method_5643(serverLevel.method_48963().method_48812(user), 4.0f);
            MeatMistEffect.addStacks(target, 3.0f);
            JCraft.stun(target, 20, 0);
        }

        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 0.8f, 1.5f);
    }

    private void handleMistDrain(class_1309 user) {
        class_3218 serverLevel = (class_3218) method_37908();
        double x = user.method_23317();
        double y = user.method_23318();
        double z = user.method_23321();
        // All three scans below share this 8-block box around the user.
        class_238 area = user.method_5829().method_1014(8.0);
        float gained = 0.0f;
        // 周囲のアイテムを吸収
        List<class_1542> items = serverLevel.method_8390(
                class_1542.class, area, e -> e.method_5805() && !e.method_6977());
        for (var item : items) {
            // The cap is checked before each pickup, so the total can overshoot: at 249, one item
            // of count 64 adds 99 and ends at 348.
            if (gained >= 250.0f) break;
            int count = item.method_6983().method_7947();
            // Example: a stack of 4 is worth 3 + 4 × 1.5 = 9 mist.
            float value = 3.0f + (count * 1.5f);
            // The item entity is removed via method_31472 after its value is read.
            item.method_31472();
            gained += value;
        }
        // 経験値オーブを吸収
        List<class_1303> orbs = serverLevel.method_18467(class_1303.class, area);
        for (var orb : orbs) {
            if (gained >= 250.0f) break;
            // Each orb adds twice its method_5919 value, so an orb of 5 gives 10 mist. The same
            // 250 check applies.
            int value = orb.method_5919();
            orb.method_31472();
            gained += value * 2.0f;
        }
        // 敵から少量削って吸収
        List<class_1309> nearby = serverLevel.method_8390(
                class_1309.class, area,
                e -> e != user && e != this && e.method_5805() && !user.method_5722(e));
        for (class_1309 target : nearby) {
            // Entities raise the cap to 400. Each one drained costs 2 health and adds a fixed 10
            // mist.
            if (gained >= 400.0f) break;
            // Players for which method_7337 is true are skipped and add nothing.
            if (target instanceof class_1657 p && p.method_7337()) continue;
            float drain = 2.0f;
            target.method_5643(serverLevel.method_48963().method_48831(), drain);
            gained += 10.0f;
        }

        // When nothing was absorbed, the method returns with no mist, particles or sound.
        if (gained <= 0) {
            return;
        }
        MeatMistTracker.addMist(user, gained);
        serverLevel.method_14199(ModParticleTypes.FROST_FOG.get(),
                x, y + 1.0, z, 20, 5.0, 2.0, 5.0, 0.08);
        serverLevel.method_14199(class_2398.field_17430,
                x, y + 1.0, z, 12, 5.0, 2.0, 5.0, 0.06);
        serverLevel.method_43128(null, x, y, z, class_3417.field_20613,
                class_3419.field_15248, 0.8f, 0.7f);
    }

    // ---- Mist Form (flight) ----

    private void handleMistForm(class_1309 user) {
        class_3218 serverLevel = (class_3218) method_37908();
        if (mistFormActive || mistTransformTicks > 0) {
            mistTransformTicks = 0;
            endMistForm(user, serverLevel);
            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14890, class_3419.field_15248, 0.5f, 1.2f);
        } else {
            // Starts the transform; method_5773 then runs tickMistTransform for the next 24 ticks.
            mistTransformTicks = MIST_TRANSFORM_TICKS;
            burstFog(serverLevel, user, 60);
            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14703, class_3419.field_15248, 0.6f, 0.6f);
        }
    }

    private void tickMistTransform(class_1309 user) {
        // Decremented before use, so the start value of 24 is first seen here as 23.
        mistTransformTicks--;
        class_3218 serverLevel = (class_3218) method_37908();
        // True only on the first transform tick: the animation starts and the seal is broadcast
        // for the full 24 ticks.
        if (mistTransformTicks == MIST_TRANSFORM_TICKS - 1) {
            State.MIST_TRANSFORM.playAnimation(this);
            if (user != null) {
                DisguiseNetworking.broadcastMistSeal(serverLevel, user.method_5667(), MIST_TRANSFORM_TICKS);
            }
        }
        double tx = user.method_23317();
        double ty = user.method_23318();
        double tz = user.method_23321();
        serverLevel.method_14199(ModParticleTypes.FROST_FOG.get(),
                tx, ty + 1.0, tz, 4, 1.8, 0.8, 1.8, 0.05);
        serverLevel.method_14199(class_2398.field_17430,
                tx, ty + 1.0, tz, 6, 1.5, 1.0, 1.5, 0.04);
        // The trail is emitted on every second tick.
        afterimageTick++;
        if (afterimageTick >= 2) {
            afterimageTick = 0;
            class_243 look = user.method_5720();
            // Look direction with the vertical part dropped and negated, then normalised, so the
            // trail lies flat behind the user.
            class_243 back = new class_243(-look.field_1352, 0, -look.field_1350).method_1029();
            // Four points at 1, 2, 3 and 4 blocks behind, each with a random height offset of 0.6
            // to 1.4.
            for (double d = 1.0; d <= 4.0; d += 1.0) {
                serverLevel.method_14199(class_2398.field_17430,
                        tx + back.field_1352 * d,
                        ty + 0.6 + field_5974.method_43058() * 0.8,
                        tz + back.field_1350 * d,
                        2, 0.6, 0.6, 0.6, 0.02);
            }
        }
        // On the completing tick mistFormActive becomes true, and method_5773 then runs
        // tickMistForm in the same tick.
        if (mistTransformTicks <= 0) {
            mistFormActive = true;
            setAlphaOverride(0.15f);
            // Seeding the ground state here stops the first form tick from reading a landing or
            // take-off that did not happen.
            prevOnGround = user.method_24828();
            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14890, class_3419.field_15248, 0.7f, 0.8f);
            burstFog(serverLevel, user, 90);
        }
    }

    private void tickMistForm(class_1309 user) {
        class_3218 serverLevel = (class_3218) method_37908();
        // Costs 2.5 mist on every tick, or 50 per second at 20 ticks per second. Once consumeMist
        // fails, the form ends.
        if (!MeatMistTracker.consumeMist(user, 2.5f)) {
            endMistForm(user, serverLevel);
            return;
        }
        boolean onGround = user.method_24828();
        // Landing edge: any flight still left is cancelled and the 160-tick ground cooldown
        // starts.
        if (onGround && !prevOnGround) {
            mistFlyTicks = 0;
            mistFlyCooldown = MIST_FLY_CD;
        }
        // The cooldown only drains while grounded; leaving the ground pauses it.
        if (onGround && mistFlyCooldown > 0) {
            mistFlyCooldown--;
        }
        // Take-off edge. Example: land, stay grounded 100 ticks, then jump; the cooldown is still
        // 60, so there is no flight this jump.
        if (!onGround && prevOnGround && mistFlyCooldown <= 0) {
            mistFlyTicks = MIST_FLY_TICKS;
        }
        if (!onGround && mistFlyTicks > 0) {
            mistFlyTicks--;
        }
        // Flight needs all three: airborne, cooldown at zero and flight ticks left. A full
        // take-off gives 59 flying ticks, since the counter drops on the take-off tick itself.
        boolean shouldFly = (!onGround) && (mistFlyCooldown <= 0) && (mistFlyTicks > 0);
        prevOnGround = onGround;

        if (user instanceof class_3222 sp) {
            // The class_2696 packet is sent only when field_7479 actually changes, not on every
            // tick.
            if (shouldFly && !sp.method_31549().field_7479) {
                sp.method_31549().field_7479 = true;
                sp.method_31549().field_7478 = true;
                sp.field_13987.method_14364(new class_2696(sp.method_31549()));
            } else if (!shouldFly && sp.method_31549().field_7479) {
                sp.method_31549().field_7479 = false;
                // field_7478 goes back to the user's method_7337 value rather than plain false.
                sp.method_31549().field_7478 = sp.method_7337();
                sp.field_13987.method_14364(new class_2696(sp.method_31549()));
            }
        }

        // Airborne ticks without flight (cooldown running or flight used up) apply a 40-tick
        // field_5906 effect.
        if (!onGround && !shouldFly) {
            user.method_6092(new class_1293(class_1294.field_5906, 40, 0, false, false, true));
        }
        // A 3-tick effect renewed on every tick, so it lapses about three ticks after the form
        // ends.
        user.method_6092(new class_1293(class_1294.field_5905, 3, 0, false, false, true));
        double px = user.method_23317();
        double py = user.method_23318();
        double pz = user.method_23321();
        mistFogEmitTick++;
        // Fog on every second tick, using the shared mistFogEmitTick counter.
        if (mistFogEmitTick % 2 == 0) {
            serverLevel.method_14199(ModParticleTypes.FROST_FOG.get(),
                    px, py + 1.0, pz, 4, 2.6, 0.8, 2.6, 0.04);
            serverLevel.method_14199(class_2398.field_17430,
                    px, py + 0.8, pz, 3, 2.2, 0.6, 2.2, 0.03);
        }
        afterimageTick++;
        if (afterimageTick >= 2) {
            afterimageTick = 0;
            class_243 look = user.method_5720();
            class_243 back = new class_243(-look.field_1352, 0, -look.field_1350).method_1029();
            double trailDist = 4.0;
            for (double d = 1.0; d <= trailDist; d += 1.0) {
                serverLevel.method_14199(class_2398.field_17430,
                        px + back.field_1352 * d,
                        py + 0.6 + field_5974.method_43058() * 0.8,
                        pz + back.field_1350 * d,
                        2, 0.6, 0.6, 0.6, 0.02);
            }
        }
    }

    /**
     * The one place that undoes the form: it clears all flight counters, restores the ability
     * flags, resets alpha and bursts fog. It is called when mist runs out, on Utility cancel and
     * on removal.
     */
    private void endMistForm(class_1309 user, class_3218 serverLevel) {
        mistFormActive = false;
        mistTransformTicks = 0;
        mistFlyTicks = 0;
        mistFlyCooldown = 0;
        // Reseeded so that a later form does not start from a stale ground state.
        prevOnGround = user.method_24828();
        if (user instanceof class_3222 sp) {
            // Writes and sends the abilities only if either flag is still set.
            if (sp.method_31549().field_7479 || sp.method_31549().field_7478) {
                sp.method_31549().field_7479 = false;
                sp.method_31549().field_7478 = sp.method_7337();
                sp.field_13987.method_14364(new class_2696(sp.method_31549()));
            }
        }
        resetAlphaOverride();
        burstFog(serverLevel, user, 40);
    }

    private void cancelMistForm(class_1309 user) {
        // During the transform, only the countdown is cleared. Alpha and flight were not yet
        // changed, so endMistForm is not needed.
        if (mistTransformTicks > 0) {
            mistTransformTicks = 0;
            if (method_37908() instanceof class_3218 serverLevel) {
                burstFog(serverLevel, user, 24);
            }
        } else if (mistFormActive && method_37908() instanceof class_3218 serverLevel) {
            endMistForm(user, serverLevel);
        }
    }

    // ---- Ultimate (Blood / Storm) ----

    private void handleMistStorm(class_1309 user) {
        // A second ULTIMATE perform while active is ignored.
        if (ultimateActive) return;
        ultimateActive = true;
        // 600 ticks, about 30 seconds at 20 ticks per second, counted down in tickMistStorm.
        ultimateTicks = 600;
        ultimateAttackTick = 0;
        // Sets the same alpha override as the mist form; whichever mode ends first resets it.
        setAlphaOverride(0.15f);
        // Reuses the transform animation and seal broadcast; it does not start the mist form
        // itself.
        State.MIST_TRANSFORM.playAnimation(this);
        if (user != null) {
            DisguiseNetworking.broadcastMistSeal((class_3218) method_37908(), user.method_5667(), MIST_TRANSFORM_TICKS);
            // A 160-tick field_5904 effect at amplifier 1, applied once at activation.
            user.method_6092(new class_1293(class_1294.field_5904, 160, 1, false, false, true));
        }
        class_3218 serverLevel = (class_3218) method_37908();
        if (user instanceof class_1657 p) {
            p.method_7353(class_2561.method_43470(""), true);
        }
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15136, class_3419.field_15248, 1.0f, 0.5f);
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 0.4f, 1.4f);
        // A burst of 220 gives 7 layers of 31 fog particles each, from burstFog's split.
        burstFog(serverLevel, user, 220);
    }

    private void tickMistStorm(class_1309 user) {
        // Counted down first, so the last active tick is the one that reaches 1; the next tick
        // ends the ultimate.
        ultimateTicks--;
        class_3218 serverLevel = (class_3218) method_37908();
        // The ending tick resets alpha and shows the end message, then returns before any mist,
        // effect or attack.
        if (ultimateTicks <= 0) {
            ultimateActive = false;
            resetAlphaOverride();
            if (user instanceof class_1657 p) {
                p.method_7353(class_2561.method_43471("message.myjcaddon.frost_traveler.mist_form_end"), true);
            }
            return;
        }
        // 血継続
        MeatMistTracker.addMist(user, 1.5f);
        // The same 3-tick effect as the mist form, renewed each tick. Each active tick also adds
        // 1.5 mist, 30 per second.
        user.method_6092(new class_1293(class_1294.field_5905, 3, 0, false, false, true));
        double qx = user.method_23317();
        double qy = user.method_23318();
        double qz = user.method_23321();
        mistFogEmitTick++;
        // Two fog layers, 1 block apart, every 8th tick.
        if (mistFogEmitTick % 8 == 0) {
            for (int i = 0; i < 2; i++) {
                serverLevel.method_14199(ModParticleTypes.FROST_FOG.get(),
                        qx, qy + 0.2 + i * 1.0, qz, 3, 2.6, 0.6, 2.6, 0.05);
                serverLevel.method_14199(class_2398.field_17430,
                        qx, qy + 0.2 + i * 1.0, qz, 2, 2.4, 0.5, 2.4, 0.04);
            }
        }
        ultimateAttackTick++;
        // One strike wave every 20 ticks, so about 29 waves over the 600-tick run.
        if (ultimateAttackTick >= 20) {
            ultimateAttackTick = 0;
            // Targets are searched in a 10-block box around this stand; the strikes themselves
            // start from the user.
            class_238 searchBox = this.method_5829().method_1014(10.0D);
            List<class_1309> nearby = serverLevel.method_8390(
                    class_1309.class, searchBox, e -> e != user && e != this && e.method_5805() && !user.method_5722(e));
            handleTentacleStrike(user, nearby);
        }
    }

    private void handleTentacleStrike(class_1309 user, List<class_1309> nearby) {
        // Without candidates, neither strikes nor particles happen.
        if (nearby.isEmpty()) return;
        class_3218 serverLevel = (class_3218) method_37908();
        // Sorts the freshly built list in place by method_5858 distance to the user, nearest
        // first.
        nearby.sort(Comparator.comparingDouble(t -> t.method_5858(user)));
        // At most three strikes per wave: with five candidates, indexes 0–2 are struck and 3–4
        // only get particles.
        int count = Math.min(3, nearby.size());
        for (int i = 0; i < count; i++) {
            strikeWithTentacle(user, nearby.get(i));
        }
        for (int i = count; i < nearby.size(); i++) {
            class_1309 target = nearby.get(i);
            serverLevel.method_14199(class_2398.field_17430,
                    target.method_23317(), target.method_23318() + 0.9, target.method_23321(), 4, 0.6, 0.6, 0.6, 0.02);
        }
    }

    private void strikeWithTentacle(class_1309 user, class_1309 target) {
        class_3218 serverLevel = (class_3218) method_37908();
        // The tentacle line runs between chest heights (0.9 above each entity's position).
        class_243 origin = new class_243(user.method_23317(), user.method_23318() + 0.9, user.method_23321());
        class_243 end = new class_243(target.method_23317(), target.method_23318() + 0.9, target.method_23321());
        class_243 dir = end.method_1020(origin);
        double dist = dir.method_1033();
        // A 0.75-block step along the line. At a distance of 3, the loop places particles at 0,
        // 0.75, 1.5, 2.25 and 3.0, which is five points.
        class_243 step = dir.method_1029().method_1021(0.75);
        class_243 cur = origin;
        for (double d = 0.0; d <= dist; d += 0.75) {
            serverLevel.method_14199(class_2398.field_28013,
                    cur.field_1352, cur.field_1351, cur.field_1350, 1, 0.12, 0.12, 0.12, 0.0);
            cur = cur.method_1019(step);
        }
        // Each strike deals 4 damage credited to the user, adds 1 stack and stuns for 15 ticks.
        target.method_5643(serverLevel.method_48963().method_48812(user), 4.0F);
        MeatMistEffect.addStacks(target, 1.0f);
        JCraft.stun(target, 15, 0);
        // Knockback strength 0.8, using the horizontal parts of the un-normalised user-to-target
        // vector.
        target.method_6005(0.8, dir.field_1352, dir.field_1350);
        serverLevel.method_14199(class_2398.field_11204,
                target.method_23317(), target.method_23318() + 0.9, target.method_23321(), 6, 0.8, 0.8, 0.8, 0.05);
    }

    /**
     * Advances the timed modes on the server, after the parent tick. The order matters: a
     * transform that completes this tick hands over to tickMistForm in the same tick, and the
     * ultimate runs on its own timer alongside either mode.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().method_8608()) return;
        class_1309 user = getUser();
        if (user == null) return;

        if (mistTransformTicks > 0) {
            tickMistTransform(user);
        }
        if (mistFormActive) {
            tickMistForm(user);
        }
        if (ultimateActive) {
            tickMistStorm(user);
        }
    }

    /**
     * When this stand is removed while the mist form is active, endMistForm runs before the parent
     * removal, so that flight flags and alpha are given back. A transform still counting down is
     * not touched, since it has not changed the abilities yet.
     */
    @Override
    public void method_5650(class_1297.class_5529 reason) {
        class_1309 user = getUser();
        // 退場時は肉炎モードを終え、飛行を戻す
        if (user != null && mistFormActive && method_37908() instanceof class_3218 serverLevel) {
            endMistForm(user, serverLevel);
        }
        super.method_5650(reason);
    }

    /**
     * Blocking is refused for the whole time the ultimate runs; otherwise the parent's rule
     * applies.
     */
    @Override
    public boolean canBlock() {
        if (ultimateActive) return false;
        return super.canBlock();
    }

    /**
     * Spreads a fog burst over stacked layers 0.9 apart, starting 0.2 above the user's feet.
     */
    private void burstFog(class_3218 serverLevel, class_1309 user, int count) {
        double x = user.method_23317();
        double y = user.method_23318();
        double z = user.method_23321();
        // One layer per started block of 40, plus one. For a count of 60: ceil(1.5) + 1 = 3
        // layers.
        int layers = (int) Math.ceil(count / 40.0f) + 1;
        // At least 12 per layer. A count of 60 gives 20 fog and 10 secondary particles per layer;
        // a count of 24 gives 2 layers of 12 and 6.
        int perLayer = Math.max(12, count / layers);
        for (int i = 0; i < layers; i++) {
            double ly = y + 0.2 + i * 0.9;
            serverLevel.method_14199(ModParticleTypes.FROST_FOG.get(),
                    x, ly, z, perLayer, 3.2, 0.8, 3.2, 0.05);
            serverLevel.method_14199(class_2398.field_17430,
                    x, ly, z, Math.max(4, perLayer / 2), 3.0, 0.6, 3.0, 0.05);
        }
    }

    // ---- State ----

    public enum State implements StandAnimationState<FrostTravelerEntity> {
        /**
         * Every state drives the same "base_controller". Looping states cover idle, block and
         * barrage; move states hold their last frame until another state replaces them.
         */
        IDLE(AzCommand.create("base_controller", "animation.frost_traveler.idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "animation.frost_traveler.block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "animation.frost_traveler.spray",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_SNEAK(AzCommand.create("base_controller", "animation.frost_traveler.spray",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "animation.frost_traveler.heal",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY_SNEAK(AzCommand.create("base_controller", "animation.frost_traveler.heal",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        BARRAGE(AzCommand.create("base_controller", "animation.frost_traveler.barrage",
                AzPlayBehaviors.LOOP)),
        SPECIAL1(AzCommand.create("base_controller", "animation.frost_traveler.disguise",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL1_SNEAK(AzCommand.create("base_controller", "animation.frost_traveler.disguise",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2(AzCommand.create("base_controller", "animation.frost_traveler.dissolve",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "animation.frost_traveler.explosion",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        UTILITY(AzCommand.create("base_controller", "animation.frost_traveler.drain",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        /**
         * The only PLAY_ONCE state, and not bound to any move. tickMistTransform and
         * handleMistStorm play it directly.
         */
        MIST_TRANSFORM(AzCommand.create("base_controller", "animation.frost_traveler.mist_transform",
                AzPlayBehaviors.PLAY_ONCE)),
        ULTIMATE(AzCommand.create("base_controller", "animation.frost_traveler.ultimate",
                AzPlayBehaviors.HOLD_ON_LAST_FRAME));

        private final AzCommand animator;

        State(AzCommand animator) {
            this.animator = animator;
        }

        /**
         * Sends this state's animation command for the given stand.
         */
        @Override
        public void playAnimation(FrostTravelerEntity attacker) {
            animator.sendForEntity(attacker);
        }
    }
}
