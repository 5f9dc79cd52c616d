/*
 * Defines a D4C stand variant whose move table matches the parent's, except that the ultimate slot
 * holds a Love Train barrier move. MOVE_SET is built from registerMoves through MoveSetManager and
 * keyed by the D4C_LOVE_TRAIN stand type, and DATA supplies the stand's display name and summon
 * sound. On the ultimate, initMove first checks for a sneak while the barrier effect is active
 * and, if found, turns the barrier off instead of starting the move. Otherwise onPerform hands the
 * ultimate to LoveTrainBarrierAttack.handleActivation and passes every other move class to the
 * parent.
 */
package com.example.myjcaddon.common.stand;

import com.example.myjcaddon.common.register.ModEffects;
import com.example.myjcaddon.common.register.ModSoundRegistry;
import com.example.myjcaddon.common.register.StandTypeRegistry;
import com.example.myjcaddon.common.stand.d4c.LoveTrainBarrierAttack;
import com.example.myjcaddon.common.stand.d4c.LoveTrainHandler;

import java.util.Set;

import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandInfo;
import net.arna.jcraft.api.stand.SummonData;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class D4CLoveTrainEntity extends D4CBaseEntity {

    public static final MoveSet<D4CBaseEntity, D4CBaseEntity.State> MOVE_SET =
            MoveSetManager.create(StandTypeRegistry.D4C_LOVE_TRAIN, D4CLoveTrainEntity::registerMoves, State.class);

    public static final StandData DATA = StandData.builder().info(StandInfo.of(class_2561.method_43471("stand.myjcaddon.jcraft_d4c_love_train"))).summonData(SummonData.of(ModSoundRegistry.D4C_LOVE_TRAIN_SUMMON)).build();

    /**
     * One static barrier move instance, registered in registerMoves as the ultimate for this stand
     * type.
     */
    public static final LoveTrainBarrierAttack LOVE_TRAIN_BARRIER = new LoveTrainBarrierAttack(1200, 15, 30, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0.0f);

    public D4CLoveTrainEntity(class_1299<? extends D4CLoveTrainEntity> type, class_1937 world) {
        super(StandTypeRegistry.D4C_LOVE_TRAIN.get(), type, world);
    }

    /**
     * LIGHT, HEAVY, BARRAGE, SPECIAL1 to SPECIAL3 and UTILITY are inherited fields, not declared
     * in this class, so only the ULTIMATE slot differs from what they provide.
     */
    private static void registerMoves(MoveMap<D4CBaseEntity, D4CBaseEntity.State> moveMap) {
        moveMap.register(MoveClass.LIGHT, LIGHT, State.LIGHT).withCrouchingVariant(State.LIGHT_SNEAK).withFollowup(State.LIGHT_FOLLOWUP);
        moveMap.register(MoveClass.HEAVY, HEAVY, State.HEAVY).withCrouchingVariant(State.HEAVY_SNEAK).withFollowup(State.HEAVY_SNEAK_FOLLOWUP);
        moveMap.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
        moveMap.register(MoveClass.SPECIAL1, SPECIAL1, State.SPECIAL1);
        moveMap.register(MoveClass.SPECIAL2, SPECIAL2, State.SPECIAL2).withCrouchingVariant(State.SPECIAL2_SNEAK);
        moveMap.register(MoveClass.SPECIAL3, SPECIAL3, State.SPECIAL3);
        moveMap.register(MoveClass.UTILITY, UTILITY, State.UTILITY);
        moveMap.register(MoveClass.ULTIMATE, LOVE_TRAIN_BARRIER, State.ULTIMATE);
    }

    @Override
    public @NotNull D4CLoveTrainEntity getThis() {
        return this;
    }

    @Override
    protected State[] getStateValues() {
        return State.values();
    }

    @Override
    public boolean initMove(final MoveClass attack) {
        // The toggle is checked only when method_8608 of the level is false. In the other case, or
        // when the user is not a class_3222, not sneaking, or lacks the barrier effect, control
        // falls through to the parent's initMove.
        if (attack == MoveClass.ULTIMATE && !method_37908().method_8608()) {
            // Sneaking with the ultimate while the barrier is up turns it off
            if (getUser() instanceof class_3222 player && (player.method_5715() && getUser().method_6059(ModEffects.LOVE_TRAIN_BARRIER.get()))) {
                LoveTrainHandler.deactivateBarrier(player);
                // Returning true here skips super.initMove, so the ultimate is not started on the
                // press that removes the barrier.
                return true;
            }
        }
        return super.initMove(attack);
    }

    @Override
    public void onPerform(AbstractMove<?, ? super D4CBaseEntity> move, Set<class_1309> targets) {
        // Nothing runs when method_8608 is true or the stand has no user, so neither the barrier
        // activation nor the parent's onPerform happens in those cases.
        if (method_37908().method_8608()) return;
        class_1309 user = getUser();
        if (user == null) return;
        MoveClass moveClass = move.getMoveClass();
        if (moveClass == MoveClass.ULTIMATE) {
            // targets is not passed on for the ultimate, because handleActivation works only from
            // the stand and its user.
            LoveTrainBarrierAttack.handleActivation(this, user);
        } else {
            super.onPerform(move, targets);
        }
    }
}
