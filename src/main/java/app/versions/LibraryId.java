package app.versions;

/**
 * Base type for a library id.
 */
public abstract class LibraryId {}
