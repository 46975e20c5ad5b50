/*
 * Handles a tap on a video card of InterstitialVideoAdapter. It first records the tapped position
 * on the adapter. If a network connection is up and interstitialAd.a() is true, it calls
 * interstitialAd.a.c(). Otherwise it opens DisplayVideoActivity with the video path under
 * "filepath", unless selection mode is on.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.norrofen.DisplayVideoActivity;
import com.norrofen.SavedVideoFolderActivity;

public class InterstitialItemClickListener implements View.OnClickListener {

    public final int position;
    public final InterstitialVideoAdapter adapter;

    public InterstitialItemClickListener(InterstitialVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is set first because the adapter's J callback reads selectedPosition to choose
        // which video to open.
        adapter.selectedPosition = this.position;
        ConnectivityManager cm = (ConnectivityManager) adapter.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline and goes straight to the video.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            if (adapter.interstitialAd.a()) {
                adapter.interstitialAd.a.c();
            } else {
                if (!SavedVideoFolderActivity.isSelectionMode) {
                    Intent myintent = new Intent(adapter.context, DisplayVideoActivity.class);
                    myintent.putExtra("filepath", adapter.videoPaths.get(this.position));
                    adapter.context.startActivity(myintent);
                }
            }
        } else {
            if (!SavedVideoFolderActivity.isSelectionMode) {
                Intent myintent = new Intent(adapter.context, DisplayVideoActivity.class);
                myintent.putExtra("filepath", adapter.videoPaths.get(this.position));
                adapter.context.startActivity(myintent);
            }
        }

    }
}
