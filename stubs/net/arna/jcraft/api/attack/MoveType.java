// Stand-in for JCraft's MoveType, plain: a move kind with the codec its values are written with.
package net.arna.jcraft.api.attack;

import com.mojang.serialization.Codec;

public interface MoveType<M> {
    Codec<M> getCodec();
}
