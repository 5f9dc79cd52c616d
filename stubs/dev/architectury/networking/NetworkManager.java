// Stand-in for Architectury's NetworkManager, plain: carries packets between the one server and the one client of
// this JVM as bytes; the receiver decodes them at once and queues its work on the receiving side's next tick.
package dev.architectury.networking;

import dev.architectury.utils.Env;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class NetworkManager {
    private static final Map<String, NetworkReceiver> CLIENT_RECEIVERS = new LinkedHashMap<>();
    private static final Map<String, NetworkReceiver> SERVER_RECEIVERS = new LinkedHashMap<>();
    private static final int CLIENT_WAIT_TICKS = 2;

    private NetworkManager() {}

    public enum Side { S2C, C2S }

    public interface PacketContext {
        class_1657 getPlayer();

        void queue(Runnable task);
    }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(class_2540 buf, PacketContext context);
    }

    /** S2C receivers live on the client, C2S receivers on the server. */
    public static synchronized void registerReceiver(Side side, class_2960 id, NetworkReceiver receiver) {
        Map<String, NetworkReceiver> map = side == Side.S2C ? CLIENT_RECEIVERS : SERVER_RECEIVERS;
        if (map.putIfAbsent(id.toString(), receiver) != null) throw new IllegalArgumentException("Duplicate " + side + " channel " + id);
    }

    /** Host hook: the channel ids a side can receive (client: the S2C ones; server: the C2S ones), in registration order. */
    public static synchronized Set<String> channels(boolean client) {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>((client ? CLIENT_RECEIVERS : SERVER_RECEIVERS).keySet()));
    }

    public static void sendToPlayer(class_3222 player, class_2960 id, class_2540 buf) {
        byte[] bytes = toBytes(buf);
        System.out.println("packet " + id + " -> " + player.method_7334().getName());
        deliverToClient(player, id.toString(), bytes, CLIENT_WAIT_TICKS);
    }

    public static void sendToPlayers(Iterable<class_3222> players, class_2960 id, class_2540 buf) {
        byte[] bytes = toBytes(buf);
        for (class_3222 p : players) sendToPlayer(p, id, fromBytes(bytes));
    }

    public static void sendToServer(class_2960 id, class_2540 buf) {
        byte[] bytes = toBytes(buf);
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) throw new IllegalStateException("No client player to send " + id + " from");
        System.out.println("packet " + id + " <- " + client.field_1724.method_7334().getName());
        MinecraftServer server = MinecraftServer.current();
        NetworkReceiver receiver;
        synchronized (NetworkManager.class) { receiver = SERVER_RECEIVERS.get(id.toString()); }
        if (server == null || receiver == null) return;
        class_3222 sender = null;
        for (Object o : server.method_3760().method_14571()) {
            class_3222 p = (class_3222) o;
            if (p.method_5667().equals(client.field_1724.method_5667())) sender = p;
        }
        if (sender == null) return;
        receiver.receive(fromBytes(bytes), new Context(sender, server::execute, Env.SERVER));
    }

    /** The target's client: the one client of this JVM when it follows that player; others have no client. */
    private static void deliverToClient(class_3222 player, String id, byte[] bytes, int waits) {
        NetworkReceiver receiver;
        synchronized (NetworkManager.class) { receiver = CLIENT_RECEIVERS.get(id); }
        if (receiver == null) return;
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) {
            // A client still connecting (e.g. messages sent from JOIN): the bytes stay in flight for a server tick.
            MinecraftServer server = MinecraftServer.current();
            if (waits > 0 && server != null) server.execute(() -> deliverToClient(player, id, bytes, waits - 1));
            return;
        }
        if (!client.field_1724.method_5667().equals(player.method_5667())) return;
        receiver.receive(fromBytes(bytes), new Context(client.field_1724, client::execute, Env.CLIENT));
    }

    private static byte[] toBytes(class_2540 buf) {
        return buf.readBytes(buf.readableBytes());
    }

    private static class_2540 fromBytes(byte[] bytes) {
        return new class_2540(bytes);
    }

    private record Context(class_1657 player, java.util.function.Consumer<Runnable> executor, Env env) implements PacketContext {
        public class_1657 getPlayer() { return player; }

        public void queue(Runnable task) { executor.accept(task); }
    }
}
