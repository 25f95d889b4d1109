// Stand-in for DataFixerUpper: a record codec, kept as a map of fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final String name;
    private final Codec<F> codec;
    private final Function<O, F> getter;
    public RecordCodecBuilder(String name, Codec<F> codec, Function<O, F> getter) { this.name = name; this.codec = codec; this.getter = getter; }
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
    private Object encodeField(O value) { return codec.encode(getter.apply(value)); }
    /**
     * A missing field reaches the codec as null here; DataFixerUpper reports a decode error
     * instead.
     */
    private F decodeField(Object data) { return codec.decode(((Map<?, ?>) data).get(name)); }
    public static final class Instance<O> {
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) { return new P2<>(first, second); }
    }
    public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<T1, T2, O> function) {
            return Codec.of(value -> Map.of(first.name, first.encodeField(value), second.name, second.encodeField(value)),
                    data -> function.apply(first.decodeField(data), second.decodeField(data)));
        }
    }
}
