// Stand-in for JCraft's main class, plain: registers JCraft's stands, moves, statuses, sounds and disc; ticks cooldowns,
// stun and time stop each server tick; summons and desummons stands; the alternate universe and its hops; move sets from
// the world's datapacks; and the host hooks (hostStand/hostPress/hostStatus).
package net.arna.jcraft;

import dev.architectury.event.EventResult;
import dev.architectury.registry.client.level.entity.EntityRendererRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.WeakHashMap;
import java.util.stream.Stream;
import net.arna.jcraft.api.attack.MoveSetManager;
import net.arna.jcraft.api.attack.MoveType;
import net.arna.jcraft.api.attack.enums.MoveInputType;
import net.arna.jcraft.api.attack.moves.AbstractMove;
import net.arna.jcraft.api.component.entity.CommonTimeStopComponent;
import net.arna.jcraft.api.component.living.CommonCooldownsComponent;
import net.arna.jcraft.api.component.living.CommonStandComponent;
import net.arna.jcraft.api.datagen.JsonText;
import net.arna.jcraft.api.registry.JDimensionRegistry;
import net.arna.jcraft.api.registry.JRegistries;
import net.arna.jcraft.api.registry.JSoundRegistry;
import net.arna.jcraft.api.registry.JStandTypeRegistry;
import net.arna.jcraft.api.registry.JStatusRegistry;
import net.arna.jcraft.api.stand.StandData;
import net.arna.jcraft.api.stand.StandEntity;
import net.arna.jcraft.api.stand.StandType;
import net.arna.jcraft.api.stand.StandTypeUtil;
import net.arna.jcraft.client.renderer.entity.stands.StandEntityRenderer;
import net.arna.jcraft.common.attack.moves.shared.CounterMissMove;
import net.arna.jcraft.common.attack.moves.shared.MainBarrageAttack;
import net.arna.jcraft.common.attack.moves.shared.SimpleAttack;
import net.arna.jcraft.common.entity.stand.CreamEntity;
import net.arna.jcraft.common.entity.stand.ShadowTheWorldEntity;
import net.arna.jcraft.common.events.JServerPlayerInputEvent;
import net.arna.jcraft.common.item.StandDiscItem;
import net.arna.jcraft.common.util.JUtils;
import net.arna.jcraft.platform.JComponentPlatformUtils;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class JCraft {
    private JCraft() {}
    public static final String MOD_ID = "jcraft";
    /** The alternate-universe world: a second, empty world the server holds from its start. */
    public static class_3218 auWorld;
    private static final Map<class_1309, Hop> HOPS = new WeakHashMap<>();

    public static final DeferredRegister<MoveType<?>> MOVE_TYPES = DeferredRegister.create(MOD_ID, JRegistries.MOVE_TYPE_REGISTRY_KEY);
    static {
        MOVE_TYPES.register("simple_attack", () -> SimpleAttack.Type.INSTANCE);
        MOVE_TYPES.register("main_barrage", () -> MainBarrageAttack.Type.INSTANCE);
        MOVE_TYPES.register("counter_miss", () -> CounterMissMove.Type.INSTANCE);
        MOVE_TYPES.register("time_stop", () -> ShadowTheWorldEntity.TimeStopMove.Type.INSTANCE);
        MOVE_TYPES.register("cream_void", () -> CreamEntity.VoidMove.Type.INSTANCE);
    }
    public static final DeferredRegister<class_1792> ITEMS = DeferredRegister.create(MOD_ID, class_7924.field_41197);
    public static final RegistrySupplier<StandDiscItem> STAND_DISC = ITEMS.register("stand_disc", () -> new StandDiscItem(new class_1792.class_1793().method_7889(1)));

    private static final Map<class_1309, Integer> STUNS = new WeakHashMap<>();
    private static boolean initialized;

    /** Called by the launcher before the mod's entrypoints. */
    public static synchronized void init() {
        if (initialized) return;
        initialized = true;
        JSoundRegistry.SOUNDS.register();
        JStatusRegistry.STATUSES.register();
        JStandTypeRegistry.ENTITY_TYPES.register();
        JStandTypeRegistry.STAND_TYPES.register();
        MOVE_TYPES.register();
        ITEMS.register();
        ServerTickEvents.START_SERVER_TICK.register(JCraft::tick);
        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            loadStandData();
            loadMoveSets(Path.of("world", "datapacks"));
            auWorld = server.addWorld(JDimensionRegistry.AU_DIMENSION_KEY, 0, 384);
        });
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof net.minecraft.class_1657 p && CreamEntity.isCreaming(p)) return false;
            StandEntity<?, ?> stand = entity instanceof StandEntity<?, ?> ? null : JUtils.getStand(entity);
            return stand == null || !stand.tryCounter(source);
        });
        EntityRendererRegistry.register(JStandTypeRegistry.SHADOW_THE_WORLD_ENTITY, ctx -> new StandEntityRenderer<>(ctx, JStandTypeRegistry.SHADOW_THE_WORLD.get()));
        EntityRendererRegistry.register(JStandTypeRegistry.D4C_ENTITY, ctx -> new StandEntityRenderer<>(ctx, JStandTypeRegistry.D4C.get()));
        EntityRendererRegistry.register(JStandTypeRegistry.CREAM_ENTITY, ctx -> new StandEntityRenderer<>(ctx, JStandTypeRegistry.CREAM.get()));
    }

    /** Reads data/<ns>/stands/<path>.json of every stand type that has one. */
    public static void loadStandData() {
        ClassLoader loader = JCraft.class.getClassLoader();
        for (StandType type : StandType.all()) {
            String path = "data/" + type.getId().method_12836() + "/stands/" + type.getId().method_12832() + ".json";
            try (var in = loader.getResourceAsStream(path)) {
                if (in == null) continue;
                String json = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                type.setData(JsonText.readStandData(com.google.gson.JsonParser.parseString(json).getAsJsonObject()));
            } catch (Exception e) {
                throw new IllegalStateException("Bad stand data " + path + ": " + e.getMessage(), e);
            }
        }
    }

    /** A move set in a datapack (<pack>/data/<ns>/movesets/<stand>.json) replaces that stand's moves. */
    public static void loadMoveSets(Path datapacks) {
        if (!Files.isDirectory(datapacks)) return;
        try (Stream<Path> files = Files.walk(datapacks)) {
            for (Path file : files.sorted().toList()) {
                Path rel = datapacks.relativize(file);
                String name = file.getFileName().toString();
                if (rel.getNameCount() != 5 || !rel.getName(1).toString().equals("data") || !rel.getName(3).toString().equals("movesets")
                        || !name.endsWith(".json")) continue;
                String id = rel.getName(2) + ":" + name.substring(0, name.length() - 5);
                StandType type = findType(id);
                if (type == null) throw new IllegalStateException("Move set " + rel + " names no stand");
                MoveSetManager.setData(type, JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                System.out.println("move set " + id + " from datapack " + rel.getName(0));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void tick(MinecraftServer server) {
        for (CommonCooldownsComponent c : JComponentPlatformUtils.allCooldowns()) c.tick();
        synchronized (STUNS) {
            STUNS.replaceAll((e, t) -> t - 1);
            STUNS.values().removeIf(t -> t <= 0);
        }
        for (Map.Entry<class_1297, CommonTimeStopComponent> e : JComponentPlatformUtils.allTimeStops()) {
            CommonTimeStopComponent ts = e.getValue();
            class_1297 entity = e.getKey();
            if (ts.getTicks() <= 0) { ts.setFrozenAt(null); continue; }
            if (ts.getFrozenAt() == null) ts.setFrozenAt(entity.method_19538());
            else entity.method_5814(ts.getFrozenAt().field_1352, ts.getFrozenAt().field_1351, ts.getFrozenAt().field_1350);
            entity.method_18800(0, 0, 0);
            entity.field_6037 = true;
            ts.setTicks(ts.getTicks() - 1);
        }
        CreamEntity.tickVoid(server);
        synchronized (HOPS) {
            for (var it = HOPS.entrySet().iterator(); it.hasNext(); ) {
                var hop = it.next();
                if (--hop.getValue().ticks > 0) continue;
                it.remove();
                if (!hop.getKey().method_31481()) moveTo(hop.getKey(), hop.getValue().home, hop.getValue().back);
            }
        }
    }

    // ── stands ──
    /** Summons the entity's stand (of its component's type) next to it; returns the stand or null. */
    public static StandEntity<?, ?> summon(class_1309 user) {
        if (user == null || user.method_37908().method_8608() || !user.method_5805()) return null; // the dead summon nothing
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(user);
        StandType type = comp.getType();
        if (StandTypeUtil.isNone(type)) return null;
        StandEntity<?, ?> existing = comp.getStand();
        if (existing != null && existing.method_5805()) {
            if (existing.getStandType() == type) return existing;
            existing.desummon();
        }
        StandEntity<?, ?> stand = type.createEntity(user.method_37908());
        stand.setUser(user);
        stand.setSkin(comp.getSkin());
        stand.method_5808(user.method_23317(), user.method_23318(), user.method_23321(), user.method_36454(), user.method_36455());
        user.method_37908().method_8649(stand);
        comp.setStand(stand);
        StandData data = type.getData();
        class_3414 sound = data != null && data.getSummonData() != null && data.getSummonData().getSoundSupplier() != null
                ? data.getSummonData().getSound() : JSoundRegistry.STAND_SUMMON.get();
        user.method_37908().method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), sound, class_3419.field_15248, 1.0f, 1.0f);
        return stand;
    }

    public static void desummon(class_1309 user) {
        StandEntity<?, ?> stand = JComponentPlatformUtils.getStandComponent(user).getStand();
        if (stand != null) stand.desummon();
    }

    /** Stuns for `duration` ticks (type 1 replaces a longer stun); shows as the dazed effect. */
    public static void stun(class_1309 target, int duration, int type) {
        if (target == null || duration <= 0) return;
        synchronized (STUNS) { STUNS.merge(target, duration, type == 1 ? (a, b) -> b : Math::max); }
        if (!target.method_37908().method_8608()) target.method_6092(new class_1293(JStatusRegistry.DAZED.get(), duration, 0, false, true, true));
    }

    public static boolean isStunned(class_1309 entity) { synchronized (STUNS) { return STUNS.getOrDefault(entity, 0) > 0; } }
    public static int getStun(class_1309 entity) { synchronized (STUNS) { return STUNS.getOrDefault(entity, 0); } }

    /** Takes the entity (with its stand) to the alternate universe, heightOffset higher, and after duration ticks back
     *  to where it was; without that world nothing happens. */
    public static void dimensionHop(class_1309 entity, int heightOffset, int duration) {
        if (auWorld == null || entity.method_37908() == auWorld) return;
        Hop hop = new Hop((class_3218) entity.method_37908(), entity.method_19538(), duration);
        moveTo(entity, auWorld, entity.method_19538().method_1031(0, heightOffset, 0));
        synchronized (HOPS) { HOPS.put(entity, hop); }
    }

    private static void moveTo(class_1309 entity, class_3218 world, class_243 pos) {
        StandEntity<?, ?> stand = JUtils.getStand(entity);
        for (class_1297 e : stand == null ? List.of(entity) : List.of(entity, stand)) {
            e.method_37908().removeEntity(e);
            e.setWorld(world);
            e.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
            world.method_8649(e);
        }
    }

    private static final class Hop {
        final class_3218 home;
        final class_243 back;
        int ticks;
        Hop(class_3218 home, class_243 back, int ticks) { this.home = home; this.back = back; this.ticks = ticks; }
    }

    // ── host hooks ──
    /** Gives the player (or another living entity) a stand type (by id, or a path alone) and summons it; "none" removes the stand. */
    public static void hostStand(class_1309 user, String id, int skin) {
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(user);
        if (id.equals("none")) {
            desummon(user);
            comp.setType(null);
            comp.setSkin(0);
            return;
        }
        StandType type = findType(id);
        if (type == null) throw new IllegalArgumentException("Unknown stand: " + id);
        giveStand(user, type, skin);
    }

    /** Replaces the entity's stand with a new one of that type and skin (a new type starts without cooldowns). */
    public static StandEntity<?, ?> giveStand(class_1309 user, StandType type, int skin) {
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(user);
        desummon(user);
        if (comp.getType() != type) JComponentPlatformUtils.getCooldowns(user).clear();
        comp.setType(type);
        comp.setSkin(skin);
        return summon(user);
    }

    public static StandType findType(String id) {
        for (StandType t : StandType.all()) if (t.getId().toString().equals(id)) return t;
        if (!id.contains(":")) for (StandType t : StandType.all()) if (t.getId().method_12832().equals(id)) return t;
        return null;
    }

    /** A move input: fires JServerPlayerInputEvent (pressed), starts the stand's move unless a listener interrupted,
     *  then fires the release with whether the move started. */
    public static void hostPress(class_3222 player, String input) {
        MoveInputType in = MoveInputType.valueOf(input.toUpperCase(Locale.ROOT));
        EventResult result = JServerPlayerInputEvent.EVENT.invoker().onPlayerInput(player, in, true, false);
        boolean success = false;
        if (!result.interruptsFurtherEvaluation()) {
            StandEntity<?, ?> stand = JUtils.getStand(player);
            if (stand != null) success = stand.initMove(in.getMoveClass());
        }
        JServerPlayerInputEvent.EVENT.invoker().onPlayerInput(player, in, false, success);
    }

    /** One line: stand id, skin, current move (its state), cooldowns. */
    public static String hostStatus(class_1309 entity) {
        CommonStandComponent comp = JComponentPlatformUtils.getStandComponent(entity);
        StandType type = comp.getType();
        StandEntity<?, ?> stand = comp.getStand();
        AbstractMove<?, ?> move = stand == null ? null : stand.getCurrentMove();
        String moveName = move == null ? "none" : stand.getState() != null ? stand.getState().name() : String.valueOf(move.getMoveClass());
        StringJoiner cds = new StringJoiner(", ", "[", "]");
        JComponentPlatformUtils.getCooldowns(entity).getCooldowns().forEach((slot, t) -> cds.add(slot.name() + ":" + t));
        List<String> extra = new ArrayList<>();
        if (isStunned(entity)) extra.add("stun=" + getStun(entity));
        if (stand != null && stand.isRemote()) extra.add("remote");
        if (entity instanceof net.minecraft.class_1657 p && CreamEntity.isCreaming(p)) extra.add("creaming");
        return "stand=" + (StandTypeUtil.isNone(type) ? "none" : type.getId()) + " skin=" + comp.getSkin() + " move=" + moveName
                + " cooldowns=" + cds + (extra.isEmpty() ? "" : " " + String.join(" ", extra));
    }
}
