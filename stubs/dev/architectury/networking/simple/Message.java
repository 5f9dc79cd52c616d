// Stand-in for Architectury's simple-networking Message, plain: a message knows its type, writes itself to a
// buffer and handles itself on the receiving side.
package dev.architectury.networking.simple;

import dev.architectury.networking.NetworkManager;
import net.minecraft.class_2540;

public abstract class Message {
    public abstract MessageType getType();

    public abstract void write(class_2540 buf);

    public abstract void handle(NetworkManager.PacketContext context);

    /** The message as the bytes that go over the wire. */
    protected final class_2540 encode() {
        class_2540 buf = new class_2540();
        write(buf);
        return buf;
    }
}
