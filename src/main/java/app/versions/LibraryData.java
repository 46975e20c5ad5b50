package app.versions;

/**
 * Marker interface for library data.
 *
 */
public interface LibraryData {}
