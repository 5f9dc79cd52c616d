package com.example.myjcaddon.common.stand.frosttraveler;

import com.example.myjcaddon.client.FrostTravelerClientSync;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

import java.util.UUID;

import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Frost Traveler → client message channel.
 *
 * <p>Each disguise / mist-change / seal-change calls into here, and the client
 * maintains a registry in {@link com.example.myjcaddon.client.FrostTravelerClientSync}.
 * Messages are BaseS2CMessage with buffer-based serialization and a context-queued
 * {@code handle(...)} that defers work off the network thread.</p>
 */
public final class DisguiseNetworking {
    private DisguiseNetworking() {}

    /**
     * All three message ids share this namespace; client and server must register the same ids
     * here or the messages won't pair up.
     */
    private static final SimpleNetworkManager NET = SimpleNetworkManager.create("myjcaddon");

    /**
     * Each decoder is the message's buffer constructor, so it must read fields in the same order
     * its write() puts them.
     */
    private static final MessageType SET_DISGUISE = NET.registerS2C("set-disguise", SetDisguiseMessage::new);
    private static final MessageType MEAT_MIST = NET.registerS2C("meat-mist", MeatMistMessage::new);
    private static final MessageType MIST_SEAL = NET.registerS2C("mist-seal", MistSealMessage::new);

    /** Idempotent — force-loads the enclosing class so the MessageType field
     *  initializers run their registration. */
    public static void register() {
        // Class loading is enough; the static fields above already ran once.
    }

    /** Sync a player's "looks-like" disguise to all clients in the level. */
    public static void broadcastDisguise(class_3218 level, UUID playerUuid, DisguiseType type) {
        // The wire carries the enum ordinal, with -1 for "no disguise"; on the client byOrdinal
        // turns -1 into null, which removes the entry.
        new SetDisguiseMessage(playerUuid, type == null ? -1 : type.ordinal()).sendToLevel(level);
    }

    /** Sync a player's meat-mist gauge to the player themselves (the HUD is
     *  player-only, no broadcast needed). */
    public static void syncMeatMist(class_3222 player, float mist) {
        // Only this player receives it; other clients never learn the gauge value.
        new MeatMistMessage(mist).sendTo(player);
    }

    /** Tell clients in the level to start the seal visual for a player (or stop,
     *  if ticks &le; 0). */
    public static void broadcastMistSeal(class_3218 level, UUID playerUuid, int ticks) {
        // Passing 0 or a negative tick count makes receiving clients clear the seal rather than
        // start one.
        new MistSealMessage(playerUuid, ticks).sendToLevel(level);
    }

    /** Resend each player's own disguise state to that player. */
    public static void syncAllDisguises(MinecraftServer server) {
        // Each player gets only their own state here, unlike broadcastDisguise, which reaches the
        // whole level.
        for (class_3222 player : server.method_3760().method_14571()) {
            // Skips players whose level reports client-side, as every other guard in this package
            // does.
            if (player.method_37908().method_8608()) continue;
            DisguiseType type = DisguiseSystem.getSelfDisguise(player);
            new SetDisguiseMessage(player.method_5667(), type == null ? -1 : type.ordinal()).sendTo(player);
        }
    }

    // ---------------- message: disguise state ----------------

    private static class SetDisguiseMessage extends BaseS2CMessage {
        private final UUID playerUuid;
        private final int typeOrdinal;

        SetDisguiseMessage(class_2540 buf) {
            // UUID first, then the int, matching write(); swapping either side corrupts both
            // fields.
            this(buf.method_10790(), buf.readInt());
        }

        SetDisguiseMessage(UUID playerUuid, int typeOrdinal) {
            this.playerUuid = playerUuid;
            this.typeOrdinal = typeOrdinal;
        }

        @Override
        public MessageType getType() {
            return SET_DISGUISE;
        }

        @Override
        public void write(class_2540 buf) {
            buf.method_10797(playerUuid);
            buf.writeInt(typeOrdinal);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            // Queued so the client registry is changed on the game thread rather than the network
            // thread.
            context.queue(() -> {
                // An out-of-range ordinal from a mismatched enum also yields null, so it degrades
                // to a removal instead of failing.
                DisguiseType type = DisguiseType.byOrdinal(typeOrdinal);
                if (type == null) {
                    FrostTravelerClientSync.removeDisguise(playerUuid);
                } else {
                    FrostTravelerClientSync.setDisguise(playerUuid, type);
                }
            });
        }
    }

    // ---------------- message: local-player meat mist ----------------

    private static class MeatMistMessage extends BaseS2CMessage {
        private final float mist;

        MeatMistMessage(class_2540 buf) {
            this(buf.readFloat());
        }

        MeatMistMessage(float mist) {
            this.mist = mist;
        }

        @Override
        public MessageType getType() {
            return MEAT_MIST;
        }

        @Override
        public void write(class_2540 buf) {
            buf.writeFloat(mist);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> FrostTravelerClientSync.setLocalMist(mist));
        }
    }

    // ---------------- message: seal visual state ----------------

    private static class MistSealMessage extends BaseS2CMessage {
        private final UUID playerUuid;
        /** Positive = start/extend, ≤0 = stop. */
        private final int ticks;

        MistSealMessage(class_2540 buf) {
            // Same order as write(): UUID, then the tick count.
            this(buf.method_10790(), buf.readInt());
        }

        MistSealMessage(UUID playerUuid, int ticks) {
            this.playerUuid = playerUuid;
            this.ticks = ticks;
        }

        @Override
        public MessageType getType() {
            return MIST_SEAL;
        }

        @Override
        public void write(class_2540 buf) {
            buf.method_10797(playerUuid);
            buf.writeInt(ticks);
        }

        @Override
        public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> {
                // Zero counts as stop, same as negative.
                if (ticks > 0) {
                    FrostTravelerClientSync.startSeal(playerUuid, ticks);
                } else {
                    FrostTravelerClientSync.clearSeal(playerUuid);
                }
            });
        }
    }
}
