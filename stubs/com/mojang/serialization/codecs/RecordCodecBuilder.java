// Stand-in for DataFixerUpper's RecordCodecBuilder: groups field codecs into a record codec.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> codec;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
		this.codec = codec;
		this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, MapCodec<O>> builder) {
		return builder.apply(new Instance<>()).codec();
	}

	public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	private static <O> MapCodec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
		// A field that fails to decode throws at once, whereas the real builder collects the
		// failure into an error result.
		return MapCodec.of(object -> constructor.apply(fields.stream().map(field -> field.codec.decode(object)).toArray()),
			(value, object) -> fields.forEach(field -> field.encodeField(value, object)));
	}

	private void encodeField(O value, com.google.gson.JsonObject object) {
		codec.encode(getter.apply(value), object);
	}

	public interface Function3<A, B, C, R> { R apply(A a, B b, C c); }

	public interface Function6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }

	/**
	 * Only groups of one, two, three or six fields exist here; the real Instance takes any count
	 * from one to sixteen.
	 */
	public static final class Instance<O> {
		public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }
		public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
		public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
		public <A, B, C, D, E, G> P6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
																 RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
			return new P6<>(a, b, c, d, e, g);
		}
	}

	public record P1<O, A>(RecordCodecBuilder<O, A> a) {
		public MapCodec<O> apply(Instance<O> instance, Function<A, O> f) {
			return build(List.of(a), v -> f.apply((A) v[0]));
		}
	}

	public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
		public MapCodec<O> apply(Instance<O> instance, BiFunction<A, B, O> f) {
			return build(List.of(a, b), v -> f.apply((A) v[0], (B) v[1]));
		}
	}

	public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
		public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> f) {
			return build(List.of(a, b, c), v -> f.apply((A) v[0], (B) v[1], (C) v[2]));
		}
	}

	public record P6<O, A, B, C, D, E, G>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
										  RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
		public MapCodec<O> apply(Instance<O> instance, Function6<A, B, C, D, E, G, O> f) {
			return build(List.of(a, b, c, d, e, g), v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5]));
		}
	}
}
