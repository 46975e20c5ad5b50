/*
 * Runs the app end to end under Robolectric on real short videos that ffmpeg makes. Each test goes
 * through split. It clears FileProvider's cached roots, grants storage permission, hands the video
 * to MainActivity as a picked file, and then sets up the SplitVideoActivity that MainActivity
 * starts. The first test follows the clips from the split folder into the gallery, then opens one
 * clip, shares it and goes back. The second test gives a text file with an mp4 name and expects a
 * toast and no next screen. The split's outcome is not ready when setup returns, so both tests
 * wait for it with TestVideos.await.
 */
package com.norrofen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.splitter.fb.messenger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class SplitVideoTest {
    /**
     * JUnit makes a new instance for each test, so this field reads the storage directory that
     * belongs to the running test.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    /** Picks the video on the home screen and runs the split screen that it starts. */
    private SplitVideoActivity split(File video) throws Exception {
        // This must run before any activity uses FileProvider, so that the roots are resolved
        // against this test's storage and not a directory cached by an earlier test.
        TestVideos.forgetFileProviderRoots();
        // The permission is granted before MainActivity is created, so any check it makes at
        // startup already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The file URI is delivered directly with request code 100, as a picker's reply would be.
        main.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Setup creates, starts and resumes the split screen on the intent MainActivity started,
        // and that begins the split.
        return Robolectric.buildActivity(SplitVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void splitsIntoClipsShownNumberedAndScanned() throws Exception {
        // The video is 50 seconds long. The assertions below expect it to come out as exactly
        // three clips.
        SplitVideoActivity splitting = split(TestVideos.make(new File(storage, "long.mp4"), 50));
        ShadowActivity shadow = shadowOf(splitting);
        // The gallery intent exists only once the split has finished, so the test polls for it.
        // After it, the split screen must already be finishing.
        Intent gallery = TestVideos.await(shadow::getNextStartedActivity);
        assertTrue(splitting.isFinishing());

        // Storage is new for each test, so the only subfolder must be the one this split made, and
        // the gallery must be told its path.
        File[] subfolders = new File(storage, "FB_Split_Video").listFiles();
        assertEquals(1, subfolders.length);
        assertEquals(subfolders[0].getAbsolutePath(), gallery.getStringExtra("folderpath"));
        String[] clipNames = subfolders[0].list();
        // File.list gives no fixed order, so the names are sorted before they are compared.
        Arrays.sort(clipNames);
        assertArrayEquals(new String[]{"clip000.mp4", "clip001.mp4", "clip002.mp4"}, clipNames);

        VideoGalleryActivity clips = Robolectric.buildActivity(VideoGalleryActivity.class, gallery).setup().get();
        RecyclerView grid = clips.findViewById(R.id.recycler_view);
        List<String> numbers = new ArrayList<>();
        // The shown numbers start at 1 while the file names start at 000: clip000.mp4 shows "1".
        for (int i = 0; i < grid.getChildCount(); i++) {
            numbers.add(((TextView) grid.getChildAt(i).findViewById(R.id.videonum)).getText().toString());
        }
        assertEquals(List.of("1", "2", "3"), numbers);
        // Both sides are compared as sets, so order does not matter. Every clip path must have
        // gone to the media scanner, and no other path.
        assertEquals(new HashSet<>(clips.clipPaths), new HashSet<>(ShadowMediaScannerConnection.getSavedPaths()));

        // Child 1 is the second card, clip001.mp4, so the share screen should show "2" and play
        // that file.
        grid.getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent share = shadowOf(clips).getNextStartedActivity();
        SingleShareVideoActivity single = Robolectric.buildActivity(SingleShareVideoActivity.class, share).setup().get();
        String second = new File(subfolders[0], "clip001.mp4").getAbsolutePath();
        assertEquals("2", single.imageNumText.getText().toString());
        ShadowVideoView video = shadowOf(single.videoView);
        assertEquals(second, video.getVideoURIString());
        // START means the video view was already told to play during setup.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        single.findViewById(R.id.sharewhattsap).performClick();
        // sharedVideo checks the chooser that the click started and returns the ACTION_SEND inside
        // it.
        Intent send = TestVideos.sharedVideo(single);
        assertEquals("com.facebook.katana", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI hides the real path, but its path still ends with the clip's file name.
        assertTrue(stream.getPath().endsWith("/clip001.mp4"));

        single.findViewById(R.id.back).performClick();
        assertTrue(single.isFinishing());
    }

    @Test
    public void fileThatIsNoVideoShowsToast() throws Exception {
        File notVideo = new File(storage, "notes.mp4");
        // The name ends in .mp4 but the contents are text, so only the contents can make the split
        // fail.
        java.nio.file.Files.writeString(notVideo.toPath(), "no video here");
        SplitVideoActivity splitting = split(notVideo);
        // The latest toast's text stays null until a toast is shown, so await can poll it
        // directly.
        assertEquals("something is going wrong", TestVideos.await(ShadowToast::getTextOfLatestToast));
        // When the split fails, no gallery screen may be started.
        assertEquals(null, shadowOf(splitting).getNextStartedActivity());
    }
}
