/*
 * Value type pairing a library name with a version string, both required non-null by the
 * constructor. equals, hashCode and toString all derive from those two fields, so equal pairs
 * count as one element in sets of LibraryId.
 */
package app.versions;

/**
 * A library name together with its version.
 *
 */
public final class LibraryVersion extends LibraryId {
    public final String libraryName;
    public final String version;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryId) {
            LibraryVersion that = (LibraryVersion) o;
            return libraryName.equals(that.libraryName) && version.equals(that.version);
        }
        return false;
    }

    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public int hashCode() {
        // Mixes the name hash and the version hash, so two instances with equal fields always get
        // the same hash, as equals requires.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
