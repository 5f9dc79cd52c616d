/*
 * Runs a stand entity that fights for its user in one of three modes, chosen again on every tick:
 * free-roam, where a built-in AI defends the user, picks and attacks targets or stalks nearby
 * players; remote mode, where the user flies it with movement input for a limited time; and a
 * passive mode that spreads Calamity levels around the user once a second. Moves are declared as
 * static attacks, bound to animation states in registerMoves, and their side effects are applied
 * in onPerform, which also switches the modes and starts the timers that end them. initMove
 * decides which moves may start while free-roaming by reading freeRoamAIInitiating, which the AI
 * sets to true just around each of its own initMove calls. Calamity levels are added by hits, by
 * the passive aura, by damage taken and by stalking, are drained by several moves, and are cashed
 * in across all loaded worlds by the ultimate.
 */
package com.example.myjcaddon.common.stand.wonderofu;

import com.example.myjcaddon.client.WonderOfUClient;
import com.example.myjcaddon.common.config.WonderOfUConfig;
import com.example.myjcaddon.common.register.EntityTypeRegistry;
import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.register.StandTypeRegistry;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.Attacks;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractCounterAttack;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.arna.jcraft.common.ai.AttackerBrainInfo;
import net.arna.jcraft.common.ai.brain.StandAttackerBrain;
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.IJInputStateManagerHolder;
import net.arna.jcraft.common.util.InputStateManager;
import net.arna.jcraft.common.util.JParticleType;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class WonderOfUEntity extends StandEntity<WonderOfUEntity, WonderOfUEntity.State> {

    /**
     * Synced boolean that marks free-roam mode; it is registered on the data tracker with a
     * default of false in method_5693, so the client branch of the tick sees the same mode as the
     * server.
     */
    private static final class_2940<Boolean> FREE_ROAMING =
            class_2945.method_12791(WonderOfUEntity.class, class_2943.field_13323);

    /**
     * Move set built from registerMoves, which binds each move class to the animation State it
     * plays.
     */
    public static final MoveSet<WonderOfUEntity, State> MOVE_SET = MoveSetManager.create(
            StandTypeRegistry.WONDER_OF_U, WonderOfUEntity::registerMoves, State.class);

    /**
     * Stand metadata: the translatable display name and the sound played on summon.
     */
    public static final StandData DATA = StandData.builder()
            .info(StandInfo.of(class_2561.method_43471("stand.myjcaddon.wonder_of_u")))
            .summonData(SummonData.of(ModSoundRegistry.WONDER_OF_U_SUMMON))
            .build();

    /**
     * Crouching light variant; it is declared above LIGHT because LIGHT names it in
     * withCrouchingVariant, and a static field cannot be referenced before its declaration.
     */
    private static final SimpleAttack<WonderOfUEntity> LIGHT_SNEAK = new SimpleAttack<WonderOfUEntity>(
            20, 6, 12, 0.5f, 1.2f, 20, 1, 0.1f, -0.1f)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.light_sneak"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.light_sneak.desc"));

    /**
     * Crouching heavy variant, declared above HEAVY for the same reason; onPerform turns it into a
     * grab that pulls targets in front of the user and knocks them down.
     */
    private static final SimpleAttack<WonderOfUEntity> HEAVY_SNEAK = new SimpleAttack<WonderOfUEntity>(
            200, 8, 14, 0.0f, 0.5f, 10, 2, 0.0f, 0.0f)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.heavy_sneak"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.heavy_sneak.desc"));

    /**
     * Crouching utility; every argument except the first is zero, because its whole effect lives
     * in onPerform, where it turns pilot mode on or off or ends free-roam.
     */
    private static final SimpleAttack<WonderOfUEntity> UTILITY_SNEAK = new SimpleAttack<WonderOfUEntity>(
            100, 0, 0, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.utility_sneak"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.utility_sneak.desc"));

    /**
     * Crouching special 2; as with the utility variant, only the first argument is non-zero, and
     * onPerform spawns a car and puts the user on it.
     */
    private static final SimpleAttack<WonderOfUEntity> SPECIAL2_SNEAK = new SimpleAttack<WonderOfUEntity>(
            300, 0, 0, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.special2_sneak"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.special2_sneak.desc"));

    /**
     * Launching follow-up that LIGHT chains to with withFollowup, so it must be declared before
     * LIGHT.
     */
    public static final SimpleAttack<WonderOfUEntity> LIGHT_FOLLOWUP = new SimpleAttack<WonderOfUEntity>(
                    0, 6, 14, 0.65f, 5.0f, 12, 1.5f, 1.2f, -0.1f)
            .withAnim(State.LIGHT_FOLLOWUP)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withLaunch()
            .withBlockStun(4)
            .withHitSpark(JParticleType.HIT_SPARK_2)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.light_followup"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.light_followup.desc"));

    public static final SimpleAttack<WonderOfUEntity> LIGHT = SimpleAttack.<WonderOfUEntity>lightAttack(
                    5, 9, 0.65f, 5.0f, 11, 0.15f, -0.1f)
            .withFollowup(LIGHT_FOLLOWUP)
            .withCrouchingVariant(LIGHT_SNEAK)
            .withSound(JSoundRegistry.SC_POKE)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.light"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.light.desc"));

    /**
     * Heavy attack; besides being a normal move, the rescue branch of tickFreeRoamAI fires it
     * directly at whoever is attacking the user.
     */
    public static final SimpleAttack<WonderOfUEntity> HEAVY = new SimpleAttack<WonderOfUEntity>(
                    200, 8, 16, 0.5f, 4.0f, 20, 2.8f, 0.3f, -0.1f)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withCrouchingVariant(HEAVY_SNEAK)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.heavy"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.heavy.desc"));

    /**
     * Barrage; each onPerform call adds 0.8 Calamity to every hit target and drains 1 level from
     * the nearest other Calamity holder.
     */
    public static final MainBarrageAttack<WonderOfUEntity> BARRAGE = new MainBarrageAttack<WonderOfUEntity>(
                    240, 0, 40, 0.65f, 0.9f, 25, 2.25f, 0.1f, 0.0f, 3, 1.25f)
            .withSound(JSoundRegistry.SC_BARRAGE)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.barrage"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.barrage.desc"));

    /**
     * Utility; in free-roam it is the only move the player may still start (see initMove), and its
     * onPerform toggles free-roam on or off.
     */
    public static final SimpleAttack<WonderOfUEntity> UTILITY = new SimpleAttack<WonderOfUEntity>(
                    100, 0, 0, 0.0f, 0.0f, 0, 0, 0.0f, 0.0f)
            .withCrouchingVariant(UTILITY_SNEAK)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.utility"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.utility.desc"));

    /**
     * Counter move; method_5643 hands incoming damage to it while its window is open, and
     * tickFreeRoamAI makes it whiff once its move stun runs out.
     */
    public static final CalamityCounterAttack SPECIAL1 = new CalamityCounterAttack(200, 10, 40, 0.5f)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.special1"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.special1.desc"));

    /**
     * Special 2 summons a charging car aimed at the first hit target, or at the nearest entity
     * when nothing was hit.
     */
    public static final SimpleAttack<WonderOfUEntity> SPECIAL2 = new SimpleAttack<WonderOfUEntity>(
                    200, 5, 15, 0.0f, 0.0f, 0, 4.0f, 0.0f, 0.0f)
            .withCrouchingVariant(SPECIAL2_SNEAK)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.special2"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.special2.desc"));

    /**
     * Special 3 throws three Calamity bugs along the stand's look direction and afflicts the
     * targets it hits directly.
     */
    public static final SimpleAttack<WonderOfUEntity> SPECIAL3 = new SimpleAttack<WonderOfUEntity>(
                    160, 3, 8, 0.3f, 1.2f, 25, 2, 0.1f, -0.1f)
            .withImpactSound(JSoundRegistry.IMPACT_1)
            .withOverrideStun()
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.special3"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.special3.desc"));

    /**
     * Ultimate; its onPerform triggers Calamity Rain across every loaded world.
     */
    public static final SimpleAttack<WonderOfUEntity> ULTIMATE = new SimpleAttack<WonderOfUEntity>(
                    2400, 15, 30, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f)
            .withInfo(class_2561.method_43471("move.myjcaddon.wonder_of_u.ultimate"),
                    class_2561.method_43471("move.myjcaddon.wonder_of_u.ultimate.desc"));

    /**
     * The entity type always comes from the stand registry; the type argument is not passed on to
     * super.
     */
    public WonderOfUEntity(class_1299<? extends WonderOfUEntity> type, class_1937 world) {
        super(StandTypeRegistry.WONDER_OF_U.get(), world);
    }

    @Override
    protected void method_5693() {
        // Super must run first so the tracker already holds the inherited entries before the
        // free-roam flag is added.
        super.method_5693();
        this.field_6011.method_12784(FREE_ROAMING, false);
    }

    /**
     * Each crouching-variant and follow-up state given here lines up with the variant attached to
     * the matching attack above, so the move map plays the right clip for each one.
     */
    private static void registerMoves(MoveMap<WonderOfUEntity, State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT).withCrouchingVariant(State.LIGHT_SNEAK).withFollowup(State.LIGHT_FOLLOWUP);
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY).withCrouchingVariant(State.HEAVY_SNEAK);
        moveMap.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY).withCrouchingVariant(State.UTILITY_SNEAK);
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1);
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2).withCrouchingVariant(State.SPECIAL2_SNEAK);
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        moveMap.register(MoveClass.ULTIMATE, ULTIMATE, State.ULTIMATE);
    }

    @NotNull
    @Override
    public WonderOfUEntity getThis() {
        return this;
    }

    @Override
    protected State[] getStateValues() {
        return State.values();
    }

    @Override
    public State getBlockState() {
        return State.BLOCK;
    }

    public boolean shouldOffsetHeight() {
        return false;
    }

    /**
     * While free-roaming, control is split: the player may only start UTILITY, so they can leave
     * the mode, and every other move may only be started by the AI with freeRoamAIInitiating set.
     * Outside free-roam every request goes straight to super.
     */
    @Override
    public boolean initMove(MoveClass moveClass) {
        if (isFreeRoaming()) {
            // Utility may only be triggered by the player while free-roaming
            if (moveClass == MoveClass.UTILITY) {
                // The AI may not start the utility itself, so it can never switch its own mode
                // off.
                if (freeRoamAIInitiating) return false;
                // Clears the running move and its stun so the player's utility starts even while
                // the AI is in the middle of an attack; without this the player could be locked
                // out of leaving free-roam.
                setCurrentMove(null);
                setMoveStun(0);
                return super.initMove(moveClass);
            }
            // All other moves are reserved for the free-roam AI
            if (!freeRoamAIInitiating) return false;
        }
        return super.initMove(moveClass);
    }

    // ═══════════════════════════════════════════════════════════════
    //  Free-Roaming Mode (Kira-style)
    // ═══════════════════════════════════════════════════════════════

    public boolean isFreeRoaming() {
        return this.field_6011.method_12789(FREE_ROAMING);
    }

    public void setFreeRoaming(boolean value) {
        this.field_6011.method_12778(FREE_ROAMING, value);
    }

    @Override
    public boolean defaultToNear() {
        if (isFreeRoaming()) return false;
        return super.defaultToNear();
    }

    /**
     * Remote control by the user is only allowed outside free-roam, because in free-roam the
     * remote flag is forced on for the AI's use.
     */
    public boolean remoteControllable() {
        return !isFreeRoaming();
    }

    @Override
    protected void beginRemote() {
        // While piloted the stand plays its own idle override and has gravity turned off so it can
        // hover; endRemote undoes both.
        super.beginRemote();
        this.idleOverride = true;
        this.method_5875(true);
    }

    @Override
    protected void endRemote() {
        super.endRemote();
        this.idleOverride = false;
        this.method_5875(false);
    }

    /**
     * Builds up a velocity in remoteSpeed from input and applies it. Example: starting from rest
     * with forward 1 and no dash, the move speed of 0.5 times the facing vector is added, then the
     * 0.2 drag scales it, giving 0.1 blocks per tick forward. A held dash doubles the input, and
     * during move stun the drag becomes 0.1.
     */
    public void tickRemoteMovement(double forward, double side, boolean jump, boolean sneak, boolean dash) {
        method_38785();
        class_243 pos = method_19538();
        // Zeroes the stored remote inputs when the gap between lastRemoteInputTime and the
        // entity's age is larger than 2 ticks.
        if ((lastRemoteInputTime - field_6012) > 2) updateRemoteInputs(0, 0, false, false);

        // Horizontal unit vector of the stand's facing; the vertical part is dropped so forward
        // input never climbs or sinks.
        class_243 rotVec = new class_243(method_5720().field_1352, 0, method_5720().field_1350).method_1029();
        double dragMult = getMoveStun() > 0 ? 0.1 : 0.2;
        double moveSpeed = dash ? 1 : 0.5;

        if (jump) method_5762(0, 0.4, 0);
        if (sneak) method_5762(0, -0.4, 0);
        // Rotating the facing by a quarter turn (pi/2 radians) gives the sideways axis used for
        // strafe input.
        remoteSpeed = remoteSpeed.method_1019(rotVec.method_1021(forward * moveSpeed))
                .method_1019(rotVec.method_1024(1.5707963f).method_1021(side * moveSpeed));
        remoteSpeed = remoteSpeed.method_1021(dragMult);

        class_243 userPos = getUserOrThrow().method_19538();
        double maxRange = 114514;
        // Squared distances are compared, so the limit is maxRange squared; when the next step
        // would pass it, the speed is replaced by a pull toward the user of 2.5% of the current
        // offset.
        if (pos.method_1019(remoteSpeed).method_1025(userPos) > maxRange * maxRange) {
            remoteSpeed = userPos.method_1020(pos).method_1021(0.025);
        }
        // With no input at all, 70% of the current velocity is cancelled each tick so the stand
        // settles quickly; while steering, only 20% is cancelled.
        double stabilization = (forward == 0 && side == 0 && !jump && !sneak) ? 0.7 : 0.2;
        method_5762(-method_18798().field_1352 * stabilization, -method_18798().field_1351 * stabilization,
                -method_18798().field_1350 * stabilization);
        method_5762(remoteSpeed.field_1352, remoteSpeed.field_1351, remoteSpeed.field_1350);
        this.field_6007 = true;
        this.field_6037 = true;
    }

    /**
     * Counts ticks up to 20 in passive mode so the Calamity aura fires once a second.
     */
    private int calamityTickCounter = 0;
    /**
     * Ticks left before free-roam or pilot mode ends by itself; zero means no time limit is
     * running.
     */
    private int remoteTimer = 0;
    private static final int REMOTE_DURATION = 1800; // 90 seconds (20 ticks/sec)
    private static final int PILOT_DURATION  = 20 * 38; // 38 seconds

    // ─── Remote / Free-roam AI fields ───────────────────────────

    private int freeRoamAttackCD = 0;
    /**
     * True only around the AI's own initMove calls; initMove reads it to tell AI moves apart from
     * player moves.
     */
    private boolean freeRoamAIInitiating = false;
    /**
     * Brain state and level used by StandAttackerBrain and by applyFlyingMovementFromAIState; it
     * starts at the configured base AI level.
     */
    private final AttackerBrainInfo freeRoamBrainInfo = new AttackerBrainInfo(WonderOfUConfig.get().baseAILevel);
    /**
     * Ticks left in a dash; while positive, the same dashVec is reapplied every tick.
     */
    private int dashTimer = 0;
    private class_243 dashVec = class_243.field_1353;
    private int comboCount = 0;
    private MoveClass lastAIAttack = null;
    private int dodgeCD = 0;
    private int parryCD = 0;
    private int blockTimer = 0;
    private int blockCD = 0;
    /**
     * Position in the fallback LIGHT, LIGHT, HEAVY, BARRAGE chain of performAIComboAttack; it is
     * reset whenever the target is lost.
     */
    private int comboStep = 0;
    private float lastTargetHealth = -1;
    /**
     * Sign of the sideways strafe, either 1 or -1; it is flipped at random while fighting and set
     * by the tick count while stalking.
     */
    private int strafeDir = 1;
    /**
     * Player being watched in stalk mode; it is chosen again every 200 ticks or as soon as it
     * becomes invalid.
     */
    private class_1657 stalkTarget = null;

    // ─── Passive behavior fields ────────────────────────────────

    private float stalkLastHealth = -1;

    // ─── Spawn immunity fields ──────────────────────────────────

    private int immunityTickCounter = 0;
    /**
     * Entity age of the user when they last had hurt time, so "under attack" lasts up to 60 ticks
     * after the flash ends.
     */
    private int userLastHurtTime = 0;
    private int stalkRerollCD = 0;
    private int targetScanCD = 0;
    private static final int TARGET_SCAN_INTERVAL = 10; // scan for targets every 10 ticks
    private int rescueScanCD = 0;
    private static final int RESCUE_SCAN_INTERVAL = 5; // scan for user attacker every 5 ticks
    /**
     * Attacker found by the last rescue scan, returned unchanged until the next scan.
     */
    private class_1309 cachedRescueAttacker = null;
    /**
     * Orders entities by squared distance to this stand, nearest first.
     */
    final Comparator<class_1297> distanceComparator = (first, second) -> Double.compare(method_5858(first), method_5858(second));

    @Override
    public void method_5773() {
        // The tick runs in a fixed order: immunity cleanup and timer countdown always run, then
        // exactly one of free-roam, remote or passive behaviour, each ending with an early return.
        super.method_5773();

        // Spawn immunity always active while WonderOfU is managed
        if (!method_37908().method_8608()) {
            // Every 5 server ticks any Calamity on the user is removed, so the user never carries
            // it for long whichever mode is active.
            this.immunityTickCounter++;
            if (this.immunityTickCounter >= 5) {
                this.immunityTickCounter = 0;
                class_1309 immunityUser = getUser();
                if (immunityUser != null && CalamityLevel.hasCalamity(immunityUser)) {
                    CalamityLevel.remove(immunityUser);
                }
            }
        }

        // Pilot mode timer — count down for both freeRoaming and remote-managed states
        if (!method_37908().method_8608()) {
            // Pilot time only runs while free-roaming or while piloted; when it reaches zero both
            // flags are cleared and a sound is played at the stand.
            boolean inRemoteMode = isFreeRoaming() || (isRemote() && remoteControllable());
            if (inRemoteMode && remoteTimer > 0) {
                remoteTimer--;
                if (remoteTimer <= 0) {
                    if (isFreeRoaming()) setFreeRoaming(false);
                    if (isRemote()) setRemote(false);
                    remoteTimer = 0;
                    if (method_37908() instanceof class_3218 serverLevel) {
                        serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
                                class_3417.field_15075, class_3419.field_15248, 0.8f, 1.2f);
                    }
                }
            }
        }

        // ── Free-Roam (Kira mode) ──
        if (isFreeRoaming()) {
            // Free-roam keeps the remote flag forced on, so the stand stays detached from the user
            // and fully visible.
            if (!isRemote()) setRemote(true);
            setAlphaOverride(1.0f);
            this.idleOverride = true;

            if (!method_37908().method_8608()) {
                class_1309 user = getUser();
                if (user != null && user.method_5805()) {
                    // The AI runs on the server only, and only while the user is alive.
                    tickFreeRoamAI(user);
                }
            }
            return;
        }

        // ── User-Controlled Remote Mode ──
        boolean isRemote = isRemote();
        // Outside free-roam the idle override simply follows the remote flag.
        this.idleOverride = isRemote;

        if (isRemote && remoteControllable()) {
            if (method_37908().field_9236) {
                // On the client the remote tick is handed to client-side code; the movement below
                // runs on the server from synced inputs.
                WonderOfUClient.handleRemoteClientTick(this);
            } else {
                class_1309 user = getUser();
                if (user != null && user.method_5805()) {
                    double forward = getRemoteForwardInput();
                    double side = getRemoteSideInput();
                    boolean dashing = false;
                    if (user instanceof class_3222 serverPlayer) {
                        InputStateManager ism = ((IJInputStateManagerHolder) serverPlayer).jcraft$getJInputStateManager();
                        // Dash input is read from the player's input state; users that are not
                        // server players never dash.
                        dashing = ism.dashing;
                    }
                    // Apply movement
                    tickRemoteMovement(forward, side, getRemoteJumpInput(), getRemoteSneakInput(), dashing);
                    // Animation state
                    if (getMoveStun() <= 0) {
                        if (forward == 0 && side == 0) {
                            // UTILITY_SNEAK loops the standby idle clip, used here as the hover
                            // pose when there is no input.
                            setStateNoReset(State.UTILITY_SNEAK); // standby_idle
                        } else if (dashing) {
                            // The larger input axis picks the clip. Example: forward 0.5 and side
                            // -0.8 gives WALK_LEFT, and forward 0.8 with side 0.8 gives
                            // WALK_FORWARD because ties go to forward.
                            if (Math.abs(forward) >= Math.abs(side)) {
                                setStateNoReset(forward > 0 ? State.DASH_FORWARD : State.DASH_BACKWARD);
                            } else {
                                setStateNoReset(side > 0 ? State.DASH_RIGHT : State.DASH_LEFT);
                            }
                        } else {
                            if (Math.abs(forward) >= Math.abs(side)) {
                                setStateNoReset(forward > 0 ? State.WALK_FORWARD : State.WALK_BACKWARD);
                            } else {
                                setStateNoReset(side > 0 ? State.WALK_RIGHT : State.WALK_LEFT);
                            }
                        }
                    }
                }
            }
            return;
        }

        // ── Passive mode (when stand is in storage/idle) ──
        if (method_37908().method_8608()) return;

        class_1309 user = getUser();
        if (user == null || !user.method_5805()) return;

        // Calamity passive: aura around the user
        this.calamityTickCounter++;
        if (this.calamityTickCounter >= 20) { // every 1 second (20 ticks)
            this.calamityTickCounter = 0;
            tickCalamityPassive(user);
        }
    }

    /**
     * Runs one free-roam AI step: settle a timed-out counter, honour move stun and an ongoing
     * block, defend the user when they were just hurt, then either fight a target through the
     * attacker brain or stalk a player. Each early exit ticks the attack cooldown itself, since
     * the final decrement is skipped.
     */
    private void tickFreeRoamAI(class_1309 user) {
        WonderOfUConfig config = WonderOfUConfig.get();

        // ── Counter check ──
        AbstractMove<?, ?> currentMove = this.getCurrentMove();
        // A counter still active with no move stun left has run out its window, so it is ended as
        // a whiff and one stun tick is set so the next step starts clean.
        if (currentMove != null && currentMove.isCounter() && getMoveStun() <= 0) {
            ((AbstractCounterAttack) currentMove).whiff(this, user);
            setMoveStun(1);
            return;
        }
        if (getMoveStun() > 0) return;

        // ── Tick cooldowns ──
        if (dodgeCD > 0) dodgeCD--;
        if (parryCD > 0) parryCD--;
        if (blockCD > 0) blockCD--;

        // ── If currently blocking, maintain block ──
        if (blockTimer > 0) {
            blockTimer--;
            setStateNoReset(State.BLOCK);
            this.method_18799(class_243.field_1353);
            this.field_6037 = true;
            if (freeRoamAttackCD > 0) freeRoamAttackCD--;
            return;
        }

        // ── Rescue user from attackers ──
        boolean userUnderAttack = user.field_6235 > 0
                || (user.method_6081() != null && (user.field_6012 - userLastHurtTime) < 60);
        if (user.field_6235 > 0) {
            userLastHurtTime = user.field_6012;
        }

        if (userUnderAttack) {
            double distToUserSqr = this.method_5858(user);
            // 64 is 8 blocks squared; farther away the stand first flies back to the user.
            if (distToUserSqr < 64.0) {
                // Find what's attacking the user
                class_1309 attacker = findUserAttacker(user);
                if (attacker != null) {
                    method_5980(attacker);
                    // Face and attack immediately
                    double attackerDistSqr = this.method_5858(attacker);
                    double attackRangeSqr = config.attackRange * config.attackRange;
                    class_243 lookDir = attacker.method_19538().method_1020(method_19538());
                    // atan2 of minus x over z turns the direction into a yaw angle in the world's
                    // convention, so the stand faces the attacker.
                    method_36456((float) Math.toDegrees(Math.atan2(-lookDir.field_1352, lookDir.field_1350)));
                    method_5847(method_36454());

                    if (attackerDistSqr > attackRangeSqr) {
                        // Fly toward attacker
                        class_243 moveDir = attacker.method_19538().method_1031(0, 0.5, 0)
                                .method_1020(method_19538()).method_1029().method_1021(config.moveSpeed * 1.3);
                        method_18800(moveDir.field_1352, moveDir.field_1351, moveDir.field_1350);
                        this.field_6037 = true;
                    } else if (freeRoamAttackCD <= 0) {
                        // Attack immediately!
                        freeRoamAIInitiating = true;
                        initMove(MoveClass.HEAVY);
                        freeRoamAIInitiating = false;
                        freeRoamAttackCD = config.attackCooldown;
                    }

                    lastTargetHealth = attacker.method_6032();
                    if (freeRoamAttackCD > 0) freeRoamAttackCD--;
                    return;
                }
            } else {
                // Too far from the user — fly back first
                class_243 moveDir = user.method_19538().method_1031(0, 1.0, 0)
                        .method_1020(method_19538()).method_1029().method_1021(config.moveSpeed * 1.5);
                method_18800(moveDir.field_1352, moveDir.field_1351, moveDir.field_1350);
                this.field_6037 = true;
                if (freeRoamAttackCD > 0) freeRoamAttackCD--;
                return;
            }
        }

        // ── Target selection ──
        class_1309 target = method_5968();

        // Squared chase limit, compared below with squared distances.
        double maxChaseSqr = (double) config.maxChaseRange * config.maxChaseRange;
        // A dead target or one beyond the chase range is dropped, and the combo progress is reset
        // with it.
        if (target != null && (!target.method_5805() || this.method_5858(target) > maxChaseSqr)) {
            target = null;
            method_5980(null);
            comboCount = 0;
            comboStep = 0;
            lastTargetHealth = -1;
        }

        if (target == null) {
            // Scans at most once every TARGET_SCAN_INTERVAL ticks; on the other ticks the current
            // target is just read again.
            if (targetScanCD <= 0) {
                targetScanCD = TARGET_SCAN_INTERVAL;
                List<class_1309> potentialTargets = method_37908().method_8390(class_1309.class,
                        method_5829().method_1014(config.searchRange),
                        class_1301.field_6156.and(class_1301.field_6157));
                // The stand may appear in its own search box, so it is taken out before sorting.
                potentialTargets.remove(this);
                potentialTargets.sort(distanceComparator);

                for (class_1309 potentialTarget : potentialTargets) {
                    // Skips the user and anyone on the user's team.
                    if (potentialTarget == user || user.method_5722(potentialTarget)) continue;
                    // Skip our own calamity bugs
                    if (potentialTarget instanceof CalamityBugEntity) continue;
                    // If it's a StandEntity, target its user unless that is our user
                    if (potentialTarget instanceof StandEntity<?, ?> standTarget) {
                        if (!standTarget.hasUser()) continue;
                        class_1309 standUser = standTarget.getUserOrThrow();
                        if (standUser == user) continue; // same user, skip — NEVER attack the user
                        method_5980(standUser);
                        break;
                    }
                    method_5980(potentialTarget);
                    break;
                }
                target = method_5968();
            } else {
                targetScanCD--;
                target = method_5968();
            }
            // Combo state is reset on every tick that began without a target, so a target found on
            // this tick starts a fresh combo.
            comboCount = 0;
            comboStep = 0;
            lastTargetHealth = -1;
        }

        if (target != null) {
            // Use AI brain for state decisions
            freeRoamAIInitiating = true;
            StandAttackerBrain.tick(this, freeRoamBrainInfo);
            freeRoamAIInitiating = false;

            // Movement is applied after the brain tick so it follows the state the brain just
            // chose.
            applyFlyingMovementFromAIState(target, config);

            lastTargetHealth = target.method_6032();
        } else {
            // No hostile targets — stalk/follow a nearby player
            tickStalkBehavior(user, config);
        }

        if (freeRoamAttackCD > 0) freeRoamAttackCD--;
    }

    /**
     * Turns the brain's current state into flying velocity toward or around the target, always
     * facing it first. A running dash overrides the state until dashTimer reaches zero.
     */
    private void applyFlyingMovementFromAIState(class_1309 target, WonderOfUConfig config) {
        AttackerBrainInfo.State aiState = freeRoamBrainInfo.getState();
        int aiLevel = freeRoamBrainInfo.getAiLevel();
        double distSqr = this.method_5858(target);
        double attackRangeSqr = config.attackRange * config.attackRange;
        class_243 toTarget = target.method_19538().method_1020(method_19538()).method_1029();

        // Face the target
        method_36456((float) Math.toDegrees(Math.atan2(-toTarget.field_1352, toTarget.field_1350)));
        method_5847(method_36454());

        if (dashTimer > 0) {
            dashTimer--;
            method_18800(dashVec.field_1352, dashVec.field_1351, dashVec.field_1350);
            this.field_6037 = true;
            return;
        }

        switch (aiState) {
            case APPROACH -> {
                // High AI: aerial dash for a surprise approach
                if (aiLevel >= 3 && field_5974.method_43057() > 0.2f) {
                    int dx = field_5974.method_43056() ? -1 : 1;
                    int dz = field_5974.method_43056() ? -1 : 1;
                    // Each horizontal axis whose random sign came out -1 is dashed at half speed,
                    // so the dash still heads toward the target but bends. Example: with moveSpeed
                    // 0.5 the full component is 1.5 times the facing part, the halved one 0.75
                    // times.
                    dashVec = new class_243(toTarget.field_1352 * config.moveSpeed * 3.0 * (dx > 0 ? 1 : 0.5),
                            0, toTarget.field_1350 * config.moveSpeed * 3.0 * (dz > 0 ? 1 : 0.5));
                    dashTimer = 6;
                    method_18800(dashVec.field_1352, dashVec.field_1351, dashVec.field_1350);
                    this.field_6037 = true;
                } else {
                    // Approach with slight strafing
                    class_243 moveDir = toTarget.method_1021(config.moveSpeed);
                    // Add slight strafe
                    class_243 strafeOffset = new class_243(-moveDir.field_1350, 0, moveDir.field_1352)
                            .method_1021(0.3 * strafeDir);
                    moveDir = moveDir.method_1019(strafeOffset);
                    // Y follow
                    double targetY = target.method_23318() + target.method_5751() - method_23318();
                    moveDir = new class_243(moveDir.field_1352,
                            targetY * 0.1 + moveDir.field_1351 * 0.3,
                            moveDir.field_1350);
                    method_18800(moveDir.field_1352, moveDir.field_1351, moveDir.field_1350);
                    this.field_6037 = true;
                    // Alternate strafe direction
                    if (field_5974.method_43048(20) == 0) strafeDir = -strafeDir;
                }
            }
            case PRESSURE, COMBOING -> {
                // Close to attack range
                if (distSqr > attackRangeSqr) {
                    // High AI: dash closer
                    if (aiLevel >= 3 && field_5974.method_43057() > 0.8f) {
                        dashVec = toTarget.method_1021(config.moveSpeed * 2.5);
                        dashTimer = 5;
                        method_18800(dashVec.field_1352, dashVec.field_1351, dashVec.field_1350);
                        this.field_6037 = true;
                    } else {
                        class_243 moveDir = toTarget.method_1021(config.moveSpeed * 0.8);
                        method_18800(moveDir.field_1352, moveDir.field_1351 * 0.3, moveDir.field_1350);
                    }
                } else {
                    // In range — circle strafe
                    class_243 strafeVec = new class_243(-toTarget.field_1350, 0, toTarget.field_1352)
                            .method_1021(strafeDir * config.moveSpeed);
                    double targetY = target.method_23318() + target.method_5751() - method_23318();
                    strafeVec = new class_243(strafeVec.field_1352, targetY * 0.1, strafeVec.field_1350);
                    method_18800(strafeVec.field_1352, strafeVec.field_1351, strafeVec.field_1350);
                }
                this.field_6037 = true;
                if (field_5974.method_43048(30) == 0) strafeDir = -strafeDir;
            }
            case DISENGAGE, KEEPAWAY -> {
                // Retreats: 30% of the time at level 3+ with a 5-tick dash at 3 times speed away,
                // otherwise at 1.2 times speed with a fixed 0.2 upward lift.
                if (aiLevel >= 3 && field_5974.method_43057() > 0.7f) {
                    dashVec = toTarget.method_1021(-config.moveSpeed * 3.0);
                    dashTimer = 5;
                    method_18800(dashVec.field_1352, dashVec.field_1351, dashVec.field_1350);
                    this.field_6037 = true;
                } else {
                    class_243 retreatDir = toTarget.method_1021(-config.moveSpeed * 1.2);
                    retreatDir = new class_243(retreatDir.field_1352, 0.2, retreatDir.field_1350);
                    method_18800(retreatDir.field_1352, retreatDir.field_1351, retreatDir.field_1350);
                    this.field_6037 = true;
                }
            }
            case DEFENSE, COMBOED -> {
                // Dodge/block — stop moving
                this.method_18799(class_243.field_1353);
                this.field_6037 = true;
            }
            case IDLE -> {
                // Gentle hover
                method_18800(0, Math.sin(method_37908().method_8510() * 0.1) * 0.05, 0);
                this.field_6037 = true;
            }
        }
    }

    /**
     * Find which entity is currently attacking the user.
     * Mobs targeting the user come first; otherwise the nearest entity to the user
     * within 10 blocks is chosen.
     * Uses throttled scanning + cache.
     */
    private class_1309 findUserAttacker(class_1309 user) {
        // Between scans the cached result is returned unchanged; since the countdown is set to 5
        // and used up one call at a time, a fresh scan happens every sixth call.
        if (rescueScanCD > 0) {
            rescueScanCD--;
            return cachedRescueAttacker;
        }
        rescueScanCD = RESCUE_SCAN_INTERVAL;
        cachedRescueAttacker = null;

        // Scan once and reuse the list
        List<class_1309> nearby = method_37908().method_8390(class_1309.class,
                method_5829().method_1014(32.0),
                class_1301.field_6156.and(class_1301.field_6157));

        // PRIORITY 1: Find mobs that are directly targeting the user
        for (class_1309 entity : nearby) {
            if (entity == user || entity == this || entity instanceof CalamityBugEntity) continue;
            if (entity instanceof StandEntity<?, ?> stand) {
                // Stands owned by the user are never treated as attackers.
                if (stand.hasUser() && stand.getUserOrThrow() == user) continue;
            }
            if (entity instanceof class_1308 mob && mob.method_5968() == user) {
                cachedRescueAttacker = entity;
                return entity;
            }
        }

        // PRIORITY 2: Whoever is nearest to the user (excluding the user's own stands)
        class_1309 closest = null;
        double closestDistSqr = Double.MAX_VALUE;
        for (class_1309 entity : nearby) {
            if (entity == user || entity == this || entity instanceof CalamityBugEntity) continue;
            if (entity instanceof StandEntity<?, ?> stand) {
                if (stand.hasUser() && stand.getUserOrThrow() == user) continue;
            }
            double distSqr = entity.method_5858(user);
            // 100 is 10 blocks squared; among the entities left, the one nearest the user within
            // that radius wins.
            if (distSqr < closestDistSqr && distSqr < 100.0) {
                closest = entity;
                closestDistSqr = distSqr;
            }
        }
        cachedRescueAttacker = closest;
        return closest;
    }

    /**
     * When no hostile targets exist, stalk a nearby player (weighted random),
     * or follow the user if there is none.
     * Whenever the stalked player loses health, their attacker gains a Calamity level.
     */
    private void tickStalkBehavior(class_1309 user, WonderOfUConfig config) {
        // ── Weighted random target selection on a cooldown ──
        boolean needReroll = false;
        if (stalkRerollCD > 0) {
            stalkRerollCD--;
        } else {
            needReroll = true;
        }

        // Also reroll if current target is invalid
        if (stalkTarget == null || stalkTarget.method_31481() || !stalkTarget.method_5805()
                || stalkTarget.method_37908() != this.method_37908()
                || this.method_5858(stalkTarget) > 65536.0) {
            needReroll = true;
        }

        if (needReroll) {
            stalkRerollCD = 200; // 10 seconds before next reroll
            // Collect all nearby players
            List<class_1657> candidates = method_37908().method_8390(class_1657.class,
                    method_5829().method_1014(256.0),
                    candidate -> candidate != user && !candidate.method_31481() && candidate.method_5805());

            if (!candidates.isEmpty()) {
                // Find the two favored players for weight calculation
                class_1657 favoredA = null;
                class_1657 favoredB = null;
                for (class_1657 p : candidates) {
                    String name = p.method_5477().getString();
                    if (name.equals("sample_user_a")) favoredA = p;
                    else if (name.equals("SampleUserB")) favoredB = p;
                }

                // Calculate weights
                double weightA = 80.0;
                double weightB = 80.0;

                if (favoredA != null && favoredB != null) {
                    float healthA = favoredA.method_6032();
                    float healthB = favoredB.method_6032();
                    float maxHealth = Math.max(healthA, healthB);

                    // A maxHealth of zero would divide by zero, so the weights stay at 80 each;
                    // equal health also leaves them at 80.
                    if (maxHealth > 0) {
                        double ratio = Math.abs(healthA - healthB) / maxHealth;
                        double transfer = ratio * 80.0;

                        if (healthA < healthB) {
                            // The player with less health gets the bigger weight
                            weightA = 80.0 + transfer;
                            weightB = 80.0 - transfer;
                        } else if (healthB < healthA) {
                            weightA = 80.0 - transfer;
                            weightB = 80.0 + transfer;
                        }
                    }
                }

                // Weighted random selection
                double totalWeight = 0;
                for (class_1657 p : candidates) {
                    totalWeight += getStalkWeight(p, weightA, weightB);
                }

                // Roulette draw over the candidate list. Example: weights 120, 40 and 25 give a
                // total of 185; a roll below 120 picks the first, below 160 the second, otherwise
                // the third.
                double roll = method_6051().method_43058() * totalWeight;
                double cumulative = 0;
                for (class_1657 p : candidates) {
                    cumulative += getStalkWeight(p, weightA, weightB);
                    if (roll < cumulative) {
                        // The health baseline is reset only when the player changes, so damage
                        // tracking on a player who is drawn again carries on.
                        if (stalkTarget != p) {
                            stalkTarget = p;
                            stalkLastHealth = p.method_6032();
                        }
                        break;
                    }
                }
            } else {
                stalkTarget = null;
                stalkLastHealth = -1;
            }
        }

        if (stalkTarget != null && stalkTarget != user) {
            double stalkDistSqr = this.method_5858(stalkTarget);
            // Observe band: closer than 8 blocks backs off, farther than 14 closes in, in between
            // it circles.
            double observeMaxSqr = 14.0 * 14.0;
            double observeMinSqr = 8.0 * 8.0;

            // Always face the target
            class_243 lookDir = stalkTarget.method_19538().method_1020(method_19538());
            method_36456((float) Math.toDegrees(Math.atan2(-lookDir.field_1352, lookDir.field_1350)));
            method_5847(method_36454());

            if (stalkDistSqr > observeMaxSqr) {
                // Too far — approach slowly
                class_243 targetPos = stalkTarget.method_19538().method_1031(0, 2.0, 0);
                class_243 moveDir = targetPos.method_1020(method_19538()).method_1029()
                        .method_1021(config.moveSpeed * 0.8);
                class_243 circle = new class_243(-moveDir.field_1350, 0, moveDir.field_1352)
                        .method_1021(0.3 * strafeDir);
                moveDir = moveDir.method_1019(circle);
                method_18800(moveDir.field_1352, moveDir.field_1351, moveDir.field_1350);
                this.field_6037 = true;
            } else if (stalkDistSqr > observeMinSqr) {
                // Optimal stalk range — observe with gentle strafe
                strafeDir = ((field_6012 / 100) % 2 == 0) ? 1 : -1;
                class_243 toTarget = stalkTarget.method_19538().method_1020(method_19538()).method_1029();
                class_243 circle = new class_243(-toTarget.field_1350, 0, toTarget.field_1352)
                        .method_1021(strafeDir * config.moveSpeed * 0.5);
                method_18800(circle.field_1352, 0, circle.field_1350);
                this.field_6037 = true;
            } else {
                // Too close — back off immediately
                class_243 retreat = method_19538().method_1020(stalkTarget.method_19538()).method_1029()
                        .method_1021(config.moveSpeed * 0.6);
                retreat = new class_243(retreat.field_1352, 0.1, retreat.field_1350);
                method_18800(retreat.field_1352, retreat.field_1351, retreat.field_1350);
                this.field_6037 = true;
            }

            // Check if the stalked player lost health since last tick
            if (stalkLastHealth >= 0 && stalkTarget.method_6032() < stalkLastHealth) {
                // They took a hit — find the source
                class_1282 lastSource = stalkTarget.method_6081();
                if (lastSource != null && lastSource.method_5529() instanceof class_1309 attacker) {
                    if (attacker != stalkTarget) {
                        // Add Calamity to whoever hit them
                        CalamityLevel.addLevel(attacker, 1.0f);
                    }
                }
            }
            // The baseline is updated every tick so each drop is counted once.
            stalkLastHealth = stalkTarget.method_6032();
        } else {
            // No valid stalk target — follow user
            double distToUserSqr = this.method_5858(user);
            // 9 is 3 blocks squared; closer than that the stand keeps its current velocity.
            if (distToUserSqr > 9.0) {
                class_243 currentPos = this.method_19538();
                class_243 userPos = user.method_19538();
                class_243 moveDir = userPos.method_1020(currentPos).method_1029()
                        .method_1021(config.moveSpeed);
                method_18800(moveDir.field_1352, moveDir.field_1351, moveDir.field_1350);
                this.field_6037 = true;
            }
        }
    }

    /**
     * Get the stalk weight for a player based on their name.
     * The two favored players have special weights, others get 25.
     */
    private double getStalkWeight(class_1657 player, double weightA, double weightB) {
        String name = player.method_5477().getString();
        if (name.equals("sample_user_a")) return weightA;
        if (name.equals("SampleUserB")) return weightB;
        return 25.0;
    }

    /**
     * True when the target's look direction is within about 45.6 degrees of the line from its eyes
     * to the stand, since a dot product above 0.7 is the cosine of that angle.
     */
    private boolean isTargetFacingUs(class_1309 target) {
        class_243 lookVec = target.method_5720();
        class_243 toUs = method_19538().method_1020(target.method_33571()).method_1029();
        return lookVec.method_1026(toUs) > 0.7;
    }

    /**
     * Sets the brain state from the target's condition, lets the inherited selectAttack pick a
     * move from cooldowns, distance and the enemy stand's current move, and starts it with the AI
     * flag set. If nothing is picked it steps through a fixed LIGHT, LIGHT, HEAVY, BARRAGE chain.
     */
    private void performAIComboAttack(class_1309 target, WonderOfUConfig config) {
        class_1309 user = getUser();
        if (user == null) return;

        // Apply AttackerBrainInfo context
        boolean targetKnockedDown = target.method_6059(JStatusRegistry.KNOCKDOWN.get());
        boolean targetStunned = target.method_6059(class_1294.field_5920) || target.method_6059(class_1294.field_5901);
        double distSqr = method_5858(target);
        double distance = Math.sqrt(distSqr);
        boolean inMeleeRange = distSqr < 4.0;
        // Below 30% of max health counts as low; a knockdown, Nausea, a second status check or low
        // health all switch the brain to COMBOING.
        boolean targetLowHealth = (target.method_6032() / target.method_6063()) < 0.3;

        // State-driven behavior
        if (targetKnockedDown || targetStunned || targetLowHealth) {
            freeRoamBrainInfo.setState(AttackerBrainInfo.State.COMBOING);
        } else if (distance > config.attackRange * 1.5) {
            freeRoamBrainInfo.setState(AttackerBrainInfo.State.APPROACH);
        } else {
            freeRoamBrainInfo.setState(AttackerBrainInfo.State.PRESSURE);
        }
        freeRoamBrainInfo.tick();

        // Fetch the user's cooldowns for the move selector
        CommonCooldownsComponent cooldowns = JComponentPlatformUtils.getCooldowns(user);
        // Get target stand info if applicable
        StandEntity<?, ?> enemyStand = null;
        AbstractMove<?, ?> enemyAttack = null;
        int enemyMoveStun = 0;
        // Enemy move data comes either from a target that is a stand or from the stand the target
        // is riding.
        if (target instanceof StandEntity<?, ?> standTarget) {
            enemyStand = standTarget;
            enemyAttack = standTarget.getCurrentMove();
            enemyMoveStun = standTarget.getMoveStun();
        } else if (target.method_5854() instanceof StandEntity<?, ?> standVehicle) {
            enemyStand = standVehicle;
            enemyAttack = standVehicle.getCurrentMove();
            enemyMoveStun = standVehicle.getMoveStun();
        }

        // Let the move selector pick an attack
        AbstractMove<?, ? super WonderOfUEntity> selected = selectAttack(
                freeRoamBrainInfo, cooldowns, this,
                target, getMoveStun(), enemyMoveStun, distance,
                enemyStand, enemyAttack
        );

        // UTILITY is never started by the AI, so it cannot switch modes itself.
        if (selected != null && selected.getMoveClass() != null && selected.getMoveClass() != MoveClass.UTILITY) {
            // Sneaking is set to match the picked move so the move map plays the crouching variant
            // when one was chosen.
            this.method_5660(selected.isCrouchingVariant());
            freeRoamAIInitiating = true;
            initMove(selected.getMoveClass());
            freeRoamAIInitiating = false;

            lastAIAttack = selected.getMoveClass();
            comboCount++;
            // Cooldown is the windup plus half the duration, at least 5 ticks. Example: windup 8
            // and duration 16 give 16; windup 2 and duration 4 give 5.
            freeRoamAttackCD = Math.max(5, selected.getWindup() + selected.getDuration() / 2);
        } else {
            // Selector picked nothing — fallback to combo
            switch (comboStep) {
                case 0 -> {
                    this.method_5660(false);
                    freeRoamAIInitiating = true;
                    initMove(MoveClass.LIGHT);
                    freeRoamAIInitiating = false;
                    lastAIAttack = MoveClass.LIGHT;
                    comboCount++;
                    comboStep = 1;
                    freeRoamAttackCD = 5;
                }
                case 1 -> {
                    this.method_5660(false);
                    freeRoamAIInitiating = true;
                    initMove(MoveClass.LIGHT);
                    freeRoamAIInitiating = false;
                    lastAIAttack = MoveClass.LIGHT;
                    comboCount++;
                    comboStep = 2;
                    freeRoamAttackCD = 5;
                }
                case 2 -> {
                    this.method_5660(false);
                    freeRoamAIInitiating = true;
                    initMove(MoveClass.HEAVY);
                    freeRoamAIInitiating = false;
                    lastAIAttack = MoveClass.HEAVY;
                    comboCount++;
                    comboStep = 3;
                    freeRoamAttackCD = 8;
                }
                case 3 -> {
                    this.method_5660(false);
                    freeRoamAIInitiating = true;
                    initMove(MoveClass.BARRAGE);
                    freeRoamAIInitiating = false;
                    lastAIAttack = MoveClass.BARRAGE;
                    comboCount = 0;
                    comboStep = 0;
                    freeRoamAttackCD = 25;
                }
                // An out-of-range step value restarts the chain at a LIGHT.
                default -> {
                    comboStep = 0;
                    this.method_5660(false);
                    freeRoamAIInitiating = true;
                    initMove(MoveClass.LIGHT);
                    freeRoamAIInitiating = false;
                    lastAIAttack = MoveClass.LIGHT;
                    comboCount++;
                    freeRoamAttackCD = 5;
                }
            }
        }
    }

    // ─── Calamity passive ──────────────────────────────────────────

    /**
     * Subtract {@code amount} Calamity levels from the nearest other entity
     * with Calamity (excluding our user). Used by several moves.
     */
    private boolean consumeNearestCalamity(class_1309 user, float amount) {
        // Returns false on the client or when no other entity within 32 blocks of the stand has
        // Calamity; when two are equally close, the one found first is kept.
        if (!(method_37908() instanceof class_3218 serverLevel)) return false;
        class_1309 calamityTarget = null;
        class_238 calamityBox = method_5829().method_1014(32.0);
        for (class_1309 entity : serverLevel.method_18467(class_1309.class, calamityBox)) {
            if (entity == user || entity == this) continue;
            if (!CalamityLevel.hasCalamity(entity)) continue;
            if (calamityTarget == null || this.method_5858(entity) < this.method_5858(calamityTarget)) {
                calamityTarget = entity;
            }
        }
        if (calamityTarget != null) {
            CalamityLevel.subtractLevel(calamityTarget, amount);
            return true;
        }
        return false;
    }

    private void tickCalamityPassive(class_1309 user) {
        // The box is centred on the user, and the 16-block distance check below limits the aura to
        // a sphere around them.
        class_238 searchBox = class_238.method_30048(user.method_19538(), 32.0, 32.0, 32.0);
        List<class_1309> nearby = method_37908().method_18467(class_1309.class, searchBox);
        for (class_1309 entity : nearby) {
            if (entity == user) continue;
            // The user's teammates are spared.
            if (user.method_5722(entity)) continue;

            double distance = entity.method_5739(user);
            if (distance > 16.0) continue;

            CalamityLevel.addLevel(entity, 1f);
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  Counter Move — counter attacks + add Calamity to attackers
    // ═══════════════════════════════════════════════════════════════

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // A counter move within its active window counters any incoming attack
        if (!method_37908().method_8608()) {
            AbstractMove<?, ?> currentMove = this.getCurrentMove();
            if (currentMove != null && currentMove.isCounter()) {
                // The counter window opens once the remaining move stun drops below duration minus
                // windup. Example: with duration 40 and windup 10, stun values of 29 and lower
                // counter the hit, while 30 and above let the damage through.
                int windupPoint = currentMove.getDuration() - currentMove.getWindup();
                if (getMoveStun() < windupPoint) {
                    class_1297 countered = source.method_5529();
                    ((AbstractCounterAttack) currentMove).counter(this, countered, source);
                    // Clear daze from the user after countering
                    class_1309 user = getUser();
                    if (user != null) {
                        // A successful counter also removes Dazed from the user.
                        user.method_6016(JStatusRegistry.DAZED.get());
                    }
                    // Returning false cancels the damage to the stand completely.
                    return false;
                }
            }
        }

        // When taking damage from a hostile, add Calamity to the attacker
        if (!method_37908().method_8608() && source.method_5529() instanceof class_1309 attacker) {
            class_1309 user = getUser();
            // Every hit the stand takes from a non-allied living attacker adds 0.2 Calamity to
            // that attacker.
            if (user != null && attacker != user && !user.method_5722(attacker)) {
                CalamityLevel.addLevel(attacker, 0.2f);
            }
        }

        return super.method_5643(source, amount);
    }

    // ── The stand itself never receives Calamity ──
    @Override
    public boolean method_6049(class_1293 effectInstance) {
        // Rejecting the Calamity effect keeps the passive aura and area effects from ever marking
        // the stand.
        if (effectInstance.method_5579() == ModEffects.CALAMITY.get()) return false;
        return super.method_6049(effectInstance);
    }

    // ═══════════════════════════════════════════════════════════════
    //  Move effects
    // ═══════════════════════════════════════════════════════════════

    public void onPerform(AbstractMove<?, ? super WonderOfUEntity> move, Set<class_1309> targets) {
        if (method_37908().method_8608()) return;
        class_1309 user = getUser();
        if (user == null) return;

        MoveClass moveClass = move.getMoveClass();
        boolean isSneak = move.isCrouchingVariant();

        // ─── Strong Moves: Close-range, risky, minor Calamity ──

        // Light Strong: Slowness + minor Calamity
        if (moveClass == MoveClass.LIGHT && !isSneak) {
            for (class_1309 target : targets) {
                CalamityLevel.addLevel(target, 0.1f);
                // 40 ticks at amplifier 0, which is two seconds of Slowness I.
                target.method_6092(new class_1293(class_1294.field_5909, 40, 0)); // Slowness I, 2s
            }
            return;
        }

        // Light Strong Sneak: Stun + Confusion + Slowness
        if (moveClass == MoveClass.LIGHT && isSneak) {
            for (class_1309 target : targets) {
                // Stun, 60 ticks of Nausea and one second of Slowness III, plus 0.1 Calamity.
                JCraft.stun(target, 20, 0);
                target.method_6092(new class_1293(class_1294.field_5920, 60, 0));
                target.method_6092(new class_1293(class_1294.field_5909, 20, 2)); // Slowness III, 1s
                CalamityLevel.addLevel(target, 0.1f);
            }
            return;
        }

        // Heavy Strong: Calamity on targets (no special effect)
        if (moveClass == MoveClass.HEAVY && !isSneak) {
            for (class_1309 target : targets) {
                CalamityLevel.addLevel(target, 0.8f);
            }
            // Draining 1 level from the nearest other Calamity holder happens even when the heavy
            // hit nobody.
            consumeNearestCalamity(user, 1.0f);
            return;
        }

        // Barrage Strong: Calamity per hit
        if (moveClass == MoveClass.BARRAGE) {
            for (class_1309 target : targets) {
                CalamityLevel.addLevel(target, 0.8f);
            }
            consumeNearestCalamity(user, 1.0f);
            return;
        }

        // Heavy Strong Sneak: Grab close + pull + knockdown
        if (moveClass == MoveClass.HEAVY && isSneak) {
            // Targets are moved to one block in front of the user along the horizontal look, at
            // the user's feet height.
            class_243 lookVec = user.method_5720();
            class_243 horizontalLook = new class_243(lookVec.field_1352, 0, lookVec.field_1350).method_1029();
            class_243 pullPos = user.method_19538().method_1019(horizontalLook.method_1021(1.0));
            for (class_1309 target : targets) {
                target.method_5859(pullPos.field_1352, user.method_23318(), pullPos.field_1350);
                target.method_6092(new class_1293(JStatusRegistry.KNOCKDOWN.get(), 60, 0));
                CalamityLevel.addLevel(target, 0.8f);
            }
            consumeNearestCalamity(user, 1.0f);
            return;
        }

        // ─── Special Moves: Mid-range, big disruption ────────────

        // Melee/Counter Attack: Taunt mobs within 16 blocks — normal mobs target US instead of user
        if (moveClass == MoveClass.SPECIAL1) {
            // The taunt only works while the stand is detached, either in free-roam or piloted.
            if (!method_37908().method_8608() && (isFreeRoaming() || isRemote())) {
                class_238 tauntBox = method_5829().method_1014(16.0);
                List<class_1309> nearby = method_37908().method_18467(class_1309.class, tauntBox);
                for (class_1309 entity : nearby) {
                    if (entity == user) continue;
                    if (entity instanceof CalamityBugEntity) continue;
                    if (entity instanceof class_1308 mob) {
                        // Only mob entities are redirected onto the stand; players and other
                        // living entities are not affected.
                        mob.method_5980(this); // normal mobs target US — protect the user
                    }
                }
            }
            return;
        }

        // Middle Strong: Toggle free-roam mode (or leave remote mode)
        if (moveClass == MoveClass.UTILITY && !isSneak) {
            if (!(user instanceof class_1657 player)) return;
            // While piloted, the utility only leaves remote mode and does not touch free-roam.
            if (isRemote() && remoteControllable()) {
                setRemote(false);
                this.remoteTimer = 0;
                return; // silent
            }
            // Turning free-roam on resets the AI attack cooldown and starts the REMOTE_DURATION
            // timer; turning it off also drops the forced remote flag and stops the timer.
            setFreeRoaming(!isFreeRoaming());
            if (isFreeRoaming()) {
                freeRoamAttackCD = 0;
                this.remoteTimer = REMOTE_DURATION;
                // no message — silent
            } else {
                if (isRemote()) setRemote(false);
                this.remoteTimer = 0;
                // no message — silent
            }
            return;
        }

        // Middle Strong Sneak: Brief pilot / remote control mode
        if (moveClass == MoveClass.UTILITY && isSneak) {
            if (!(user instanceof class_1657 player)) return;
            // While free-roaming, the crouching utility ends free-roam instead of starting pilot
            // mode.
            if (isFreeRoaming()) {
                // Free-roaming — turn it off (stop remote)
                setFreeRoaming(false);
                if (isRemote()) setRemote(false);
                this.remoteTimer = 0;
            } else {
                // Toggle pilot mode; time-limited when it turns on
                boolean wasRemote = isRemote();
                togglePilotMode();
                // The pilot time limit starts only when this toggle actually turned remote mode
                // on; any other outcome clears the timer.
                if (!wasRemote && isRemote()) {
                    this.remoteTimer = PILOT_DURATION;
                } else {
                    this.remoteTimer = 0;
                }
            }
            return;
        }

        // Upper Strong: Summon a charging car at the target
        if (moveClass == MoveClass.SPECIAL2 && !isSneak) {
            class_3218 serverLevel = (class_3218) method_37908();
            for (class_1309 target : targets) {
                CalamityLevel.addLevel(target, 1f);
            }
            consumeNearestCalamity(user, 2.0f);

            // Summon charging car that rams into the target
            class_1309 carTarget = null;
            // The car targets the first entity the set iterator yields; with no hits it takes the
            // nearest entity within 32 blocks, and if there is none the car spawns with no target.
            if (!targets.isEmpty()) {
                carTarget = targets.iterator().next();
            } else {
                // No direct hits — find nearest entity to target
                class_238 searchBox = method_5829().method_1014(32.0);
                List<class_1309> nearby = serverLevel.method_18467(class_1309.class, searchBox);
                for (class_1309 entity : nearby) {
                    if (entity == user || entity == this) continue;
                    if (carTarget == null || this.method_5858(entity) < this.method_5858(carTarget)) {
                        carTarget = entity;
                    }
                }
            }
            // The car is owned by the stand's entity id, placed at the stand with the stand's yaw,
            // and set to charge before it is spawned.
            CarEntity car = new CarEntity(EntityTypeRegistry.CAR.get(), serverLevel);
            car.setOwner(this.method_5628());
            car.setChargeMode(true);
            car.method_5808(this.method_23317(), this.method_23318(), this.method_23321(), this.method_36454(), 0f);
            if (carTarget != null) car.setTargetEntity(carTarget.method_5628());
            serverLevel.method_8649(car);
            serverLevel.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 1.0f, 0.5f);
            return;
        }

        // Upper Strong Sneak: Spawn car + user rides it
        if (moveClass == MoveClass.SPECIAL2 && isSneak) {
            if (!(user instanceof class_1657 player)) return;
            class_3218 serverLevel = (class_3218) method_37908();
            for (class_1309 target : targets) {
                CalamityLevel.addLevel(target, 1f);
            }
            consumeNearestCalamity(user, 2.0f);

            CarEntity car = new CarEntity(EntityTypeRegistry.CAR.get(), serverLevel);
            car.setOwner(this.method_5628());
            // The car spawns at the user with the user's yaw, and is added to the world before the
            // user is made to ride it.
            car.method_5808(user.method_23317(), user.method_23318(), user.method_23321(),
                    user.method_36454(), 0f);
            serverLevel.method_8649(car);
            user.method_5873(car, true);
            serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15152, class_3419.field_15248, 1.0f, 0.5f);
            return;
        }

        // Actions/Charge Attack: Throw calamity bugs — AOE area control
        if (moveClass == MoveClass.SPECIAL3) {
            class_3218 serverLevel = (class_3218) method_37908();
            serverLevel.method_43128(null, method_23317(), method_23318(), method_23321(),
                    ModSoundRegistry.WONDER_OF_U_BUG_THROW.get(), class_3419.field_15248, 1.5f, 1.0f);

            consumeNearestCalamity(user, 1f);

            // Spawn calamity bugs at the stand, thrown in its look direction
            for (int i = 0; i < 3; i++) {
                CalamityBugEntity bug = new CalamityBugEntity(EntityTypeRegistry.CALAMITY_BUG.get(), serverLevel);
                double offsetX = (this.field_5974.method_43058() - 0.5) * 0.5;
                double offsetY = this.field_5974.method_43058() * 0.5;
                double offsetZ = (this.field_5974.method_43058() - 0.5) * 0.5;
                bug.method_5808(this.method_23317() + offsetX, this.method_23318() + offsetY + 1.0,
                        this.method_23321() + offsetZ, this.method_36454(), this.method_36455());
                bug.setOwner(this.method_5628());
                class_243 lookDir = this.method_5720();
                // Each bug flies at 1.2 times the look vector with a small upward boost and up to
                // 0.15 of random horizontal spread on each axis.
                double spread = (this.field_5974.method_43058() - 0.5) * 0.3;
                bug.method_18800(
                        lookDir.field_1352 * 1.2 + spread,
                        lookDir.field_1351 * 1.2 + 0.2,
                        lookDir.field_1350 * 1.2 + (this.field_5974.method_43058() - 0.5) * 0.3);
                bug.field_6037 = true;
                serverLevel.method_8649(bug);
            }

            for (class_1309 target : targets) {
                // Direct hits get two seconds of one effect at amplifier 1, one second of Slowness
                // II and a full Calamity level.
                target.method_6092(new class_1293(class_1294.field_5911, 40, 1));
                target.method_6092(new class_1293(class_1294.field_5909, 20, 1));
                CalamityLevel.addLevel(target, 1f);
            }
            return;
        }

        // Ocean Strong: Calamity Rain
        if (moveClass == MoveClass.ULTIMATE) {
            triggerCalamityRain(user);
            return;
        }
    }

    /**
     * Calamity Rain: hit every entity with Calamity levels across all loaded
     * dimensions of the server. Deals damage and applies effects scaled by level,
     * then clears their Calamity.
     */
    private void triggerCalamityRain(class_1309 user) {
        class_3218 serverLevel = (class_3218) method_37908();
        MinecraftServer server = serverLevel.method_8503();

        // Epic sounds
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                ModSoundRegistry.WONDER_OF_U_ULTIMATE.get(), class_3419.field_15248, 2.0f, 1.0f);
        serverLevel.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14946, class_3419.field_15248, 2.0f, 0.5f);

        // Rain particles at user location
        serverLevel.method_14199(class_2398.field_11202,
                user.method_23317(), user.method_23318() + 3.0, user.method_23321(),
                100, 10.0, 3.0, 10.0, 0.5); // heavy rain
        serverLevel.method_14199(class_2398.field_22447,
                user.method_23317(), user.method_23318() + 5.0, user.method_23321(),
                50, 8.0, 3.0, 8.0, 0.2);

        // Search ALL entities across the entire server (every dimension)
        // Use a massive box since class_238 is bounded — cover the full coordinate range
        class_238 globalSearch = new class_238(-30_000_000, -30_000_000, -30_000_000,
                30_000_000, 30_000_000, 30_000_000);

        // Every loaded world is searched, not just the one the stand is in.
        for (class_3218 otherLevel : server.method_3738()) {
            for (class_1309 entity : otherLevel.method_18467(class_1309.class, globalSearch)) {
                if (entity == user || entity == this) continue;
                // Allies are skipped, so they keep any Calamity they carry.
                if (user.method_5722(entity)) continue; // skip allies
                if (!CalamityLevel.hasCalamity(entity)) continue;

                int lvl = CalamityLevel.getLevel(entity);

                // Damage: 1.5 per level
                float damage = lvl * 1.5f;
                // Damage is attributed to the user as a mob attack source built in the target's
                // own world.
                class_1282 source = otherLevel.method_48963().method_48812(user);
                Attacks.trueDamage(damage, source, entity);

                // Higher levels get longer effects
                int rainDuration = 60 + lvl * 20;
                entity.method_6092(new class_1293(class_1294.field_5909, rainDuration, 1)); // Slowness II
                entity.method_6092(new class_1293(class_1294.field_5920, rainDuration, 0)); // Confusion

                // Visual rain bolts at each target's location
                otherLevel.method_14199(class_2398.field_11202,
                        entity.method_23317(), entity.method_23318() + 2.0, entity.method_23321(),
                        30, 1.5, 2.0, 1.5, 0.3);
                otherLevel.method_14199(class_2398.field_22447,
                        entity.method_23317(), entity.method_23318() + 3.0, entity.method_23321(),
                        20, 1.0, 1.5, 1.0, 0.1);

                // Knockback for higher Calamity levels (4+)
                if (lvl >= 4) {
                    // Knockback pushes away from the user's position, which is only meaningful
                    // when the target is in the user's world.
                    class_243 kbDir = entity.method_19538().method_1020(user.method_19538()).method_1029();
                    entity.method_5762(kbDir.field_1352 * 0.5, 0.3, kbDir.field_1350 * 0.5);
                    entity.field_6037 = true;
                }

                // Stun for very high Calamity levels (5+)
                if (lvl >= 5) {
                    JCraft.stun(entity, 20, 1);
                    otherLevel.method_14199(class_2398.field_11236,
                            entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321(),
                            5, 0.5, 0.5, 0.5, 0.01);
                }

                // Clear Calamity — they got rained on, but effects remain
                CalamityLevel.remove(entity);
            }
        }

        // After the loop the shared Calamity store is cleared for the whole server, including
        // allies that the loop skipped.
        CalamityLevel.clearAll(server); // clean up the static map
    }

    // ═══════════════════════════════════════════════════════════════
    //  Animation States
    // ═══════════════════════════════════════════════════════════════

    public enum State implements StandAnimationState<WonderOfUEntity> {
        IDLE(AzCommand.create("base_controller", "idle", AzPlayBehaviors.LOOP)),
        BLOCK(AzCommand.create("base_controller", "block", AzPlayBehaviors.LOOP)),
        LIGHT(AzCommand.create("base_controller", "light", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_FOLLOWUP(AzCommand.create("base_controller", "light_followup", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        LIGHT_SNEAK(AzCommand.create("base_controller", "light", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY(AzCommand.create("base_controller", "burst", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        HEAVY_SNEAK(AzCommand.create("base_controller", "reach", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        BARRAGE(AzCommand.create("base_controller", "barrage", AzPlayBehaviors.LOOP)),
        UTILITY(AzCommand.create("base_controller", "summon", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        /**
         * Looping standby clip; besides being the crouching utility's state, the remote tick uses
         * it as the hover pose when there is no input.
         */
        UTILITY_SNEAK(AzCommand.create("base_controller", "standby_idle", AzPlayBehaviors.LOOP)),
        SPECIAL1(AzCommand.create("base_controller", "blockbreak", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        /**
         * Played when a counter ends without catching a hit, and loops the block clip.
         */
        COUNTER_MISS(AzCommand.create("base_controller", "block", AzPlayBehaviors.LOOP)),
        SPECIAL2(AzCommand.create("base_controller", "forward", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL2_SNEAK(AzCommand.create("base_controller", "summon", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        SPECIAL3(AzCommand.create("base_controller", "itemthrow", AzPlayBehaviors.PLAY_ONCE)),
        ULTIMATE(AzCommand.create("base_controller", "burst", AzPlayBehaviors.HOLD_ON_LAST_FRAME)),
        WALK_FORWARD(AzCommand.create("base_controller", "forw", AzPlayBehaviors.LOOP)),
        WALK_BACKWARD(AzCommand.create("base_controller", "back", AzPlayBehaviors.LOOP)),
        WALK_LEFT(AzCommand.create("base_controller", "left", AzPlayBehaviors.LOOP)),
        WALK_RIGHT(AzCommand.create("base_controller", "right", AzPlayBehaviors.LOOP)),
        DASH_FORWARD(AzCommand.create("base_controller", "bdash", AzPlayBehaviors.LOOP)),
        DASH_BACKWARD(AzCommand.create("base_controller", "fdash", AzPlayBehaviors.LOOP)),
        DASH_LEFT(AzCommand.create("base_controller", "ldash", AzPlayBehaviors.LOOP)),
        DASH_RIGHT(AzCommand.create("base_controller", "rdash", AzPlayBehaviors.LOOP));

        private final AzCommand animator;

        State(AzCommand animator) {
            this.animator = animator;
        }

        @Override
        public void playAnimation(WonderOfUEntity attacker) {
            this.animator.sendForEntity(attacker);
        }
    }
}
