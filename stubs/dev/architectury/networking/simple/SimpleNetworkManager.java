// Stand-in for Architectury's SimpleNetworkManager, plain: registers message types as NetworkManager channels
// (namespace:name) whose receiver decodes the bytes and lets the message handle itself.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;
import net.minecraft.class_2960;

public final class SimpleNetworkManager {
    private final String namespace;

    private SimpleNetworkManager(String namespace) {
        this.namespace = namespace;
    }

    public static SimpleNetworkManager create(String namespace) {
        return new SimpleNetworkManager(namespace);
    }

    public MessageType registerS2C(String name, MessageDecoder<BaseS2CMessage> decoder) {
        return register(name, NetworkManager.Side.S2C, decoder);
    }

    public MessageType registerC2S(String name, MessageDecoder<BaseC2SMessage> decoder) {
        return register(name, NetworkManager.Side.C2S, decoder);
    }

    private MessageType register(String name, NetworkManager.Side side, MessageDecoder<? extends Message> decoder) {
        MessageType type = new MessageType(new class_2960(namespace, name), side);
        // S2C receivers are registered here on every side, whereas Architectury registers them
        // only when running on the client.
        NetworkManager.registerReceiver(side, type.getId(), (buf, context) -> decoder.decode(buf).handle(context));
        return type;
    }
}
