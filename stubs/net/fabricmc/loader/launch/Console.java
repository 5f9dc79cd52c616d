// Stand-in for Minecraft's integrated game + Fabric Loader's entrypoints, plain: runs the mod, one server, one client, console lines.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.level.entity.EntityAttributeRegistry;
import mod.azure.azurelib.animation.dispatch.command.AzCommand;
import net.arna.jcraft.JCraft;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3852;
import net.minecraft.class_5134;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Runs the mod without a real game. It reads fabric.mod.json, runs the main entrypoints, and then
 * runs either the datagen entrypoints or the client ones. After that it drives one server and one
 * client from text lines read from a file or standard input, and prints what each line does.
 * Unlike the game, server and client tick in lockstep on the calling thread. One player named
 * Player joins at start, and any other players join only through lines.
 */
public final class Console {
    private static final List<String> MOVES = List.of("LIGHT", "HEAVY", "BARRAGE", "SPECIAL1", "SPECIAL2", "SPECIAL3", "ULTIMATE", "UTILITY");
    private final PrintStream out = System.out;
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    private MinecraftServer server;
    private class_310 client;
    private class_3222 player; // the player the current line acts for
    private boolean stopped;

    /** Called by the Launcher inside the game class loader. */
    public static void run(String[] args) throws Exception {
        JsonObject mod = Launcher.readJson(Console.class.getClassLoader(), "fabric.mod.json");
        JCraft.init();
        for (Object o : entrypoints(mod, "main")) ((ModInitializer) o).onInitialize();
        if (args.length > 0 && args[0].equals("--datagen")) {
            if (args.length != 2) throw new IllegalArgumentException("usage: --datagen DIR");
            FabricDataGenerator generator = new FabricDataGenerator(Path.of(args[1]), mod.get("id").getAsString());
            for (Object o : entrypoints(mod, "fabric-datagen")) ((DataGeneratorEntrypoint) o).onInitializeDataGenerator(generator);
            for (String name : generator.runAll()) System.out.println("datagen: " + name);
            return;
        }
        for (Object o : entrypoints(mod, "client")) ((ClientModInitializer) o).onInitializeClient();
        summary(mod.get("id").getAsString());
        Console console = new Console();
        try (BufferedReader in = args.length > 0 ? Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8)
                : new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            console.start();
            for (String line; !console.stopped && (line = in.readLine()) != null; ) console.line(line);
            console.stop();
        }
    }

    /** What the loader reports once the mod is initialised: its registry entries and network channels. */
    private static void summary(String modId) {
        // Fabric Loader prints no such report. For each registry, this counts the ids in the mod's
        // namespace and, for entity types, how many of those have attributes registered. It then
        // lists the network channels on each side.
        System.out.println("loaded mod " + modId);
        for (class_2378<?> registry : class_7923.all()) {
            long n = registry.method_10235().stream().filter(id -> id.method_12836().equals(modId)).count();
            if (n == 0) continue;
            String extra = "";
            if (registry == class_7923.field_41177) extra = " (" + registry.method_10235().stream().filter(id -> id.method_12836().equals(modId)
                    && EntityAttributeRegistry.lookup(class_7923.field_41177.method_10223(id)) != null).count() + " with attributes)";
            System.out.println("  registry " + registry.method_30517().method_29177() + ": " + n + extra);
        }
        System.out.println("  channels client: " + NetworkManager.channels(true));
        System.out.println("  channels server: " + NetworkManager.channels(false));
    }

    /** Creates an instance of every class named under that entrypoint key of fabric.mod.json. */
    private static List<Object> entrypoints(JsonObject mod, String key) throws Exception {
        List<Object> out = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all == null || !all.has(key)) return out;
        for (JsonElement e : all.getAsJsonArray(key)) {
            String name = e.isJsonObject() ? e.getAsJsonObject().get("value").getAsString() : e.getAsString();
            // Each value is read as a class name and built through its no-argument constructor.
            // Fabric's default adapter also accepts Class::member references, and here an entry's
            // adapter field is ignored.
            out.add(Class.forName(name, true, Console.class.getClassLoader()).getDeclaredConstructor().newInstance());
        }
        return out;
    }

    private void start() {
        server = new MinecraftServer();
        server.start();
        player = server.connectPlayer("Player");
        players.put("Player", player);
        // Only this one client exists, and it follows the first player; players who join later
        // have no client of their own, so use mirrors a click on the client only for that player.
        client = new class_310(server, player);
    }

    private void stop() {
        if (stopped) return;
        stopped = true;
        server.stop();
    }

    void line(String raw) {
        String line = raw.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        out.println("> " + line);
        try {
            run(line);
        } catch (Exception e) {
            out.println("error: " + (e instanceof IllegalArgumentException && e.getMessage() != null ? e.getMessage() : e.toString()));
            if (!(e instanceof IllegalArgumentException)) e.printStackTrace();
        }
    }

    private void run(String line) throws Exception {
        if (line.startsWith("/")) { server.runCommand(player, line.substring(1)); return; }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "as" -> {
                args(a, 3, 99);
                class_3222 was = player;
                player = player(a[1]);
                try { run(line.substring(line.indexOf(a[2], line.indexOf(a[1]) + a[1].length()))); } finally { player = was; }
            }
            case "join" -> {
                args(a, 2, 2);
                if (players.containsKey(a[1])) throw new IllegalArgumentException(a[1] + " is already online");
                players.put(a[1], server.connectPlayer(a[1]));
            }
            case "leave" -> {
                args(a, 2, 2);
                class_3222 p = player(a[1]);
                players.remove(a[1]);
                server.disconnectPlayer(p);
            }
            case "give" -> give(a);
            case "tab" -> tab(a);
            case "use" -> { args(a, 1, 2); use(a.length > 1 ? hand(a[1]) : class_1268.field_5808); }
            case "useon" -> { args(a, 4, 4); useOn(class_2338.method_49637(num(a[1]), num(a[2]), num(a[3]))); }
            case "sneak" -> { args(a, 2, 2); player.method_5660(onOff(a[1])); }
            case "tp" -> { args(a, 4, 4); player.method_5814(num(a[1]), num(a[2]), num(a[3])); }
            case "look" -> {
                args(a, 3, 3);
                float yaw = (float) num(a[1]), pitch = (float) num(a[2]);
                player.method_36456(yaw);
                player.method_36457(pitch);
                player.method_5847(yaw);
                player.field_6283 = yaw;
            }
            case "stand" -> {
                args(a, 2, 4);
                if (!((a.length > 3 ? target(a[3]) : player) instanceof class_1309 user)) throw new IllegalArgumentException("not a living entity: " + a[3]);
                JCraft.hostStand(user, a[1], a.length > 2 ? integer(a[2]) : 0);
            }
            case "press" -> {
                args(a, 2, 2);
                String move = a[1].toUpperCase(Locale.ROOT);
                if (!MOVES.contains(move)) throw new IllegalArgumentException("unknown move input " + a[1] + " (one of " + MOVES + ")");
                JCraft.hostPress(player, move);
            }
            case "spawn" -> spawn(a);
            case "attack" -> { args(a, 2, 2); player.method_7324(target(a[1])); }
            case "hurt" -> hurt(a);
            case "tick" -> {
                args(a, 1, 2);
                int n = a.length > 1 ? integer(a[1]) : 1;
                if (n < 0) throw new IllegalArgumentException("bad tick count " + a[1]);
                // Each step ticks the server and then the client once, on this thread. The game
                // runs its integrated server on a thread of its own, so there the two do not
                // alternate in a fixed order.
                for (int i = 0; i < n; i++) { server.tick(); client.tick(); }
            }
            case "key" -> { args(a, 2, 2); client.pressKey(a[1]); }
            case "click" -> { args(a, 3, 3); client.click(num(a[1]), num(a[2])); }
            case "scroll" -> { args(a, 2, 2); client.scroll(num(a[1])); }
            case "keypress" -> { args(a, 2, 2); client.keyPress(integer(a[1])); }
            case "close" -> { args(a, 1, 1); client.closeScreen(); }
            case "shot" -> { args(a, 2, 2); client.shot(Path.of(a[1])); }
            case "status" -> { args(a, 1, 2); status(a.length > 1 ? player(a[1]) : player); }
            case "entities" -> { args(a, 1, 1); entities(); }
            case "renders" -> { args(a, 1, 1); String r = client.renders(); if (!r.isEmpty()) out.println(r.stripTrailing()); }
            case "stop" -> { args(a, 1, 1); stop(); }
            default -> throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    // ---- inputs

    private void give(String[] a) {
        args(a, 2, 4);
        class_1792 item = registered(class_7923.field_41178, a[1], "item");
        int count = 1;
        String slot = "mainhand";
        for (int i = 2; i < a.length; i++) {
            if (a[i].matches("-?\\d+")) count = integer(a[i]);
            else slot = a[i].toLowerCase(Locale.ROOT);
        }
        if (count < 1) throw new IllegalArgumentException("bad count " + count);
        class_1799 stack = new class_1799(item);
        stack.method_7939(count);
        switch (slot) {
            case "mainhand" -> player.method_6122(class_1268.field_5808, stack);
            case "offhand" -> player.method_6122(class_1268.field_5810, stack);
            case "head" -> player.method_5673(class_1304.field_6169, stack);
            case "chest" -> player.method_5673(class_1304.field_6174, stack);
            case "legs" -> player.method_5673(class_1304.field_6172, stack);
            case "feet" -> player.method_5673(class_1304.field_6166, stack);
            default -> throw new IllegalArgumentException("unknown slot " + slot + " (offhand|head|chest|legs|feet)");
        }
    }

    private void tab(String[] a) {
        args(a, 2, 2);
        class_1761 group = registered(class_7923.field_44687, a[1], "creative tab");
        out.println("tab " + a[1] + ": " + group.method_7737().getString());
        for (class_1799 stack : group.method_47313()) out.println("  " + stack(stack));
    }

    /** Right click in the air: the client's use first (its world and player), then the server's, as the game does. */
    private void use(class_1268 hand) {
        class_1657 mirror = client.field_1724;
        if (mirror != null && mirror.method_5667().equals(player.method_5667())) { // the client acts on the stack it holds too
            // Before each click the client's hand is overwritten with a copy of the server stack,
            // whereas the game keeps the two in step through its own syncing. The client's result
            // is not carried back to the server.
            mirror.method_6122(hand, player.method_5998(hand).method_7972());
            use(mirror, client.field_1687, hand);
        }
        out.println("use: " + result(use(player, player.method_37908(), hand)));
    }

    private class_1269 use(class_1657 user, class_1937 world, class_1268 hand) {
        class_1271<class_1799> callback = UseItemCallback.EVENT.invoker().interact(user, world, hand);
        if (callback.method_5467() != class_1269.field_5811) return apply(user, hand, callback);
        class_1799 stack = user.method_5998(hand);
        if (stack.method_7960() || user.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return apply(user, hand, stack.method_7909().method_7836(world, user, hand));
    }

    private static class_1269 apply(class_1657 user, class_1268 hand, class_1271<class_1799> result) {
        class_1799 value = result.method_5466(); // the stack the hand holds afterwards, as the game's interactItem does
        if (value != null && (value != user.method_5998(hand) || value.method_7960())) user.method_6122(hand, value.method_7960() ? class_1799.field_8037 : value);
        return result.method_5467();
    }

    /** Right click on a block with the main hand item. */
    private void useOn(class_2338 pos) {
        // Only the held item's own handler runs here. In the game a right click on a block first
        // goes to Fabric's UseBlockCallback listeners and to the block itself, and the client
        // takes part as well.
        class_1799 stack = player.method_6047();
        if (stack.method_7960()) throw new IllegalArgumentException("nothing in the main hand");
        if (player.method_7357().method_7904(stack.method_7909())) { out.println("useon: PASS"); return; }
        class_1838 context = new class_1838(player, class_1268.field_5808, pos);
        out.println("useon: " + result(stack.method_7909().method_7884(context)));
    }

    private void spawn(String[] a) {
        args(a, 2, 8);
        class_1299<?> type = registered(class_7923.field_41177, a[1], "entity type");
        if (a.length != 2 && a.length != 3 && a.length < 5) throw new IllegalArgumentException("usage: spawn ENTITY_ID [X Y Z] [NAME] [PROFESSION|baby...]");
        class_3218 world = player.method_51469();
        class_1297 e = type.method_5883(world);
        if (e == null) throw new IllegalArgumentException("cannot spawn " + a[1]);
        boolean at = a.length >= 5;
        e.method_5808(at ? num(a[2]) : player.method_23317(), at ? num(a[3]) : player.method_23318(), at ? num(a[4]) : player.method_23321(), 0, 0);
        String name = a.length == 3 ? a[2] : a.length >= 6 ? a[5] : null;
        if (name != null) e.method_5665(class_2561.method_43470(name));
        for (int i = 6; i < a.length; i++) { // villager options: a profession id or baby
            class_3852 job = class_3852.byId(a[i]);
            if (!(e instanceof class_1646 v) || (job == null && !a[i].equals("baby"))) throw new IllegalArgumentException("bad spawn option " + a[i]);
            if (job != null) v.method_7195(v.method_7231().method_16921(job)); else v.method_7217(true);
        }
        world.method_8649(e);
        out.println("spawned " + a[1] + " #" + e.method_5628());
    }

    private void hurt(String[] a) {
        args(a, 2, 5);
        float amount = (float) num(a[1]);
        class_1297 attacker = null;
        String type = null;
        for (int i = 2; i < a.length; i++) {
            if (a[i].equals("by") && i + 1 < a.length) attacker = target(a[++i]);
            else if (type == null) type = a[i];
            else throw new IllegalArgumentException("usage: hurt AMOUNT [by TARGET] [DAMAGE_TYPE]");
        }
        class_1282 source = damageSource(attacker, type);
        boolean hit = player.method_5643(source, amount);
        out.println("hurt: " + (hit ? "hit" : "no damage") + ", health " + fmt(player.method_6032()) + "/" + fmt(player.method_6063()));
    }

    private class_1282 damageSource(class_1297 attacker, String type) {
        var sources = player.method_37908().method_48963();
        if (type != null) {
            class_1282 source = sources.create(type, attacker);
            if (source == null) throw new IllegalArgumentException("unknown damage type " + type);
            return source;
        }
        if (attacker instanceof class_1657 p) return sources.method_48802(p);
        if (attacker instanceof class_1309 l) return sources.method_48812(l);
        return sources.method_48830();
    }

    // ---- reports

    private void status(class_3222 p) {
        var abilities = p.method_31549();
        out.println("status " + p.method_5477().getString() + ": health " + fmt(p.method_6032()) + "/" + fmt(p.method_6063())
                + " pos " + pos(p) + " yaw " + fmt(p.method_36454()) + " pitch " + fmt(p.method_36455())
                + " sneaking " + p.method_5715() + " flying " + abilities.field_7479 + world(p));
        out.println("  hands: main=" + stack(p.method_6047()) + " off=" + stack(p.method_6079()));
        List<String> inventory = new ArrayList<>();
        for (class_1799 s : p.method_31548().field_7547) if (!s.method_7960() && s != p.method_6047()) inventory.add(stack(s));
        out.println("  inventory: " + inventory);
        out.println("  armor: head=" + stack(p.method_6118(class_1304.field_6169)) + " chest=" + stack(p.method_6118(class_1304.field_6174))
                + " legs=" + stack(p.method_6118(class_1304.field_6172)) + " feet=" + stack(p.method_6118(class_1304.field_6166)));
        out.println("  effects: " + effects(p));
        out.println("  " + JCraft.hostStatus(p));
        List<String> cooling = new ArrayList<>();
        for (class_1792 item : class_7923.field_41178)
            if (p.method_7357().method_7904(item)) cooling.add(class_7923.field_41178.method_10221(item).toString());
        out.println("  cooldowns: " + cooling);
        out.println("  speed: " + String.format(Locale.ROOT, "%.2f", p.method_26825(class_5134.field_23719)));
    }

    private void entities() {
        for (class_3218 w : server.method_3738()) for (class_1297 e : w.method_27909()) {
            StringBuilder b = new StringBuilder("#" + e.method_5628() + " " + class_7923.field_41177.method_10221(e.method_5864())
                    + " \"" + e.method_5477().getString() + "\" pos " + pos(e));
            if (e instanceof class_1309 l) b.append(" health ").append(fmt(l.method_6032())).append('/').append(fmt(l.method_6063()))
                    .append(" effects ").append(effects(l)).append(l.method_6047().method_7960() ? "" : " main " + stack(l.method_6047()));
            String anim = AzCommand.currentAnimation(e);
            if (anim != null) b.append(" anim ").append(anim);
            if (e instanceof net.minecraft.class_8113.class_8115 d && d.getBlockState() != null) {
                org.joml.Vector3f c = d.getTransformation().hostApply(new org.joml.Vector3f(0.5f)); // the drawn block's centre
                b.append(" block ").append(class_7923.field_41175.method_10221(d.getBlockState().method_26204())).append(" centre ")
                        .append(fmt(e.method_23317() + c.x)).append(' ').append(fmt(e.method_23318() + c.y)).append(' ').append(fmt(e.method_23321() + c.z));
            }
            out.println(b.append(world(e)));
        }
    }

    /** The entity's world, when it is not the overworld. */
    private static String world(class_1297 e) {
        var key = e.method_37908().method_27983();
        return key.equals(class_1937.OVERWORLD) ? "" : " world " + key.method_29177();
    }

    private static String effects(class_1309 e) {
        List<String> list = new ArrayList<>();
        for (class_1291 effect : class_7923.field_41174) {
            class_1293 inst = e.method_6112(effect);
            if (inst != null) list.add(class_7923.field_41174.method_10221(effect) + " amp=" + inst.method_5578() + " dur=" + inst.method_5584());
        }
        return list.toString();
    }

    private static String stack(class_1799 s) {
        return s.method_7960() ? "empty" : class_7923.field_41178.method_10221(s.method_7909()) + " x" + s.method_7947();
    }

    private static String result(class_1269 r) {
        return r == class_1269.field_5811 ? "PASS" : r == class_1269.field_5812 ? "SUCCESS" : r == class_1269.field_21466 ? "CONSUME"
                : r == class_1269.field_5814 ? "FAIL" : String.valueOf(r);
    }

    private static String pos(class_1297 e) { return fmt(e.method_23317()) + " " + fmt(e.method_23318()) + " " + fmt(e.method_23321()); }

    private static String fmt(double v) { return String.format(Locale.ROOT, "%.1f", v); }

    // ---- parsing

    private static void args(String[] a, int min, int max) {
        if (a.length < min || a.length > max) throw new IllegalArgumentException("wrong number of arguments for " + a[0]);
    }

    private static double num(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { throw new IllegalArgumentException("bad number " + s); }
    }

    private static int integer(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new IllegalArgumentException("bad integer " + s); }
    }

    private static boolean onOff(String s) {
        if (s.equals("on")) return true;
        if (s.equals("off")) return false;
        throw new IllegalArgumentException("expected on or off, got " + s);
    }

    private static class_1268 hand(String s) {
        if (s.equals("offhand")) return class_1268.field_5810;
        if (s.equals("mainhand")) return class_1268.field_5808;
        throw new IllegalArgumentException("expected offhand, got " + s);
    }

    private class_3222 player(String name) {
        class_3222 p = players.get(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }

    private static <T> T registered(net.minecraft.class_2378<T> registry, String id, String what) {
        class_2960 key = class_2960.method_12829(id);
        if (key == null || !registry.method_10250(key)) throw new IllegalArgumentException("unknown " + what + " " + id);
        return registry.method_10223(key);
    }

    /** An entity of the player's world by id, else by name, else the nearest one of that entity type id. */
    private class_1297 target(String t) {
        class_3218 world = player.method_51469();
        if (t.matches("\\d+")) {
            class_1297 e = world.method_8469(Integer.parseInt(t));
            if (e == null) throw new IllegalArgumentException("no entity #" + t);
            return e;
        }
        class_2960 typeId = class_2960.method_12829(t);
        class_1297 nearest = null;
        for (class_1297 e : world.method_27909()) {
            if (e == player || e.method_31481()) continue;
            if (e.method_5477().getString().equals(t)) return e;
            if (typeId != null && typeId.equals(class_7923.field_41177.method_10221(e.method_5864()))
                    && (nearest == null || e.method_5858(player) < nearest.method_5858(player))) nearest = e;
        }
        if (nearest == null) throw new IllegalArgumentException("no target " + t);
        return nearest;
    }
}
