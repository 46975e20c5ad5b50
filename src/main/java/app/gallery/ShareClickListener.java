/*
 * Opens SingleShareVideoActivity for one row of GalleryAdapter, passing its video path as
 * "filepath1" and its 1-based label as "videonum".
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import com.norrofen.SingleShareVideoActivity;

public class ShareClickListener implements View.OnClickListener {
    public final int position;
    public final String videoNum;
    public final GalleryAdapter adapter;

    public ShareClickListener(GalleryAdapter adapter, int position, String videoNum) {
        this.adapter = adapter;
        this.position = position;
        this.videoNum = videoNum;
    }

    @Override
    public void onClick(View v) {
        Intent myintent = new Intent(adapter.context, SingleShareVideoActivity.class);
        // The path is read from the adapter's current list when the tap happens, using the
        // position captured at bind time.
        myintent.putExtra("filepath1", adapter.paths.get(position));
        myintent.putExtra("videonum", videoNum);
        adapter.context.startActivity(myintent);
    }
}
