/*
 * Holds a media item's width, frame rate, aspect ratio, duration, channel count, and start and end
 * times, all starting at zero, and lets one set fill in another through mergeFrom.
 */
package app.ffmpeg;

public class MediaSettings {
    public int width = 0;
    public float frameRate = 0.0f;
    public float aspectRatio = 0.0f;
    public long duration = 0;
    public int channels = 0;
    public double startTime = 0.0;
    public double endTime = 0.0;

    public MediaSettings() { }

    public MediaSettings(
            int width,
            float frameRate,
            float aspectRatio,
            long duration,
            int channels,
            double startTime,
            double endTime) {

        this.width = width;
        this.frameRate = frameRate;
        this.aspectRatio = aspectRatio;
        this.duration = duration;
        this.channels = channels;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Copies only incoming fields that are above zero, so zero or negative means unset and keeps
     * this object's value; merging width 0 and frameRate 30 into width 640 and frameRate 25 gives
     * 640 and 30. A null argument changes nothing.
     */
    public void mergeFrom(MediaSettings mediaSettings) {
        if (mediaSettings == null) {
            return;
        }

        if (mediaSettings.width > 0) {
            this.width = mediaSettings.width;
        }

        if (mediaSettings.frameRate > 0) {
            this.frameRate = mediaSettings.frameRate;
        }

        if (mediaSettings.aspectRatio > 0) {
            this.aspectRatio = mediaSettings.aspectRatio;
        }

        if (mediaSettings.duration > 0) {
            this.duration = mediaSettings.duration;
        }

        if (mediaSettings.channels > 0) {
            this.channels = mediaSettings.channels;
        }

        // A start time of exactly 0 never overwrites an earlier nonzero start, because zero counts
        // as unset.
        if (mediaSettings.startTime > 0) {
            this.startTime = mediaSettings.startTime;
        }

        if (mediaSettings.endTime > 0) {
            this.endTime = mediaSettings.endTime;
        }
    }
}
