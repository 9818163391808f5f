// Stands in for DataFixerUpper's DataResult: a decoded value or the message of why it was refused.
package com.mojang.serialization;

import java.util.function.Function;
import java.util.function.Supplier;

public record DataResult<R>(R value, Supplier<String> error) {
    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }
    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> next) { return error == null ? next.apply(value) : error(error); }

    /**
     * DataFixerUpper throws IllegalStateException here; this stub throws IllegalArgumentException.
     */
    public R getOrThrow() {
        if (error != null) {
            throw new IllegalArgumentException(error.get());
        }
        return value;
    }
}
