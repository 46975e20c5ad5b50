/*
 * Holds static helpers that share the "Ads" log tag. One turns a picked or recorded video URI into
 * a file path, and the others log the ads start, errors and warnings. Because TAG is shared, all
 * their log lines can be filtered together.
 */
package b.b.k;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Static helpers merged from several libraries: file paths of picked videos, the ads SDK's start
 * and logging.
 */
public class s {
    public static final String TAG = "Ads";

    /**
     * The file path of a picked or recorded video: a file: URI's own path, or for a content: URI
     * the MediaStore data column. Null when none is found.
     */
    public static String a(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Video.Media.DATA};
        // try-with-resources closes the cursor on every exit, including the early return of a
        // found path.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // Only the first row is read; a null cursor or an empty result falls through to the
            // null return.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            }
        }
        return null;
    }

    /** Starts the ads SDK with the app id; the SDK is stood in, so this only logs the id. */
    public static void b(Context context, String appId) {
        Log.i(TAG, "Ads started with app id " + appId);
    }

    public static void c(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
