package app.versions;

/**
 * Accepts an instance of some Java type T and returns a formatted String for it.
 *
 * @param <T> type of the formatted value
 */
public interface Formatter<T> {

    /**
     * Returns a formatted String for the given value.
     */
    String format(T value);
}
