/*
 * Joins a set of LibraryId values into one string of name/version pairs and keeps it beside a
 * LibraryRegistry reference. create takes the set from a component container and the registry
 * singleton, and the constructor calls join once, so the string is fixed at construction.
 */
package app.versions;

import com.google.firebase.components.ComponentContainer;

import java.util.Iterator;
import java.util.Set;

/**
 * Holds the given libraries as a space-separated list of name/version pairs.
 *
 */
public class LibraryDataImpl implements LibraryData {
    public final String libraryString;
    public final LibraryRegistry registry;

    public static String join(Set<LibraryId> libraries) {
        StringBuilder result = new StringBuilder();
        Iterator<LibraryId> it = libraries.iterator();
        while (it.hasNext()) {
            // Each element is cast to LibraryVersion, so the set must hold only that subtype. For
            // example {a 1.0, b 2.0} gives "a/1.0 b/2.0" in the set's iteration order.
            LibraryVersion library = (LibraryVersion) it.next();
            result.append(library.libraryName);
            result.append('/');
            result.append(library.version);
            if (it.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }

    public LibraryDataImpl(Set<LibraryId> libraries, LibraryRegistry registry) {
        libraryString = join(libraries);
        this.registry = registry;
    }

    public static LibraryData create(ComponentContainer container) {
        return new LibraryDataImpl(
                container.setOf(LibraryId.class),
                LibraryRegistry.getInstance());
    }
}
