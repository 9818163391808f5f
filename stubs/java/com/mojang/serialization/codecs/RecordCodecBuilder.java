// Stands in for DataFixerUpper's RecordCodecBuilder: decodes fields and builds a record from them.
package com.mojang.serialization.codecs;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field();
    }

    public static final class Instance<O> {
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            // Decoding stops at the first failing field; DataFixerUpper decodes all fields and
            // joins their errors.
            return new RecordCodecBuilder<>(object -> a.field().decode(object).flatMap(first -> b.field().decode(object)
                    .flatMap(second -> c.field().decode(object).flatMap(third -> DataResult.success(constructor.apply(first, second, third))))));
        }
    }
}
