package app.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Singleton that holds Library information as {@link LibraryId} object instances.
 * <p>
 * The single instance is created lazily.
 *
 */
public class LibraryRegistry {

    public static volatile LibraryRegistry instance;

    public final Set<LibraryId> libraries = new HashSet<>();

    /**
     * Double-checked locking. The volatile field lets the unlocked first read see a fully built
     * instance. The second check under the lock stops two threads from each creating one.
     */
    public static LibraryRegistry getInstance() {
        LibraryRegistry inst = instance;
        if (inst == null) {
            synchronized (LibraryRegistry.class) {
                inst = instance;
                if (inst == null) {
                    instance = inst = new LibraryRegistry();
                }
            }
        }
        return inst;
    }

    /**
     * Gets the library set stored in the registry.
     *
     * @return the set of registered library IDs (including the related version).
     */
    public Set<LibraryId> getLibraries() {
        // Returns a read-only view backed by the live set, so later additions show through it.
        synchronized (this.libraries) {
            return Collections.unmodifiableSet(this.libraries);
        }
    }
}
