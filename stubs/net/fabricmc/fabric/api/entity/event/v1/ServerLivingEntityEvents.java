// Stand-in for Fabric API's ServerLivingEntityEvents, plain: only what the mod and the host call.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {}

    /** All listeners must allow; the first one returning false cancels the damage (later ones are not asked). */
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(ls -> (entity, source, amount) -> {
        for (AllowDamage l : ls) if (!l.allowDamage(entity, source, amount)) return false;
        return true;
    });

    /** All listeners must allow; the first one returning false keeps the entity alive. */
    public static final Event<AllowDeath> ALLOW_DEATH = new Event<>(ls -> (entity, source, amount) -> {
        for (AllowDeath l : ls) if (!l.allowDeath(entity, source, amount)) return false;
        return true;
    });

    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(ls -> (entity, source) -> {
        for (AfterDeath l : ls) l.afterDeath(entity, source);
    });

    @FunctionalInterface
    public interface AllowDamage { boolean allowDamage(class_1309 entity, class_1282 source, float amount); }

    @FunctionalInterface
    public interface AllowDeath { boolean allowDeath(class_1309 entity, class_1282 damageSource, float damageAmount); }

    @FunctionalInterface
    public interface AfterDeath { void afterDeath(class_1309 entity, class_1282 damageSource); }
}
