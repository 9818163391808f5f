// Stands in for DataFixerUpper's Codec: decodes a value from Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

import java.util.function.Function;

public interface Codec<A> {
    Codec<Long> LONG = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
            ? DataResult.success(json.getAsLong()) : DataResult.error(() -> "Not a number: " + json);

    DataResult<A> parse(JsonElement json);

    /**
     * Checks decoded values only; DataFixerUpper's validate checks encoded values too.
     */
    default Codec<A> validate(Function<A, DataResult<A>> check) { return json -> parse(json).flatMap(check); }

    default MapCodec<A> fieldOf(String name) {
        return object -> object.has(name) ? parse(object.get(name)) : DataResult.error(() -> "No key " + name + " in " + object);
    }
}
