// Stand-in for Architectury's BaseC2SMessage, plain: a client-to-server message.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;

public abstract class BaseC2SMessage extends Message {
    public final void sendToServer() {
        NetworkManager.sendToServer(getType().getId(), encode());
    }
}
