// Stand-in for Minecraft's ProblemReporter; the stand-in's readers report no problems.
package net.minecraft.util;

import org.slf4j.*;

public interface ProblemReporter {
	ProblemReporter DISCARDING = new ProblemReporter() {};

	interface PathElement {
		String get();
	}

	class ScopedCollector implements ProblemReporter, AutoCloseable {
		public ScopedCollector(PathElement path, Logger logger) {
		}

		@Override
		public void close() {
		}
	}
}
