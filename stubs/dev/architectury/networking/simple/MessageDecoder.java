// Stand-in for Architectury's MessageDecoder, plain: reads a message back from its buffer.
package dev.architectury.networking.simple;

import net.minecraft.class_2540;

@FunctionalInterface
public interface MessageDecoder<T extends Message> {
    T decode(class_2540 buf);
}
