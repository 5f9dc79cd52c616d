// Stand-in for Architectury's MessageType, plain: a registered channel id and its direction.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;
import net.minecraft.class_2960;

public final class MessageType {
    private final class_2960 id;
    private final NetworkManager.Side side;

    MessageType(class_2960 id, NetworkManager.Side side) {
        this.id = id;
        this.side = side;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public String toString() {
        return id + ":" + side;
    }
}
