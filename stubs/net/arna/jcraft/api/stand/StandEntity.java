// Stand-in for JCraft's StandEntity, plain: a mob that follows its user (behind, or in front while attacking), runs the
// moves of its move set (cooldowns, windup, perform, duration), plays its states' animations, and has remote mode,
// alpha override, skin and blocking. Hits on the stand go to its user.
package net.arna.jcraft.api.stand;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.CooldownType;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractCounterAttack;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.attack.moves.AbstractSimpleAttack;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.common.ai.AttackerBrainInfo;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class StandEntity<E extends StandEntity<E, S>, S extends Enum<S> & StandAnimationState<E>> extends class_1308 {
    private static final class_2940<Integer> USER_ID = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> SKIN = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> STATE = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
    private static final class_2940<Boolean> REMOTE = class_2945.method_12791(StandEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> ALPHA = class_2945.method_12791(StandEntity.class, class_2943.field_13327);
    public static final int FOLLOWUP_WINDOW = 10;

    private final StandType standType;
    private class_1309 user;
    private AbstractMove<?, ? super E> currentMove, lastMove;
    private S currentState;
    private int moveStun, lastMoveEndAge = -1000;
    private boolean performed, blocking;
    protected boolean idleOverride;
    protected int lastRemoteInputTime;
    protected class_243 remoteSpeed = class_243.field_1353;
    private double remoteForward, remoteSide;
    private boolean remoteJump, remoteSneak;

    @SuppressWarnings("unchecked")
    protected StandEntity(StandType standType, class_1937 world) {
        super((class_1299<? extends class_1308>) standType.getEntityType(), world);
        this.standType = standType;
        method_5875(true);
    }

    @Override protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(USER_ID, -1);
        field_6011.method_12784(SKIN, 0);
        field_6011.method_12784(STATE, 0);
        field_6011.method_12784(REMOTE, false);
        field_6011.method_12784(ALPHA, -1);
    }

    // ── identity ──
    public abstract @NotNull E getThis();
    protected abstract S[] getStateValues();
    public S getBlockState() { return null; }
    public StandType getStandType() { return standType; }
    public boolean shouldOffsetHeight() { return true; }

    @SuppressWarnings("unchecked")
    public MoveMap<E, S> getMoveMap() {
        MoveSet<?, ?> set = MoveSetManager.get(standType);
        return set == null ? null : (MoveMap<E, S>) set.getMoveMap();
    }

    // ── user ──
    public @Nullable class_1309 getUser() {
        if (method_37908().method_8608()) {
            int id = field_6011.method_12789(USER_ID);
            return id >= 0 && method_37908().method_8469(id) instanceof class_1309 l ? l : null;
        }
        return user;
    }
    public class_1309 getUserOrThrow() {
        class_1309 u = getUser();
        if (u == null) throw new IllegalStateException("Stand " + standType.getId() + " has no user");
        return u;
    }
    public boolean hasUser() { return getUser() != null; }
    public void setUser(@Nullable class_1309 user) {
        this.user = user;
        field_6011.method_12778(USER_ID, user == null ? -1 : user.method_5628());
    }

    public void desummon() {
        class_1309 u = getUser();
        if (u != null) {
            CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(u);
            if (comp.getStand() == this) comp.setStand(null);
        }
        if (!method_31481()) method_31472();
    }

    // ── looks ──
    public int getSkin() { return field_6011.method_12789(SKIN); }
    public void setSkin(int skin) { field_6011.method_12778(SKIN, skin); }
    public void setAlphaOverride(float alpha) { field_6011.method_12778(ALPHA, Math.round(alpha * 1000)); }
    public void resetAlphaOverride() { field_6011.method_12778(ALPHA, -1); }
    /** The alpha override, or -1 when there is none. */
    public float getAlphaOverride() { int a = field_6011.method_12789(ALPHA); return a < 0 ? -1f : a / 1000f; }

    // ── states ──
    public S getIdleState() {
        for (S s : getStateValues()) if (s.name().equals("IDLE")) return s;
        return getStateValues()[0];
    }
    public S getState() {
        S[] values = getStateValues();
        int i = field_6011.method_12789(STATE);
        return currentState != null ? currentState : i >= 0 && i < values.length ? values[i] : null;
    }
    public void setState(S state) {
        if (state == null) return;
        currentState = state;
        field_6011.method_12778(STATE, state.ordinal());
        state.playAnimation(getThis());
    }
    public void setStateNoReset(S state) { if (state != null && state != getState()) setState(state); }

    // ── moves ──
    public AbstractMove<?, ? super E> getCurrentMove() { return currentMove; }
    public void setCurrentMove(AbstractMove<?, ? super E> move) { currentMove = move; if (move == null) performed = false; }
    public int getMoveStun() { return moveStun; }
    public void setMoveStun(int moveStun) { this.moveStun = moveStun; }
    public boolean hasPerformed() { return performed; }

    /** Starts a move in a state (e.g. a counter's miss recovery). */
    public void setMove(AbstractMove<?, ? super E> move, S state) { startMove(move, state); }

    /** The move for a move class: follow-up when the same input comes again right after, crouching variant when the
     *  user (or the stand) sneaks; checks and sets the user's cooldown. */
    public boolean initMove(MoveClass moveClass) {
        if (method_37908().method_8608()) return false;
        class_1309 u = getUser();
        MoveMap<E, S> map = getMoveMap();
        if (u == null || map == null || JCraft.isStunned(u)) return false;
        MoveMap.Entry<E, S> entry = map.get(moveClass);
        AbstractMove<?, ? super E> prev = currentMove != null ? (performed ? currentMove : null)
                : ageNow() - lastMoveEndAge <= FOLLOWUP_WINDOW ? lastMove : null;
        if (prev != null && prev.getMoveClass() == moveClass && prev.getFollowup() != null) {
            AbstractMove<?, ? super E> followup = prev.getFollowup();
            lastMove = null;
            startMove(followup, entry != null ? entry.stateFor(followup) : getState());
            return true;
        }
        if (currentMove != null || entry == null) return false;
        AbstractMove<?, ? super E> move = entry.getMove();
        if ((u.method_5715() || method_5715()) && move.getCrouchingVariant() != null) move = move.getCrouchingVariant();
        CommonCooldownsComponent cooldowns = JComponentPlatformUtils.getCooldowns(u);
        CooldownType slot = moveClass.getDefaultCooldownType();
        if (cooldowns.getCooldown(slot) > 0) return false;
        if (move.getCooldown() > 0) cooldowns.setCooldown(slot, move.getCooldown());
        blocking = false;
        startMove(move, entry.stateFor(move));
        return true;
    }

    private void startMove(AbstractMove<?, ? super E> move, S state) {
        currentMove = move;
        moveStun = move.getDuration();
        performed = false;
        setState(state);
        move.onInitiate(getThis());
        if (move.getWindup() <= 0 && currentMove == move) move.activeTick(getThis(), moveStun);
        if (currentMove == move && moveStun <= 0) endMove();
    }

    /** The move's effect now: its targets, then onPerform. */
    public void performCurrentMove() {
        AbstractMove<?, ? super E> move = currentMove;
        class_1309 u = getUser();
        if (move == null || u == null) return;
        performed = true;
        Set<class_1309> targets = move.perform(getThis(), u);
        onPerform(move, targets);
    }

    /** Called when a move performs, with the entities it hit. */
    public void onPerform(AbstractMove<?, ? super E> move, Set<class_1309> targets) {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void endMove() {
        AbstractMove<?, ? super E> move = currentMove;
        class_1309 u = getUser();
        if (move instanceof AbstractCounterAttack counter && u != null) {
            counter.whiff(getThis(), u);
            if (currentMove != move) return;
        }
        lastMove = move;
        lastMoveEndAge = ageNow();
        cancelMove();
    }

    /** Stops the current move at once (no whiff). */
    public void cancelMove() {
        currentMove = null;
        moveStun = 0;
        performed = false;
        if (!idleOverride) setState(getIdleState());
    }

    /** A counter caught a hit: the counter move is over. */
    public void endMoveCountered() {
        lastMove = currentMove;
        lastMoveEndAge = ageNow();
        cancelMove();
    }

    /** A hit on the user while a counter's window is open is countered (returns true: the hit is cancelled). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean tryCounter(class_1282 source) {
        if (currentMove instanceof AbstractCounterAttack counter && counter.isInWindow(moveStun)) {
            counter.counter(getThis(), source.method_5529(), source);
            return true;
        }
        return false;
    }

    private int ageNow() { return field_6012; }

    // ── blocking ──
    public boolean canBlock() { return currentMove == null; }
    public boolean isBlocking() { return blocking; }

    // ── remote / pilot mode ──
    public boolean isRemote() { return field_6011.method_12789(REMOTE); }
    public void setRemote(boolean remote) {
        if (remote == isRemote()) return;
        field_6011.method_12778(REMOTE, remote);
        if (remote) beginRemote();
        else endRemote();
    }
    public void togglePilotMode() { if (isRemote() || remoteControllable()) setRemote(!isRemote()); }
    protected void beginRemote() { remoteSpeed = class_243.field_1353; }
    protected void endRemote() { remoteSpeed = class_243.field_1353; updateRemoteInputs(0, 0, false, false); }
    public boolean remoteControllable() { return true; }
    public boolean defaultToNear() { return true; }
    public void updateRemoteInputs(double forward, double side, boolean jump, boolean sneak) {
        remoteForward = forward;
        remoteSide = side;
        remoteJump = jump;
        remoteSneak = sneak;
        lastRemoteInputTime = field_6012;
    }
    /** Client: the local user's movement keys go to its remote stand on the server (JCraft's remote input packet). */
    private void hostSendRemoteInput() {
        net.minecraft.class_310 mc = net.minecraft.class_310.method_1551();
        class_1309 u = getUser();
        if (mc == null || mc.field_1724 == null || u == null || u.method_5628() != mc.field_1724.method_5628()) return;
        net.minecraft.class_315 o = mc.field_1690;
        double f = (o.field_1894.method_1434() ? 1 : 0) - (o.field_1881.method_1434() ? 1 : 0), s = (o.field_1849.method_1434() ? 1 : 0) - (o.field_1913.method_1434() ? 1 : 0);
        boolean jump = o.field_1903.method_1434(), sneak = o.field_1832.method_1434();
        int id = method_5628();
        net.minecraft.server.MinecraftServer server = net.minecraft.server.MinecraftServer.current();
        server.execute(() -> { if (server.method_30002().method_8469(id) instanceof StandEntity<?, ?> st) st.updateRemoteInputs(f, s, jump, sneak); });
    }
    public double getRemoteForwardInput() { return remoteForward; }
    public double getRemoteSideInput() { return remoteSide; }
    public boolean getRemoteJumpInput() { return remoteJump; }
    public boolean getRemoteSneakInput() { return remoteSneak; }

    // ── ticking ──
    @Override public void method_5773() {
        super.method_5773();
        if (method_37908().method_8608()) { if (isRemote()) hostSendRemoteInput(); return; }
        class_1309 u = getUser();
        if (u == null || u.method_31481() || !u.method_5805()) {
            desummon();
            return;
        }
        if (currentMove != null) {
            if (moveStun > 0) moveStun--;
            AbstractMove<?, ? super E> move = currentMove;
            move.activeTick(getThis(), moveStun);
            if (currentMove == move && moveStun <= 0) endMove();
        }
        if (!isRemote()) followUser(u);
    }

    /** Hovers behind the user's right shoulder, or in front of the user while a move runs. */
    protected void followUser(class_1309 u) {
        class_243 look = JUtils.horizontalLook(u);
        class_243 right = new class_243(-look.field_1350, 0, look.field_1352);
        class_243 pos = currentMove != null ? u.method_19538().method_1019(look.method_1021(1.0))
                : u.method_19538().method_1019(right.method_1021(0.6)).method_1019(look.method_1021(defaultToNear() ? -0.8 : -1.6));
        method_5814(pos.field_1352, pos.field_1351 + (shouldOffsetHeight() ? 0.2 : 0), pos.field_1350);
        method_36456(u.method_36454());
        method_36457(u.method_36455());
        method_5847(u.method_36454());
        field_6283 = u.method_36454();
        method_18799(class_243.field_1353);
    }

    @Override public boolean method_49108() { return false; } // projectiles pass through stands
    /** A hit on the stand by someone else goes to its user; the stand itself takes no damage. */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608()) return false;
        class_1309 u = getUser();
        var attacker = source.method_5529();
        if (u == null || attacker == null || attacker == u || attacker == this || (attacker instanceof StandEntity<?, ?> s && s.getUser() == u)) return false;
        return u.method_5643(source, amount);
    }

    // ── AI ──
    /** Picks a ready move that reaches the target (a counter when the enemy is attacking), best damage first; or null. */
    public AbstractMove<?, ? super E> selectAttack(AttackerBrainInfo info, CommonCooldownsComponent cooldowns, StandEntity<?, ?> attacker,
                                                  class_1309 target, int moveStun, int enemyMoveStun, double distance,
                                                  StandEntity<?, ?> enemyStand, AbstractMove<?, ?> enemyAttack) {
        MoveMap<E, S> map = getMoveMap();
        if (map == null || moveStun > 0) return null;
        AbstractMove<?, ? super E> best = null;
        float bestScore = 0;
        for (MoveMap.Entry<E, S> entry : map.getEntries()) {
            MoveClass mc = entry.getMoveClass();
            if (mc == MoveClass.UTILITY || (mc == MoveClass.ULTIMATE && (info == null || info.getAiLevel() < 3))) continue;
            if (cooldowns != null && cooldowns.getCooldown(mc.getDefaultCooldownType()) > 0) continue;
            List<AbstractMove<?, ? super E>> options = new ArrayList<>();
            options.add(entry.getMove());
            if (entry.getMove().getCrouchingVariant() != null) options.add(entry.getMove().getCrouchingVariant());
            for (AbstractMove<?, ? super E> m : options) {
                float score;
                if (m.isCounter()) score = enemyAttack != null && enemyMoveStun > 0 ? 100f : 0f;
                else if (m instanceof AbstractSimpleAttack<?, ?> a && a.getHitboxSize() > 0
                        && distance <= 1.5 + a.getMoveDistance() + a.getHitboxSize()) score = a.getDamage() + a.getStun() * 0.1f + 1f / (1 + m.getWindup());
                else score = 0f;
                if (score > bestScore) { best = m; bestScore = score; }
            }
        }
        return best;
    }
}
