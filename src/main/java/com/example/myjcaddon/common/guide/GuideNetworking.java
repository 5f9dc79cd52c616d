/*
 * Defines the four packets passed between server and client for guide progress and prank playback,
 * all on one SimpleNetworkManager channel named "myjcaddon". The server builds a GuideSyncMessage
 * from a GuideManager.PlayerProgress and sends it to one player. That player's client turns it
 * into a GuideClientData record and hands it to GuideClientState. PlayPrankMessage carries two
 * ints to PrankVideoRenderer. In the other direction, BuySkinMessage and RequestGuideMessage are
 * handled on the server, which passes the sender to GuideManager only when it is a class_3222, and
 * each message's buffer constructor must read fields in exactly the order its write method writes
 * them.
 */
package com.example.myjcaddon.common.guide;

import com.example.myjcaddon.client.GuideClientState;
import com.example.myjcaddon.client.PrankVideoRenderer;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseC2SMessage;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

import net.minecraft.class_1657;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public final class GuideNetworking {
    private GuideNetworking() {}

    /**
     * Every MessageType below is registered on this one manager, so all four share the "myjcaddon"
     * channel. The static initializers run in declaration order when the class first loads.
     */
    private static final SimpleNetworkManager NET = SimpleNetworkManager.create("myjcaddon");

    private static final MessageType GUIDE_DATA  = NET.registerS2C("guide-data", GuideSyncMessage::new);
    private static final MessageType PLAY_PRANK  = NET.registerS2C("play-prank", PlayPrankMessage::new);
    private static final MessageType BUY_SKIN    = NET.registerC2S("buy-skin",   BuySkinMessage::new);
    private static final MessageType REQUEST_GUIDE = NET.registerC2S("request-guide", RequestGuideMessage::new);

    /**
     * Calling this only forces the class to initialize, which runs the four register calls above,
     * so it needs to run during setup before any of these messages is sent or received.
     */
    public static void register() {}

    /**
     * Sends nothing when GuideManager.guideData returns an empty Optional for this player.
     */
    public static void syncProgress(class_3222 player) {
        GuideManager.guideData(player).ifPresent(d ->
                new GuideSyncMessage(player, d).sendTo(player));
    }

    public static void sendPrank(class_3222 player, int video, int totalTicks) {
        new PlayPrankMessage(video, totalTicks).sendTo(player);
    }


    // client
    public record GuideClientData(
            int level, int xp, int xpNeed, int credits,
            int dailyOnlineSec, int dailyOnlineGoal,
            int dailyKill, int dailyKillGoal,
            boolean dailyOnlineDone, boolean dailyKillDone) {}

    public static class GuideSyncMessage extends BaseS2CMessage {
        private final int level, xp, xpNeed, credits;
        private final int dailyOnlineSec, dailyOnlineGoal;
        private final int dailyKill, dailyKillGoal;
        private final boolean dailyOnlineDone, dailyKillDone;

        /**
         * Reads eight ints and then two booleans; the order must match write exactly, or every
         * later field is read from the wrong bytes.
         */
        GuideSyncMessage(class_2540 buf) {
            level = buf.readInt(); xp = buf.readInt(); xpNeed = buf.readInt(); credits = buf.readInt();
            dailyOnlineSec = buf.readInt(); dailyOnlineGoal = buf.readInt();
            dailyKill = buf.readInt(); dailyKillGoal = buf.readInt();
            dailyOnlineDone = buf.readBoolean(); dailyKillDone = buf.readBoolean();
        }

        GuideSyncMessage(class_3222 player, GuideManager.PlayerProgress d) {
            // xpNeed is not taken from the progress object but looked up in the current config for
            // the player's level at the moment of sending.
            this.level = d.level; this.xp = d.xp; this.xpNeed = GuideConfig.get().xpNeeded(d.level); this.credits = d.credits;
            // Converts ticks to whole seconds by integer division at 20 ticks per second, so 1250
            // ticks gives 62 and the remainder is dropped; the long result is then narrowed to
            // int.
            this.dailyOnlineSec = (int) (d.onlineTicks / 20L);
            this.dailyOnlineGoal = GuideConfig.get().dailyOnlineGoalSec;
            this.dailyKill = d.dailyKillCount; this.dailyKillGoal = GuideConfig.get().dailyKillGoal;
            this.dailyOnlineDone = d.dailyOnlineDone; this.dailyKillDone = d.dailyKillDone;
        }

        @Override public MessageType getType() { return GUIDE_DATA; }

        @Override public void write(class_2540 buf) {
            buf.writeInt(level).writeInt(xp).writeInt(xpNeed).writeInt(credits);
            buf.writeInt(dailyOnlineSec).writeInt(dailyOnlineGoal);
            buf.writeInt(dailyKill).writeInt(dailyKillGoal);
            buf.writeBoolean(dailyOnlineDone).writeBoolean(dailyKillDone);
        }

        /**
         * The record is built and stored inside context.queue, so the client state changes on the
         * game thread rather than on the network thread.
         */
        @Override public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> {
                GuideClientData d = new GuideClientData(level, xp, xpNeed, credits,
                        dailyOnlineSec, dailyOnlineGoal, dailyKill, dailyKillGoal,
                        dailyOnlineDone, dailyKillDone);
                GuideClientState.set(d);
            });
        }
    }


    public static class PlayPrankMessage extends BaseS2CMessage {
        private final int video, totalTicks;

        PlayPrankMessage(class_2540 buf) {
            // Java evaluates arguments left to right, so video is read before totalTicks, matching
            // the order used in write.
            this(buf.readInt(), buf.readInt());
        }

        PlayPrankMessage(int video, int totalTicks) {
            this.video = video; this.totalTicks = totalTicks;
        }

        @Override public MessageType getType() { return PLAY_PRANK; }

        @Override public void write(class_2540 buf) { buf.writeInt(video).writeInt(totalTicks); }

        @Override public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> PrankVideoRenderer.play(video, totalTicks));
        }
    }


    public static class BuySkinMessage extends BaseC2SMessage {
        private final String standId;
        private final int skin;

        BuySkinMessage(class_2540 buf) {
            // Reads the string first and then the int, mirroring write below.
            this(buf.method_10800(32767), buf.readInt());
        }

        public BuySkinMessage(String standId, int skin) {
            this.standId = standId; this.skin = skin;
        }

        @Override public MessageType getType() { return BUY_SKIN; }

        @Override public void write(class_2540 buf) { buf.method_10814(standId).writeInt(skin); }

        @Override public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> {
                class_1657 player = context.getPlayer();
                // A packet whose sender is not a class_3222 is dropped without any effect.
                if (player instanceof class_3222 sp) {
                    GuideManager.purchaseSkin(sp, standId, skin);
                }
            });
        }
    }


    public static class RequestGuideMessage extends BaseC2SMessage {
        /**
         * The payload is empty; this constructor exists so that RequestGuideMessage::new fits the
         * buffer-taking decoder that registerC2S expects.
         */
        RequestGuideMessage(class_2540 buf) {}
        public RequestGuideMessage() {}

        @Override public MessageType getType() { return REQUEST_GUIDE; }

        @Override public void write(class_2540 buf) {}

        @Override public void handle(NetworkManager.PacketContext context) {
            context.queue(() -> {
                class_1657 player = context.getPlayer();
                // Answers through GuideManager.syncProgress, and does nothing for a sender that is
                // not a class_3222.
                if (player instanceof class_3222 sp) GuideManager.syncProgress(sp);
            });
        }
    }
}
