// Stand-in for DataFixerUpper's Either: one of two values.
package com.mojang.datafixers.util;

import java.util.function.*;

/**
 * There is no right factory, unlike the real Either, so only lefts can be made.
 */
public final class Either<L, R> {
	private final L left;
	private final R right;

	private Either(L left, R right) {
		this.left = left;
		this.right = right;
	}

	public static <L, R> Either<L, R> left(L value) {
		return new Either<>(value, null);
	}

	public <T> T map(Function<? super L, ? extends T> onLeft, Function<? super R, ? extends T> onRight) {
		return left != null ? onLeft.apply(left) : onRight.apply(right);
	}
}
