/*
 * When its card is tapped, opens the saved-video gallery screen for one entry of a
 * SavedVideoAdapter, passing that entry's path under the key "filepat".
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.norrofen.SavedVideoFolderActivity;
import com.norrofen.SavedVideoGallery;

public class GalleryItemClickListener implements View.OnClickListener {
    public final SavedVideoAdapter adapter;
    public final int position;

    public GalleryItemClickListener(SavedVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // While the folder screen is in selection mode, a tap opens nothing here.
        if(!SavedVideoFolderActivity.isSelectionMode) {
            Intent myintent = new Intent(adapter.context, SavedVideoGallery.class);
            myintent.putExtra("filepat", adapter.filePaths.get(position));
            adapter.context.startActivity(myintent);
        }
    }
}
