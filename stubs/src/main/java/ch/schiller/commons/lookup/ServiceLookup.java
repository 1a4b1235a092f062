// Stand-in for the host's class of the same name; see README.md.
package ch.schiller.commons.lookup;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

public final class ServiceLookup {

    private ServiceLookup() {
    }

    /**
     * Every implementation registered in META-INF/services on the class path.
     */
    public static <T> List<T> lookupAll(final Class<T> type) {
        final List<T> services = new ArrayList<>();
        ServiceLoader.load(type).forEach(services::add);
        return services;
    }
}
