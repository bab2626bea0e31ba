// Stand-in for Minecraft's ResourceManager: lists the files under a folder of every classpath root, folder or jar.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.*;

public final class ResourceManager {
	/**
	 * Scans the classpath rather than loaded packs as the real manager does; keys sort by path and
	 * a later root replaces an equal key.
	 */
	public static Map<String, URL> listResources(String folder) {
		Map<String, URL> out = new TreeMap<>();
		try {
			for (URL root : Collections.list(Thread.currentThread().getContextClassLoader().getResources(folder))) {
				if (root.openConnection() instanceof JarURLConnection connection) {
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						for (JarEntry entry : Collections.list(jar.entries())) {
							if (!entry.isDirectory() && entry.getName().startsWith(folder + "/")) {
								out.put(entry.getName(), new URL("jar:" + connection.getJarFileURL() + "!/" + entry.getName()));
							}
						}
					}
				} else {
					Path base = Path.of(root.toURI());
					try (Stream<Path> files = Files.walk(base)) {
						for (Path file : files.filter(Files::isRegularFile).toList()) {
							out.put(folder + "/" + base.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/"), file.toUri().toURL());
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}
}
