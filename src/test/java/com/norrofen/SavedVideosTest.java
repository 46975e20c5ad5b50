/*
 * Tests the saved-video screens: the folder grid with its selection and delete mode, the
 * per-folder gallery and its interstitial, the player and its share, and the rating prompt in the
 * gallery. Before each test four folders are made under FB_Split_Video and filled with copies of
 * one small test video, so the counts and the order are known. The tests find folders through the
 * folders list by grid position, and tile idles the looper so the grid is laid out before any view
 * is looked up.
 */
package com.norrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.splitter.fb.messenger.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {
    /** The subfolders in the order the grid lists them; they hold 2, 3 and 2 clips, the last none. */
    private final List<File> folders = new ArrayList<>();

    @Before
    public void makeFolders() throws Exception {
        TestVideos.forgetFileProviderRoots();
        File root = new File(Environment.getExternalStorageDirectory(), "FB_Split_Video");
        for (String name : new String[]{"1001", "1002", "1003", "1004"}) {
            new File(root, name).mkdirs();
        }
        // Reversing the listing gives the grid's order, so folders.get(i) is the folder at grid
        // position i; the fourth stays empty and the grid leaves it out.
        folders.addAll(Arrays.asList(root.listFiles()));
        Collections.reverse(folders);
        // One clip is made once and copied, so every folder holds identical files named
        // clip000.mp4, clip001.mp4 and upward.
        File clip = TestVideos.make(new File(Environment.getExternalStorageDirectory(), "clip.mp4"), 1);
        int[] counts = {2, 3, 2, 0};
        for (int f = 0; f < counts.length; f++) {
            for (int c = 0; c < counts[f]; c++) {
                Files.copy(clip.toPath(), new File(folders.get(f), "clip00" + c + ".mp4").toPath());
            }
        }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that has not been laid out, so
     * the looper is idled first.
     */
    private static View tile(RecyclerView grid, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Reads every tile's count label, in grid order.
     */
    private static List<String> counts(RecyclerView grid) {
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            counts.add(((TextView) tile(grid, i, R.id.videonum)).getText().toString());
        }
        return counts;
    }

    @Test
    public void folderGridListsNonEmptyFoldersWithCountsAndOpensOne() {
        ActivityController<SavedVideoFolderActivity> controller = Robolectric.buildActivity(SavedVideoFolderActivity.class).setup();
        SavedVideoFolderActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Only the three non-empty folders appear, each with its clip count.
        assertEquals(List.of("2", "3", "2"), counts(grid));
        assertEquals(View.VISIBLE, activity.adTemplate.getVisibility());

        tile(grid, 1, R.id.card_view).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedVideoGallery.class.getName(), open.getComponent().getClassName());
        // The tile at position 1 opens the gallery for folders.get(1) through the "filepat" extra.
        assertEquals(folders.get(1).getAbsolutePath(), open.getStringExtra("filepat"));

        // With no selection active, both the back button and system back finish the folder screen.
        activity.findViewById(R.id.simpleback).performClick();
        assertTrue(activity.isFinishing());
        SavedVideoFolderActivity again = Robolectric.buildActivity(SavedVideoFolderActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void selectionCountsAndDeletesCheckedFoldersKeepingEachCount() {
        SavedVideoFolderActivity activity = Robolectric.buildActivity(SavedVideoFolderActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // A long click sets the static selection flag, swaps the save toolbar for the delete
        // toolbar and shows a checkbox on every tile.
        tile(grid, 0, R.id.card_view).performLongClick();
        assertTrue(SavedVideoFolderActivity.isSelectionMode);
        assertEquals(View.VISIBLE, activity.deleteToolbar.getVisibility());
        assertEquals(View.GONE, activity.saveToolbar.getVisibility());
        assertEquals(View.VISIBLE, tile(grid, 2, R.id.checkbox).getVisibility());

        // Checking two tiles and then unchecking one leaves only position 2 selected, as the
        // counter shows.
        tile(grid, 0, R.id.checkbox).performClick();
        tile(grid, 2, R.id.checkbox).performClick();
        assertEquals("2 item selected", activity.counterText.getText().toString());
        tile(grid, 0, R.id.checkbox).performClick();
        assertFalse(((CheckBox) tile(grid, 0, R.id.checkbox)).isChecked());
        assertEquals("1 item selected", activity.counterText.getText().toString());

        // Delete removes the checked folder from disk and from the adapter; the other folders keep
        // their counts, and selection mode ends.
        activity.findViewById(R.id.deletitems).performClick();
        assertFalse(folders.get(2).exists());
        assertTrue(folders.get(0).exists());
        assertEquals(List.of("2", "3"), counts(grid));
        assertEquals(List.of(folders.get(0).getAbsolutePath(), folders.get(1).getAbsolutePath()), activity.adapter.filePaths);
        assertFalse(SavedVideoFolderActivity.isSelectionMode);
        assertEquals(View.GONE, tile(grid, 0, R.id.checkbox).getVisibility());

        tile(grid, 0, R.id.card_view).performLongClick();
        // Both the toolbar's back arrow and system back leave selection mode, and system back then
        // does not finish the screen.
        activity.findViewById(R.id.aftertouchback).performClick();
        assertFalse(SavedVideoFolderActivity.isSelectionMode);
        assertEquals(View.VISIBLE, activity.backButton.getVisibility());

        tile(grid, 0, R.id.card_view).performLongClick();
        activity.onBackPressed();
        assertFalse(SavedVideoFolderActivity.isSelectionMode);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void folderVideosOpenThroughInterstitialAndPlayAndShare() {
        Intent intent = new Intent().putExtra("filepat", folders.get(1).getAbsolutePath());
        SavedVideoGallery gallery = Robolectric.buildActivity(SavedVideoGallery.class, intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        // folders.get(1) holds three clips, so the grid has three tiles.
        assertEquals(3, grid.getAdapter().getItemCount());

        // A tap on a clip shows the interstitial first; once it is closed the ad loads again and
        // the player starts with that clip's path.
        tile(grid, 2, R.id.card_view).performClick();
        assertTrue("the closed ad loads again", gallery.adapter.interstitialAd.a());
        Intent play = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DisplayVideoActivity.class.getName(), play.getComponent().getClassName());
        // fileList decides which path tile 2 plays, so the expected path is read from it rather
        // than built.
        String clip = gallery.fileList.get(2);
        assertEquals(clip, play.getStringExtra("filepath"));

        DisplayVideoActivity display = Robolectric.buildActivity(DisplayVideoActivity.class, play).setup().get();
        assertEquals(clip, shadowOf(display.videoView).getVideoURIString());
        display.findViewById(R.id.share).performClick();
        // The share sends the clip as a stream URI whose path ends in folder name/clip name,
        // together with the share text.
        Intent send = TestVideos.sharedVideo(display);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Split Long #Video"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith(folders.get(1).getName() + "/" + new File(clip).getName()));

        display.findViewById(R.id.back).performClick();
        assertTrue(display.isFinishing());
        gallery.findViewById(R.id.back).performClick();
        assertTrue(gallery.isFinishing());

        // A folder that is gone, or no folder at all, opens an empty grid.
        intent.putExtra("filepat", new File(folders.get(3), "gone").getAbsolutePath());
        assertEquals(0, Robolectric.buildActivity(SavedVideoGallery.class, intent).setup().get().fileList.size());
        assertEquals(0, Robolectric.buildActivity(SavedVideoGallery.class, new Intent()).setup().get().fileList.size());
    }

    /**
     * Each call builds a new gallery on the first folder, so it shows whether the prompt's last
     * choice was stored.
     */
    private SavedVideoGallery visit() {
        Intent intent = new Intent().putExtra("filepat", folders.get(0).getAbsolutePath());
        return Robolectric.buildActivity(SavedVideoGallery.class, intent).setup().get();
    }

    /**
     * Taps the view and returns the activity it started, or null when it started none.
     */
    private static Intent tap(SavedVideoGallery gallery, int id) {
        gallery.findViewById(id).performClick();
        return shadowOf(gallery).getNextStartedActivity();
    }

    @Test
    public void ratingPromptShowsUntilDismissedForGood() {
        SavedVideoGallery gallery = visit();
        assertEquals(View.VISIBLE, gallery.rateLayout.getVisibility());
        // The mail choice hides the prompt for this visit only; the next visit shows it again.
        Intent mail = tap(gallery, R.id.second1);
        assertEquals(View.GONE, gallery.rateLayout.getVisibility());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        gallery = visit();
        assertEquals(View.VISIBLE, gallery.rateLayout.getVisibility());
        // Show later starts nothing and hides the prompt for this visit only.
        assertEquals(null, tap(gallery, R.id.showlater1));
        assertEquals(View.GONE, gallery.rateLayout.getVisibility());

        gallery = visit();
        // The store choice hides the prompt for good, so a later visit shows none.
        Intent store = tap(gallery, R.id.fifth1);
        assertEquals("https://play.google.com/store/apps/details?id=com.video.splitter.fb.messenger", store.getDataString());
        assertEquals(View.GONE, visit().rateLayout.getVisibility());
    }

    @Test
    public void dontShowStoresTheFlag() {
        SavedVideoGallery gallery = visit();
        // Don't show starts nothing, and the stored flag keeps every later visit from showing the
        // prompt.
        assertEquals(null, tap(gallery, R.id.dontshow1));
        assertEquals(View.GONE, gallery.rateLayout.getVisibility());
        assertEquals(View.GONE, visit().rateLayout.getVisibility());
    }
}
