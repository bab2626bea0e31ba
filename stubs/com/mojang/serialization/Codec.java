// Stand-in for DataFixerUpper's Codec: decodes and encodes Gson JSON.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;

public interface Codec<A> {
	A decode(JsonElement json);

	JsonElement encode(A value);

	Codec<Integer> INT = of(JsonElement::getAsInt, JsonPrimitive::new);
	Codec<Boolean> BOOL = of(JsonElement::getAsBoolean, JsonPrimitive::new);
	Codec<String> STRING = of(JsonElement::getAsString, JsonPrimitive::new);

	static <A> Codec<A> of(Function<JsonElement, A> decoder, Function<A, JsonElement> encoder) {
		return new Codec<>() {
			public A decode(JsonElement json) { return decoder.apply(json); }
			public JsonElement encode(A value) { return encoder.apply(value); }
		};
	}

	static <A> Codec<List<A>> list(Codec<A> codec) {
		return of(json -> {
			List<A> out = new ArrayList<>();
			json.getAsJsonArray().forEach(element -> out.add(codec.decode(element)));
			return out;
		}, list -> {
			JsonArray array = new JsonArray();
			list.forEach(value -> array.add(codec.encode(value)));
			return array;
		});
	}

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(json -> to.apply(decode(json)), value -> encode(from.apply(value)));
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of(object -> {
			// A missing key throws here, whereas real field codecs report it as an error result.
			if (!object.has(name)) throw new IllegalArgumentException("No key " + name + " in " + object);
			return decode(object.get(name));
		}, (value, object) -> object.add(name, encode(value)));
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return MapCodec.of(object -> object.has(name) ? Optional.of(decode(object.get(name))) : Optional.empty(),
			(value, object) -> value.ifPresent(present -> object.add(name, encode(present))));
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		MapCodec<Optional<A>> optional = optionalFieldOf(name);
		// The value is written even when it equals the default; the real codec leaves a default
		// value out.
		return MapCodec.of(object -> optional.decode(object).orElse(defaultValue), (value, object) -> optional.encode(Optional.of(value), object));
	}

	@SuppressWarnings("unchecked")
	default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
		return of(json -> codec.apply(fieldOf("type").decode(json.getAsJsonObject())).decode(json.getAsJsonObject()), value -> {
			JsonObject object = new JsonObject();
			A key = type.apply(value);
			object.add("type", encode(key));
			((MapCodec<E>) codec.apply(key)).encode(value, object);
			return object;
		});
	}
}
