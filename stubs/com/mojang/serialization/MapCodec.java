// Stand-in for DataFixerUpper's MapCodec (com.mojang.serialization.MapCodec), plain: reads and writes entries of a JSON object.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.*;

public abstract class MapCodec<A> {
    /** Writes the value's entries into the object. */
    public abstract void encode(A value, JsonObject into);
    /** Reads the value from the object's entries. */
    public abstract A decode(JsonObject from);

    public static <A> MapCodec<A> of(BiConsumer<? super A, JsonObject> encoder, Function<JsonObject, ? extends A> decoder) {
        return new MapCodec<>() {
            @Override public void encode(A value, JsonObject into) { encoder.accept(value, into); }
            @Override public A decode(JsonObject from) { return decoder.apply(from); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    /** The codec of a JSON object holding these entries. */
    public Codec<A> codec() {
        return Codec.of(v -> { JsonObject o = new JsonObject(); encode(v, o); return o; }, j -> decode(j.getAsJsonObject()));
    }
}
