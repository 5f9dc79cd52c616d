// Stand-in for Minecraft's World (yarn: net.minecraft.world.World), plain: only what the mod calls (entity list, sparse blocks, time, sounds, particles).
package net.minecraft;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final int GROUND_TOP = 64, BOTTOM_Y = -64, HEIGHT = 384;
    public static final class_5321<class_2378<class_1937>> WORLD_REGISTRY = class_5321.method_29180(new class_2960("dimension"));
    public static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(WORLD_REGISTRY, new class_2960("overworld"));

    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = class_5819.method_43047(); // random
    private final class_5321<class_1937> registryKey;
    private final class_8109 damageSources = new class_8109();
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<Integer, class_1297> byId = new HashMap<>();
    private final Map<UUID, class_1297> byUuid = new HashMap<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<Object[]> particles = new ArrayList<>();
    private final int bottomY, height;
    protected long time;

    protected class_1937(boolean isClient, class_5321<class_1937> registryKey) { this(isClient, registryKey, BOTTOM_Y, HEIGHT); }
    /** A world with its own height range (the flat ground is the same). */
    protected class_1937(boolean isClient, class_5321<class_1937> registryKey, int bottomY, int height) {
        this.field_9236 = isClient; this.registryKey = registryKey; this.bottomY = bottomY; this.height = height;
    }

    public boolean method_8608() { return field_9236; } // isClient
    public MinecraftServer method_8503() { return null; } // getServer
    public class_5321<class_1937> method_27983() { return registryKey; } // getRegistryKey
    public class_8109 method_48963() { return damageSources; } // getDamageSources
    public long method_8510() { return time; } // getTime
    public void setTime(long time) { this.time = time; }
    public int method_31607() { return bottomY; } // getBottomY
    public int method_31605() { return height; } // getHeight
    public int method_31600() { return bottomY + height; } // getTopY
    public boolean raining; // set by /weather
    public boolean method_8520(class_2338 pos) { return raining; } // hasRain: the flat world has open sky everywhere

    // blocks: flat stone below y=64, air above, with sparse changes
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        return (pos.method_10264() < GROUND_TOP && pos.method_10264() >= bottomY ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }
    public boolean method_8501(class_2338 pos, class_2680 state) { // setBlockState
        if (pos.method_10264() < bottomY || pos.method_10264() >= method_31600()) return false;
        blocks.put(pos, state);
        return true;
    }

    // entities
    public boolean method_8649(class_1297 entity) { // spawnEntity
        for (class_1297 old : new class_1297[]{byId.get(entity.method_5628()), byUuid.get(entity.method_5667())})
            if (old != null && old.method_31481()) removeEntity(old);
        if (entity.method_31481() || byUuid.containsKey(entity.method_5667()) || byId.containsKey(entity.method_5628())) return false;
        entities.add(entity);
        byId.put(entity.method_5628(), entity);
        byUuid.put(entity.method_5667(), entity);
        return true;
    }
    /** Takes an entity out of the lookups at once (tickWorld also drops removed ones). */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
        byId.remove(entity.method_5628(), entity);
        byUuid.remove(entity.method_5667(), entity);
    }
    public class_1297 method_8469(int id) { class_1297 e = byId.get(id); return e == null || e.method_31481() ? null : e; } // getEntityById
    public class_1297 entityByUuid(UUID uuid) { class_1297 e = byUuid.get(uuid); return e == null || e.method_31481() ? null : e; }
    /** The world's entities in spawn order (removed ones too, until tickWorld or removeEntity drops them); a copy. */
    public List<class_1297> entities() { return new ArrayList<>(entities); }
    public List<? extends class_1657> method_18456() { // getPlayers
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_1657 p && !e.method_31481()) out.add(p);
        return out;
    }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities)
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> !e.method_7325()); } // getNonSpectatingEntities
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) { // getOtherEntities
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    /** One world tick: time, every live entity ticks, removed entities are dropped. */
    public void tickWorld() {
        time++;
        for (class_1297 e : new ArrayList<>(entities)) if (!e.method_31481() && e.method_5854() == null) e.method_5773();
        for (class_1297 e : new ArrayList<>(entities)) if (e.method_31481()) removeEntity(e);
    }

    // sounds and particles: logged, not played
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { // playSound
        if (!field_9236) System.out.println(String.format(Locale.ROOT, "sound %s at %.1f %.1f %.1f", sound.method_14833(), x, y, z));
    }
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) { // addParticle
        logParticle(effect, x, y, z, vx, vy, vz);
    }
    protected void logParticle(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Object[]{effect, x, y, z, vx, vy, vz});
    }
    /** Particles spawned in this world, oldest first: {class_2394 effect, Double x, y, z, Double vx, vy, vz}; a reader may clear() it. */
    public List<Object[]> particleLog() { return particles; }

    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) { // createExplosion
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, createFire, sourceType);
        if (!field_9236) explosion.explode();
        return explosion;
    }

    // ExplosionSourceType
    public enum class_7867 {
        field_40888, // NONE
        field_40889, // BLOCK
        field_40890, // MOB
        field_40891  // TNT
    }
}
