// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons.extension;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Stream;

/**
 * Finds extensions that the jar files of one folder register in META-INF/services. Classes the
 * jars refer to are loaded from the jars or from the class path; registrations on the class path
 * itself are not read.
 */
public final class ServiceLoaderExtensionProvider implements IExtensionProvider {

    private final ClassLoader loader;

    public ServiceLoaderExtensionProvider(final Path folder) throws IOException {
        final List<URL> jars = new ArrayList<>();
        try (Stream<Path> files = Files.list(folder)) {
            for (final Path file : (Iterable<Path>) files::iterator) {
                if (file.getFileName().toString().endsWith(".jar")) {
                    jars.add(file.toUri().toURL());
                }
            }
        }
        final ClassLoader classesOnly = new ClassLoader(ServiceLoaderExtensionProvider.class.getClassLoader()) {
            @Override
            public Enumeration<URL> getResources(final String name) {
                return Collections.emptyEnumeration();
            }
        };
        loader = new URLClassLoader(jars.toArray(new URL[0]), classesOnly);
    }

    @Override
    public <T extends IExtension> List<T> getExtensions(final Class<T> type) {
        final List<T> extensions = new ArrayList<>();
        ServiceLoader.load(type, loader).forEach(extensions::add);
        return extensions;
    }
}
