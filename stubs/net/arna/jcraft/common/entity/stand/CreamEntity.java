// Stand-in for JCraft's Cream stand entity, plain: every move input toggles the user in and out of Cream's void
// (invisible, untouchable); leaving the stand (or it going away) ends the void.
package net.arna.jcraft.common.entity.stand;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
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
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.common.util.StandAnimationState;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class CreamEntity extends StandEntity<CreamEntity, CreamEntity.State> {
    private static final Set<UUID> CREAMING = new LinkedHashSet<>();
    public static final VoidMove VOID = new VoidMove(0, 0, 0, 0f)
            .withInfo(class_2561.method_43470("Void"), class_2561.method_43470("Enter or leave Cream's void"));

    public static final MoveSet<CreamEntity, State> MOVE_SET = MoveSetManager.create(JStandTypeRegistry.CREAM, CreamEntity::registerMoves, State.class);

    public CreamEntity(class_1299<? extends CreamEntity> type, class_1937 world) { super(JStandTypeRegistry.CREAM.get(), world); }

    private static void registerMoves(MoveMap<CreamEntity, State> map) {
        for (MoveClass mc : MoveClass.values()) map.register(mc, VOID, State.VOID);
    }

    public static synchronized boolean isCreaming(class_1657 player) { return player != null && CREAMING.contains(player.method_5667()); }

    /** Puts the user into the void, or takes them out. */
    public static void toggleVoid(class_1309 user) {
        boolean entering;
        synchronized (CreamEntity.class) {
            entering = CREAMING.add(user.method_5667());
            if (!entering) CREAMING.remove(user.method_5667());
        }
        user.method_5648(entering);
        user.method_37908().method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), JSoundRegistry.CREAM_VOID.get(),
                class_3419.field_15248, 1.0f, entering ? 0.8f : 1.2f);
    }

    /** Each server tick: a creaming player without a Cream stand leaves the void. */
    public static void tickVoid(MinecraftServer server) {
        Set<UUID> copy;
        synchronized (CreamEntity.class) { copy = new LinkedHashSet<>(CREAMING); }
        for (UUID id : copy) {
            class_3222 player = server.method_3760().method_14602(id);
            if (player != null && JUtils.getStand(player) instanceof CreamEntity) continue;
            synchronized (CreamEntity.class) { CREAMING.remove(id); }
            if (player != null) player.method_5648(false);
        }
    }

    @Override public void desummon() {
        class_1309 user = getUser();
        if (user instanceof class_1657 p && isCreaming(p)) toggleVoid(user);
        super.desummon();
    }

    @Override public CreamEntity getThis() { return this; }
    @Override protected State[] getStateValues() { return State.values(); }
    @Override public State getBlockState() { return State.IDLE; }

    public enum State implements StandAnimationState<CreamEntity> {
        IDLE("idle"), VOID("void");

        private final AzCommand animator;

        State(String anim) { animator = AzCommand.create("base_controller", "animation.cream." + anim, AzPlayBehaviors.LOOP); }

        @Override public void playAnimation(CreamEntity attacker) { animator.sendForEntity(attacker); }
    }

    /** The void toggle: the user goes in or out at once. */
    public static class VoidMove extends AbstractMove<VoidMove, CreamEntity> {
        public VoidMove(int cooldown, int windup, int duration, float moveDistance) { super(cooldown, windup, duration, moveDistance); }

        @Override public Set<class_1309> perform(CreamEntity attacker, class_1309 user) {
            toggleVoid(user);
            return new LinkedHashSet<>();
        }

        @Override public MoveType<VoidMove> getMoveType() { return Type.INSTANCE; }
        @Override protected VoidMove getThis() { return this; }
        @Override public VoidMove copy() { return copyExtras(new VoidMove(getCooldown(), getWindup(), getDuration(), getMoveDistance())); }

        public static class Type extends AbstractMove.Type<VoidMove> {
            public static final Type INSTANCE = new Type();

            @Override protected App<RecordCodecBuilder.Mu<VoidMove>, VoidMove> buildCodec(RecordCodecBuilder.Instance<VoidMove> instance) {
                return baseDefault(instance, VoidMove::new);
            }
        }
    }
}
