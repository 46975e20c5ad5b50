package com.norrofen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.Supplier;

/** Videos made by Debian's ffmpeg for the tests, and a wait for the split's background work. */
public class TestVideos {
    /** A test pattern of the given length with a key frame each second. */
    public static File make(File file, int seconds) throws Exception {
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-f", "lavfi",
                "-i", "testsrc=duration=" + seconds + ":size=64x48:rate=5", "-c:v", "mpeg4", "-g", "5",
                file.getAbsolutePath()).inheritIO().start();
        if (ffmpeg.waitFor() != 0) {
            throw new AssertionError("ffmpeg could not make " + file);
        }
        return file;
    }

    /** Runs the main looper until the result is there, for at most a minute. */
    public static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
