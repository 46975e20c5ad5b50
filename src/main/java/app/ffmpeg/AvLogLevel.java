/*
 * Maps the FFmpeg-style numeric log levels to named constants, each holding its int in level, and
 * turns a raw int back into a constant through fromLevel.
 */
package app.ffmpeg;

public enum AvLogLevel {

    AV_LOG_QUIET(-8),
    AV_LOG_PANIC(0),
    AV_LOG_FATAL(8),
    AV_LOG_ERROR(16),
    AV_LOG_WARNING(24),
    AV_LOG_INFO(32),
    AV_LOG_VERBOSE(40),
    AV_LOG_DEBUG(48),
    AV_LOG_TRACE(56);

    /**
     * Public and not final, so other code can change a constant's number, and fromLevel compares
     * against whatever value is there.
     */
    public int level;

    public static AvLogLevel fromLevel(int level) {
        if (level == AV_LOG_QUIET.level) {
            return AV_LOG_QUIET;

        } else if (level == AV_LOG_PANIC.level) {
            return AV_LOG_PANIC;

        } else if (level == AV_LOG_FATAL.level) {
            return AV_LOG_FATAL;

        } else if (level == AV_LOG_ERROR.level) {
            return AV_LOG_ERROR;

        } else if (level == AV_LOG_WARNING.level) {
            return AV_LOG_WARNING;

        } else if (level == AV_LOG_INFO.level) {
            return AV_LOG_INFO;

        } else if (level == AV_LOG_VERBOSE.level) {
            return AV_LOG_VERBOSE;

        } else if (level == AV_LOG_DEBUG.level) {
            return AV_LOG_DEBUG;

        } else {
            return AV_LOG_TRACE;
        }
    }

    AvLogLevel(int level) {
        this.level = level;
    }
}
