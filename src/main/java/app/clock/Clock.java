package app.clock;

/**
 * Abstraction over the system clock.
 *
 */
public class Clock {
    public static Clock instance;

    /**
     * Returns wall-clock milliseconds since the Unix epoch, which can jump if the system time
     * changes.
     */
    public long now() {
        return System.currentTimeMillis();
    }
}
