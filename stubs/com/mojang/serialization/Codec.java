// Stand-in for DataFixerUpper's Codec (com.mojang.serialization.Codec), plain: encodes to and decodes from gson JsonElements.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    /** Encodes the value to JSON. */
    JsonElement encodeJson(A value);
    /** Decodes a value from JSON; throws IllegalArgumentException (JsonParseException) when the JSON does not fit. */
    A decodeJson(JsonElement json);

    /** encodeStart: only JsonOps is supported. */
    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        if (ops != JsonOps.INSTANCE) throw new UnsupportedOperationException("only JsonOps");
        try { return DataResult.success((T) encodeJson(value)); } catch (RuntimeException e) { return DataResult.error(e::getMessage); }
    }

    static <A> Codec<A> of(Function<? super A, ? extends JsonElement> encoder, Function<JsonElement, ? extends A> decoder) {
        return new Codec<>() {
            @Override public JsonElement encodeJson(A value) { return encoder.apply(value); }
            @Override public A decodeJson(JsonElement json) {
                try { return decoder.apply(json); }
                catch (IllegalStateException | UnsupportedOperationException | ClassCastException | NumberFormatException e) { throw new JsonParseException("Not a valid value: " + json, e); }
            }
        };
    }

    Codec<Integer> INT = of(JsonPrimitive::new, j -> j.getAsJsonPrimitive().getAsNumber().intValue());
    Codec<Float> FLOAT = of(JsonPrimitive::new, j -> j.getAsJsonPrimitive().getAsNumber().floatValue());

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, o) -> o.add(name, encodeJson(value)), o -> {
            if (!o.has(name)) throw new JsonParseException("No key " + name + " in " + o);
            return decodeJson(o.get(name));
        });
    }
}
