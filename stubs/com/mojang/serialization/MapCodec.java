// Stand-in for DataFixerUpper's MapCodec: reads and writes fields of a Gson JSON object.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;

public interface MapCodec<A> {
	A decode(JsonObject object);

	void encode(A value, JsonObject object);

	static <A> MapCodec<A> of(Function<JsonObject, A> decoder, BiConsumer<A, JsonObject> encoder) {
		return new MapCodec<>() {
			public A decode(JsonObject object) { return decoder.apply(object); }
			public void encode(A value, JsonObject object) { encoder.accept(value, object); }
		};
	}

	default Codec<A> codec() {
		// Input that is not an object throws from Gson here; real codecs return an error result.
		return Codec.of(json -> decode(json.getAsJsonObject()), value -> {
			JsonObject object = new JsonObject();
			encode(value, object);
			return object;
		});
	}

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}
}
