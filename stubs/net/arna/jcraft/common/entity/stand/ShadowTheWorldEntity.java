// Stand-in for JCraft's Shadow the World stand entity, plain: punches, barrage, and a time stop as ultimate (living
// entities within 24 blocks, other than the user and the stand, are frozen for 100 ticks).
package net.arna.jcraft.common.entity.stand;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashSet;
import java.util.Set;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import mod.azure.azurelib.animation.play_behavior.AzPlayBehaviors;
import net.arna.jcraft.api.attack.MoveMap;
import net.arna.jcraft.api.attack.MoveSet;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.enums.MoveClass;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.util.StandAnimationState;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3419;

public class ShadowTheWorldEntity extends StandEntity<ShadowTheWorldEntity, ShadowTheWorldEntity.State> {
    public static final SimpleAttack<ShadowTheWorldEntity> LIGHT = new SimpleAttack<ShadowTheWorldEntity>(0, 4, 9, 0.6f, 4f, 10, 1.5f, 0.2f, 0f)
            .withImpactSound(JSoundRegistry.IMPACT_1).withInfo(class_2561.method_43470("Jab"), class_2561.method_43470("A quick punch"));
    public static final SimpleAttack<ShadowTheWorldEntity> HEAVY = new SimpleAttack<ShadowTheWorldEntity>(100, 10, 20, 0.8f, 6f, 15, 2f, 1f, 0f)
            .withLaunch().withImpactSound(JSoundRegistry.IMPACT_1).withInfo(class_2561.method_43470("Heavy"), class_2561.method_43470("A strong punch"));
    public static final MainBarrageAttack<ShadowTheWorldEntity> BARRAGE = new MainBarrageAttack<ShadowTheWorldEntity>(200, 0, 30, 0.6f, 0.8f, 20, 2f, 0.1f, 0f, 3, 1f)
            .withSound(JSoundRegistry.SC_BARRAGE).withInfo(class_2561.method_43470("Barrage"), class_2561.method_43470("A flurry of punches"));
    public static final TimeStopMove ULTIMATE = new TimeStopMove(1200, 10, 20, 0f)
            .withInfo(class_2561.method_43470("Time Stop"), class_2561.method_43470("Stops time around the user"));

    public static final MoveSet<ShadowTheWorldEntity, State> MOVE_SET =
            MoveSetManager.create(JStandTypeRegistry.SHADOW_THE_WORLD, ShadowTheWorldEntity::registerMoves, State.class);

    public ShadowTheWorldEntity(class_1299<? extends ShadowTheWorldEntity> type, class_1937 world) { super(JStandTypeRegistry.SHADOW_THE_WORLD.get(), world); }

    private static void registerMoves(MoveMap<ShadowTheWorldEntity, State> map) {
        map.register(MoveClass.LIGHT, LIGHT, State.LIGHT);
        map.register(MoveClass.HEAVY, HEAVY, State.HEAVY);
        map.register(MoveClass.BARRAGE, BARRAGE, State.BARRAGE);
        map.register(MoveClass.ULTIMATE, ULTIMATE, State.TIME_STOP);
    }

    @Override public ShadowTheWorldEntity getThis() { return this; }
    @Override protected State[] getStateValues() { return State.values(); }
    @Override public State getBlockState() { return State.BLOCK; }

    public enum State implements StandAnimationState<ShadowTheWorldEntity> {
        IDLE("idle"), BLOCK("block"), LIGHT("light"), HEAVY("heavy"), BARRAGE("barrage"), TIME_STOP("time_stop");

        private final AzCommand animator;

        State(String anim) { animator = AzCommand.create("base_controller", "animation.shadow_the_world." + anim, AzPlayBehaviors.LOOP); }

        @Override public void playAnimation(ShadowTheWorldEntity attacker) { animator.sendForEntity(attacker); }
    }

    /** Freezes every other living entity within 24 blocks for 100 ticks. */
    public static class TimeStopMove extends AbstractMove<TimeStopMove, ShadowTheWorldEntity> {
        public static final int STOP_TICKS = 100;

        public TimeStopMove(int cooldown, int windup, int duration, float moveDistance) { super(cooldown, windup, duration, moveDistance); }

        @Override public Set<class_1309> perform(ShadowTheWorldEntity attacker, class_1309 user) {
            Set<class_1309> stopped = new LinkedHashSet<>(attacker.method_37908().method_8390(class_1309.class, user.method_5829().method_1014(24.0),
                    e -> e != user && e != attacker && e.method_5805() && !(e instanceof StandEntity<?, ?> s && s.getUser() == user)));
            for (class_1309 e : stopped) JComponentPlatformUtils.getTimeStopData(e).ifPresent(ts -> ts.setTicks(STOP_TICKS));
            attacker.method_37908().method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    JSoundRegistry.TIME_STOP.get(), class_3419.field_15248, 1.0f, 1.0f);
            return stopped;
        }

        @Override public MoveType<TimeStopMove> getMoveType() { return Type.INSTANCE; }
        @Override protected TimeStopMove getThis() { return this; }
        @Override public TimeStopMove copy() { return copyExtras(new TimeStopMove(getCooldown(), getWindup(), getDuration(), getMoveDistance())); }

        public static class Type extends AbstractMove.Type<TimeStopMove> {
            public static final Type INSTANCE = new Type();

            @Override protected App<RecordCodecBuilder.Mu<TimeStopMove>, TimeStopMove> buildCodec(RecordCodecBuilder.Instance<TimeStopMove> instance) {
                return baseDefault(instance, TimeStopMove::new);
            }
        }
    }
}
