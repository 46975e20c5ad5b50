package app.gallery;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.norrofen.VideoGalleryActivity;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * The activity argument is not kept.
     */
    public MediaScanListener(VideoGalleryActivity videoGalleryActivity) {

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only logs the path; the uri is not used.
        Log.i("TAG", "Finished scanning " + path);
    }
}
