// Stand-in for JCraft's D4C stand entity, plain: jab (with follow-up), heavy and barrage.
package net.arna.jcraft.common.entity.stand;

import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

public class D4CEntity extends StandEntity<D4CEntity, D4CEntity.State> {
    public static final SimpleAttack<D4CEntity> LIGHT_FOLLOWUP = new SimpleAttack<D4CEntity>(0, 5, 12, 0.6f, 5f, 12, 1.5f, 0.8f, 0f)
            .withLaunch().withImpactSound(JSoundRegistry.IMPACT_1).withInfo(class_2561.method_43470("Follow-up"), class_2561.method_43470("A launching punch"));
    public static final SimpleAttack<D4CEntity> LIGHT = new SimpleAttack<D4CEntity>(0, 4, 9, 0.6f, 4f, 10, 1.5f, 0.2f, 0f)
            .withFollowup(LIGHT_FOLLOWUP).withImpactSound(JSoundRegistry.IMPACT_1).withInfo(class_2561.method_43470("Jab"), class_2561.method_43470("A quick punch"));
    public static final SimpleAttack<D4CEntity> HEAVY = new SimpleAttack<D4CEntity>(100, 10, 20, 0.8f, 6f, 15, 2f, 1f, 0f)
            .withLaunch().withImpactSound(JSoundRegistry.IMPACT_1).withInfo(class_2561.method_43470("Heavy"), class_2561.method_43470("A strong punch"));
    public static final MainBarrageAttack<D4CEntity> BARRAGE = new MainBarrageAttack<D4CEntity>(200, 0, 30, 0.6f, 0.8f, 20, 2f, 0.1f, 0f, 3, 1f)
            .withSound(JSoundRegistry.D4C_BARRAGE).withInfo(class_2561.method_43470("Barrage"), class_2561.method_43470("A flurry of punches"));

    public static final MoveSet<D4CEntity, State> MOVE_SET = MoveSetManager.create(JStandTypeRegistry.D4C, D4CEntity::registerMoves, State.class);

    public D4CEntity(class_1299<? extends D4CEntity> type, class_1937 world) { super(JStandTypeRegistry.D4C.get(), world); }

    private static void registerMoves(MoveMap<D4CEntity, State> map) {
        map.register(MoveClass.LIGHT, LIGHT, State.LIGHT).withFollowup(State.LIGHT_FOLLOWUP);
        map.register(MoveClass.HEAVY, HEAVY, State.HEAVY);
        map.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
    }

    @Override public D4CEntity getThis() { return this; }
    @Override protected State[] getStateValues() { return State.values(); }
    @Override public State getBlockState() { return State.BLOCK; }

    public enum State implements StandAnimationState<D4CEntity> {
        IDLE("idle"), BLOCK("block"), LIGHT("light"), LIGHT_FOLLOWUP("light_followup"), HEAVY("heavy"), BARRAGE("barrage"), COUNTER_MISS("counter_miss");

        private final AzCommand animator;

        State(String anim) { animator = AzCommand.create("base_controller", "animation.d4c." + anim, AzPlayBehaviors.LOOP); }

        @Override public void playAnimation(D4CEntity attacker) { animator.sendForEntity(attacker); }
    }
}
