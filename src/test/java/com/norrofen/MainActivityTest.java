/*
 * Drives MainActivity under Robolectric through its home screen: the storage request and its
 * refusal dialog, video picking and recording, the menu and its links, the interstitial before the
 * saved-videos screen, and the exit dialog. Each test gets a fresh activity from the field
 * initializers, which run setup, so onCreate's permission request has already been made. The
 * instance initializer then clears what that request started, so click and getNextStartedActivity
 * see only what the test itself starts.
 */
package com.norrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import b.b.k.s;

import com.google.android.ads.nativetemplates.TemplateView;
import com.video.splitter.fb.messenger.R;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup runs create, start and resume and makes the activity visible, so its views can be
     * clicked at once.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    private final ShadowActivity shadow = shadowOf(activity);

    {
        shadow.clearNextStartedActivities(); // the system's permission prompt
    }

    /**
     * Clicks the view, runs whatever the click posted to the main looper and returns the next
     * started activity, or null when the click started none.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getNextStartedActivity();
    }

    /** Answers the pending storage request the way the system does. */
    private void answerStorageRequest(int result) {
        // Builds the Intent the system returns for a permission request, with the permission names
        // and grant results as parallel arrays.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // The requestPermissions result id and request code 1 route this answer into the activity
        // as the reply to the request made at start.
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, answer);
    }

    private void goOffline() {
        // A null active network makes the activity see no connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void homeScreenAsksForStorageMakesFolderAndShowsAds() {
        // No permission was granted before the launch, so the launch itself asked for storage with
        // request code 1.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FB_Split_Video").isDirectory());
        TemplateView template = activity.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        // A loaded native ad leaves the template visible with nativeAd set, and both interstitials
        // report loaded through a().
        assertTrue(template.nativeAd != null);
        assertTrue(activity.interstitialAd.a());
        assertTrue(activity.galleryInterstitialAd.a());
    }

    @Test
    public void grantedStorageAsksNothing() {
        // Granting before a new activity is built means its onCreate finds storage granted and
        // asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void refusedStorageShowsDialogWhoseButtonsOpenSettingsOrAskAgain() {
        // A denial opens a dialog whose positive button opens this app's details page in the
        // system settings.
        answerStorageRequest(PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.video.splitter.fb.messenger"), settings.getData());

        shadow.getLastRequestedPermission(); // the request made at start
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button asks for storage again with the same request code.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantedStorageMakesFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "FB_Split_Video");
        // delete succeeds only because the folder is still empty; the granted answer then makes it
        // again.
        assertTrue(folder.delete());
        answerStorageRequest(PackageManager.PERMISSION_GRANTED);
        assertTrue(folder.isDirectory());
    }

    @Test
    public void pickedVideoOpensSplitScreen() {
        activity.findViewById(R.id.splitvideoidf).performClick();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        // Activities started for a result are also queued as plain started activities, so the
        // queue is cleared before checking what the results start.
        shadow.clearNextStartedActivities();
        Intent chooser = started.intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());

        // A cancelled result and an OK result without data both start nothing; only a result
        // carrying a URI leads to the split screen.
        shadow.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivity());
        // The file: URI's path is passed unchanged as the videourl extra.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/long.mp4")));
        Intent split = shadow.getNextStartedActivity();
        assertEquals(SplitVideoActivity.class.getName(), split.getComponent().getClassName());
        assertEquals("/sdcard/long.mp4", split.getStringExtra("videourl"));
    }

    @Test
    public void pickedContentUriGivesMediaStoreFilePath() {
        MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
        row.addRow(new Object[]{"/storage/emulated/0/DCIM/picked.mp4"});
        Uri picked = Uri.parse("content://media/external/video/media/7");
        Robolectric.setupContentProvider(MediaProvider.class, "media").rows = row;
        // The URI ending in 7 gets the one-row cursor and its DATA value; 8 gets an empty cursor,
        // so moveToFirst fails and s.a returns null.
        assertEquals("/storage/emulated/0/DCIM/picked.mp4", s.a(activity, picked));
        assertNull("no such row", s.a(activity, Uri.parse("content://media/external/video/media/8")));
    }

    /** The media store, holding one picked video. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The cursor answered for the URI ending in 7, assigned by the test after the provider is
         * made.
         */
        MatrixCursor rows;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Any other id gets an empty cursor with the requested columns, so the lookup finds no
            // row.
            return uri.getLastPathSegment().equals("7") ? rows : new MatrixCursor(columns);
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void recordButtonAsksCameraOnlyWhenOneResolves() {
        // With no camera app registered, the capture intent resolves to nothing and the click
        // starts nothing.
        assertNull(click(R.id.cameraidf));

        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Record");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        // Implicit intents only match filters that declare CATEGORY_DEFAULT, so without it the
        // capture intent would still not resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, filter);
        activity.findViewById(R.id.cameraidf).performClick();
        ShadowActivity.IntentForResult record = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        // The recording asks for quality 1 and uses request code 100, the same code the picker
        // uses; its result leads to the split screen in the same way.
        assertEquals(1, record.intent.getIntExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0));
        assertEquals(100, record.requestCode);
        shadow.clearNextStartedActivities();

        shadow.receiveResult(record.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/rec.mp4")));
        assertEquals("/sdcard/rec.mp4", shadow.getNextStartedActivity().getStringExtra("videourl"));
    }

    @Test
    public void menuSlidesUpAndAway() {
        View menu = activity.findViewById(R.id.menupagef);
        // The menu starts hidden; the cross hides it again, and stopping the activity hides an
        // open menu too.
        assertEquals(View.GONE, menu.getVisibility());
        click(R.id.menuidf);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(R.id.crossmenuf);
        assertEquals(View.GONE, menu.getVisibility());
        click(R.id.menuidf);
        controller.pause().stop();
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void menuLinksOpenStorePagesAndShareText() {
        // Each menu link is a view intent whose data is a store or developer page, and share sends
        // plain text that starts with the app's share line.
        assertEquals("https://play.google.com/store/apps/details?id=com.exampleapps.boomerang.loop.video",
                click(R.id.boomrangef).getDataString());
        Intent rate = click(R.id.rateapppf);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.video.splitter.fb.messenger", rate.getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleApps", click(R.id.moreappf).getDataString());
        Intent share = click(R.id.shareapppf);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Split Long #Video"));
    }

    @Test
    public void myVideosGoesThroughLoadedInterstitialOnline() {
        assertEquals(SavedVideoFolderActivity.class.getName(), click(R.id.myvideoidf).getComponent().getClassName());
        // Once the shown interstitial is closed it loads again, so a() is true straight after the
        // click.
        assertTrue("the closed ad loads again", activity.galleryInterstitialAd.a());

        goOffline();
        // Offline and with the ad marked unloaded, the click still opens the screen, with no ad
        // shown and none loaded again.
        activity.galleryInterstitialAd.a.loaded = false;
        assertEquals(SavedVideoFolderActivity.class.getName(), click(R.id.myvideoidf).getComponent().getClassName());
        assertFalse("offline, the ad is not shown", activity.galleryInterstitialAd.a());
        // The gallery button leads to the same screen.
        assertEquals(SavedVideoFolderActivity.class.getName(), click(R.id.gallaryf).getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWhoseNoClosesAndYesLeaves() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back first shows the interstitial, which is closed and loaded again by the time the
        // dialog is checked.
        assertTrue("the interstitial was shown, closed and loaded again", activity.interstitialAd.a());
        activity.noButton.performClick();
        assertFalse(dialog.isShowing());

        goOffline();
        activity.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SecurityManager old = System.getSecurityManager();
        // This security manager allows every permission but turns System.exit into an exception,
        // so the yes button's exit can be seen without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.yesButton.performClick();
            // Reaching this line means no exit was tried.
            throw new AssertionError("Yes did not end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The old manager is restored even when the assert fails, so later tests can exit
            // normally.
            System.setSecurityManager(old);
        }
        // The exit threw before anything after it could run, so the home intent and the finish
        // must both come before System.exit.
        Intent home = shadow.getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
