// Stand-in for JCraft's StandAttackerBrain, plain: sets the AI state from the stand's target and attacks with the
// move the stand selects when the target is in reach.
package net.arna.jcraft.common.ai.brain;

import net.arna.jcraft.JCraft;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.common.ai.AttackerBrainInfo;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1309;

public final class StandAttackerBrain {
    private StandAttackerBrain() {}

    public static void tick(StandEntity<?, ?> stand, AttackerBrainInfo info) {
        info.tick();
        class_1309 target = stand.method_5968();
        class_1309 user = stand.getUser();
        if (target == null || !target.method_5805() || user == null) {
            info.setState(AttackerBrainInfo.State.IDLE);
            return;
        }
        double distance = stand.method_5739(target);
        StandEntity<?, ?> enemyStand = target instanceof StandEntity<?, ?> s ? s : JUtils.getStand(target);
        AbstractMove<?, ?> enemyAttack = enemyStand == null ? null : enemyStand.getCurrentMove();
        int enemyStun = enemyStand == null ? 0 : enemyStand.getMoveStun();
        boolean targetDown = JCraft.isStunned(target) || target.method_6059(JStatusRegistry.KNOCKDOWN.get());
        if (JCraft.isStunned(user)) info.setState(AttackerBrainInfo.State.COMBOED);
        else if (enemyAttack != null && enemyStun > 0 && distance < 4) info.setState(AttackerBrainInfo.State.DEFENSE);
        else if (user.method_6032() < user.method_6063() * 0.25f && info.getAiLevel() >= 2) info.setState(AttackerBrainInfo.State.DISENGAGE);
        else if (targetDown) info.setState(AttackerBrainInfo.State.COMBOING);
        else if (distance > 4) info.setState(AttackerBrainInfo.State.APPROACH);
        else info.setState(AttackerBrainInfo.State.PRESSURE);

        AttackerBrainInfo.State state = info.getState();
        if (state == AttackerBrainInfo.State.APPROACH || state == AttackerBrainInfo.State.DISENGAGE || state == AttackerBrainInfo.State.COMBOED) return;
        if (stand.getCurrentMove() != null) return;
        AbstractMove<?, ?> move = stand.selectAttack(info, JComponentPlatformUtils.getCooldowns(user), stand, target,
                stand.getMoveStun(), enemyStun, distance, enemyStand, enemyAttack);
        if (move == null || move.getMoveClass() == null) return;
        boolean sneaking = stand.method_5715();
        stand.method_5660(move.isCrouchingVariant());
        stand.initMove(move.getMoveClass());
        stand.method_5660(sneaking);
    }
}
