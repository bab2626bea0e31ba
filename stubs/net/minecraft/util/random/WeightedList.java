// Stand-in for Minecraft's WeightedList.
package net.minecraft.util.random;

import com.mojang.serialization.*;
import com.mojang.serialization.codecs.*;
import java.util.*;

import net.minecraft.util.*;

public class WeightedList<E> {
	private final List<Weighted<E>> items;

	public WeightedList(List<Weighted<E>> items) {
		this.items = items;
	}

	@SafeVarargs
	public static <E> WeightedList<E> of(E... values) {
		return new WeightedList<>(Arrays.stream(values).map(value -> new Weighted<>(value, 1)).toList());
	}

	public static <E> Codec<WeightedList<E>> codec(Codec<E> elementCodec) {
		return codec(elementCodec.fieldOf("data"));
	}

	public static <E> Codec<WeightedList<E>> codec(MapCodec<E> elementCodec) {
		// Weights decode as any int here, where the real codec rejects negatives.
		Codec<Weighted<E>> weighted = RecordCodecBuilder.create(builder -> builder.group(
			elementCodec.forGetter(Weighted::value),
			Codec.INT.fieldOf("weight").forGetter(Weighted::weight)
		).apply(builder, Weighted::new));
		return Codec.list(weighted).xmap(WeightedList::new, WeightedList::unwrap);
	}

	public List<Weighted<E>> unwrap() {
		return items;
	}

	public E getRandomOrThrow(RandomSource random) {
		int total = items.stream().mapToInt(Weighted::weight).sum();
		if (total <= 0) throw new IllegalStateException("Weighted list has no positive weight");
		int roll = random.nextInt(total);
		for (Weighted<E> item : items) {
			roll -= item.weight();
			if (roll < 0) return item.value();
		}
		throw new IllegalStateException();
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
