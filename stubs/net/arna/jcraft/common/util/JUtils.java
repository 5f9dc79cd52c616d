// Stand-in for JCraft's JUtils, plain.
package net.arna.jcraft.common.util;

import java.util.Map;
import java.util.WeakHashMap;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_243;

public final class JUtils {
    private JUtils() {}
    private static final Map<class_1309, String> ANIMS = new WeakHashMap<>();

    /** The entity's summoned stand (on the client: the stand in the world whose user it is), or null. */
    public static StandEntity<?, ?> getStand(class_1309 entity) {
        if (entity == null) return null;
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(entity).getStand();
        if (stand != null || !entity.method_37908().method_8608()) return stand;
        for (StandEntity<?, ?> s : entity.method_37908().method_8390(StandEntity.class, entity.method_5829().method_1014(128.0), s -> true))
            if (s.getUser() == entity) return s;
        return null;
    }

    /** Stops the entity's stand move (or, for a stand, its own move). */
    public static void cancelMoves(class_1309 entity) {
        StandEntity<?, ?> stand = entity instanceof StandEntity<?, ?> s ? s : getStand(entity);
        if (stand != null && stand.getCurrentMove() != null) stand.cancelMove();
    }

    /** Plays a user animation: kept as the entity's current user animation. */
    public static synchronized void playAnim(class_1309 entity, String anim) { ANIMS.put(entity, anim); }

    /** The entity's look direction flattened to the ground (length 1). */
    public static class_243 horizontalLook(class_1297 entity) {
        class_243 look = entity.method_5720();
        class_243 flat = new class_243(look.field_1352, 0, look.field_1350);
        if (flat.method_1033() < 1.0E-4) {
            double yaw = Math.toRadians(entity.method_36454());
            return new class_243(-Math.sin(yaw), 0, Math.cos(yaw));
        }
        return flat.method_1029();
    }
}
