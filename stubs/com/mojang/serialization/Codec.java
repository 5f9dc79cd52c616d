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

    /** parse: only JsonOps is supported. */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        if (ops != JsonOps.INSTANCE) throw new UnsupportedOperationException("only JsonOps");
        try { return DataResult.success(decodeJson((JsonElement) input)); } catch (RuntimeException e) { return DataResult.error(e::getMessage); }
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

    Codec<Boolean> BOOL = of(JsonPrimitive::new, j -> { if (!j.getAsJsonPrimitive().isBoolean()) throw new IllegalStateException(); return j.getAsBoolean(); });
    Codec<Integer> INT = of(JsonPrimitive::new, j -> j.getAsJsonPrimitive().getAsNumber().intValue());
    Codec<Long> LONG = of(JsonPrimitive::new, j -> j.getAsJsonPrimitive().getAsNumber().longValue());
    Codec<Float> FLOAT = of(JsonPrimitive::new, j -> j.getAsJsonPrimitive().getAsNumber().floatValue());
    Codec<Double> DOUBLE = of(JsonPrimitive::new, j -> j.getAsJsonPrimitive().getAsNumber().doubleValue());
    Codec<String> STRING = of(JsonPrimitive::new, j -> { if (!j.getAsJsonPrimitive().isString()) throw new IllegalStateException(); return j.getAsString(); });

    static <A> Codec<A> unit(A value) { return of(v -> new JsonObject(), j -> value); }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            JsonObject o = new JsonObject();
            map.forEach((k, v) -> o.add(keyCodec.encodeJson(k).getAsString(), valueCodec.encodeJson(v)));
            return o;
        }, j -> {
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) map.put(keyCodec.decodeJson(new JsonPrimitive(e.getKey())), valueCodec.decodeJson(e.getValue()));
            return map;
        });
    }

    default Codec<List<A>> listOf() {
        return of(list -> { JsonArray a = new JsonArray(); list.forEach(v -> a.add(encodeJson(v))); return a; },
            j -> { List<A> list = new ArrayList<>(); j.getAsJsonArray().forEach(e -> list.add(decodeJson(e))); return list; });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encodeJson(from.apply(s)), j -> to.apply(decodeJson(j)));
    }

    /** A codec for E whose JSON object carries its type (encoded by this codec) under typeKey, the rest by the type's codec. */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return of(e -> {
            A t = type.apply(e);
            JsonElement body = ((Codec<E>) codec.apply(t)).encodeJson(e);
            JsonObject o = new JsonObject();
            o.add(typeKey, encodeJson(t));
            if (body.isJsonObject()) body.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), en.getValue()));
            else o.add("value", body);
            return o;
        }, j -> {
            JsonObject o = j.getAsJsonObject();
            if (!o.has(typeKey)) throw new JsonParseException("No key " + typeKey + " in " + o);
            Codec<? extends E> c = codec.apply(decodeJson(o.get(typeKey)));
            JsonObject rest = o.deepCopy();
            rest.remove(typeKey);
            return rest.size() == 1 && rest.has("value") && !rest.get("value").isJsonObject() ? c.decodeJson(rest.get("value")) : c.decodeJson(rest);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, o) -> o.add(name, encodeJson(value)), o -> {
            if (!o.has(name)) throw new JsonParseException("No key " + name + " in " + o);
            return decodeJson(o.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((value, o) -> value.ifPresent(v -> o.add(name, encodeJson(v))),
            o -> o.has(name) && !o.get(name).isJsonNull() ? Optional.of(decodeJson(o.get(name))) : Optional.empty());
    }

    /** The field may be absent (then the default); a value equal to the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), v -> Objects.equals(v, defaultValue) ? Optional.empty() : Optional.of(v));
    }
}
