/*
 * Lists video paths as thumbnail cards and, through InterstitialItemClickListener, sends each tap
 * either to interstitialAd or straight to DisplayVideoActivity. The listener and the J callback
 * share selectedPosition: the listener writes the tapped index, and J reads it to pick the path to
 * open. The k instance is created once per adapter, in the constructor, and is reused for every
 * tap.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.c.a.c_2;
import c.f.b.c.a.e;
import c.f.b.c.a.k;

import com.norrofen.DisplayVideoActivity;
import com.norrofen.SavedVideoFolderActivity;
import com.video.splitter.fb.messenger.R;

import java.util.ArrayList;

public class InterstitialVideoAdapter extends RecyclerView.Adapter {
    public final k interstitialAd;
    public Context context;
    public ArrayList<String> videoPaths;
    /**
     * Starts at 0, so if J runs before any tap, it opens the first video in the list.
     */
    public int selectedPosition = 0;

    public InterstitialVideoAdapter(ArrayList<String> videoPaths, Context context) {
        this.videoPaths = videoPaths;
        this.context = context;
        // Sets up interstitialAd in a fixed order: construct it with the context, pass it the
        // string resource, make the a.a call with a freshly built e.a_2 result, then register the
        // callback. The context must be able to resolve R.string.InterstitialAd.
        interstitialAd = new k(this.context);
        interstitialAd.a(this.context.getResources().getString(R.string.InterstitialAd));
        interstitialAd.a.a(new e.a_2().a().a);
        interstitialAd.a(new c_2() {
            // Once the ad is closed, load the next one and open the chosen video.
            @Override
            public void J() {
                // Repeats the a.a call the constructor made, with a newly built e.a_2 result,
                // before opening the video.
                interstitialAd.a.a(new e.a_2().a().a);
                if (!SavedVideoFolderActivity.isSelectionMode) {
                    Intent myintent = new Intent(InterstitialVideoAdapter.this.context, DisplayVideoActivity.class);
                    // The index is read when the callback runs, not when the tap happened.
                    myintent.putExtra("filepath", InterstitialVideoAdapter.this.videoPaths.get(selectedPosition));
                    InterstitialVideoAdapter.this.context.startActivity(myintent);
                }
            }

        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row1, parent, false);
        return new InterstitialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        InterstitialViewHolder vh = (InterstitialViewHolder) holder;

        // As in the other adapters, the thumbnail is decoded from the file on every bind.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPaths.get(position), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        vh.thumbnail.setImageBitmap(thumbnail);
        // Each bind creates a new listener that holds this position.
        vh.cardView.setOnClickListener(new InterstitialItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.videoPaths.size();
    }

    public class InterstitialViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public CardView cardView;

        public InterstitialViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivPhoto);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
