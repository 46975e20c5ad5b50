/*
 * Helpers shared by the tests. make writes a real video with the system ffmpeg, and
 * forgetFileProviderRoots empties FileProvider's static root cache by reflection. sharedVideo
 * checks the chooser an activity last started and returns the send intent inside it. await runs
 * the main looper until a result appears. Tests call forgetFileProviderRoots before any activity
 * that uses FileProvider, and call await after actions whose results arrive later.
 */
package com.norrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;

/** Videos made by Debian's ffmpeg for the tests, a check of a shared video, and a wait for the split. */
public class TestVideos {
    /** A test pattern of the given length with a key frame each second. */
    public static File make(File file, int seconds) throws Exception {
        // The lavfi testsrc source makes the pattern with no input file. The 64x48 size at 5 fps
        // keeps the file small. With -g 5 at rate 5 there is a key frame every fifth frame, which
        // is once a second. -y overwrites an existing file, and -nostdin stops ffmpeg from reading
        // the test's input.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-loglevel", "error", "-y", "-f", "lavfi",
                "-i", "testsrc=duration=" + seconds + ":size=64x48:rate=5", "-c:v", "mpeg4", "-g", "5",
                file.getAbsolutePath()).inheritIO().start();
        // A nonzero exit fails the test here. If ffmpeg is not installed at all, start throws an
        // IOException before this line is reached.
        if (ffmpeg.waitFor() != 0) {
            throw new AssertionError("ffmpeg could not make " + file);
        }
        return file;
    }

    /** FileProvider keeps each authority's roots for the process, while each test has its own storage. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field, so it is read with a null target. If the field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The video share that the activity sent through a chooser: ACTION_SEND video/* with a content
     * URI of the app's FileProvider and the read grant.
     */
    public static Intent sharedVideo(Activity activity) {
        // This takes the next started activity, so it has to be called right after the share
        // click. A second call would see whatever was started next.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // Other flags may be set too, so only the read-grant bit is tested.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.video.splitter.fb.messenger.provider", stream.getAuthority());
        return send;
    }

    /** Runs the main looper until the result is there, for at most a minute. */
    public static <T> T await(Supplier<T> result) throws InterruptedException {
        // The loop runs 600 times with a 100 ms pause each, which is about 60 seconds of sleep,
        // not counting idle time.
        for (int i = 0; i < 600; i++) {
            // Idling runs the tasks queued on the main thread, so callbacks posted by background
            // work get delivered before the check.
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            // A supplier must give null until its result is ready. getNextStartedActivity and the
            // latest toast text both do this.
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
