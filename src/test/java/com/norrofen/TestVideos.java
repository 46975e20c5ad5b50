package com.norrofen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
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

    /** FileProvider keeps each authority's roots for the process, while each test has its own storage. */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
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
