/*
 * Shows a list of video file paths in a RecyclerView as cards, each with a thumbnail and a 1-based
 * number, and opens the share screen for a card when it is tapped. The adapter keeps the list it
 * was given, not a copy, and getItemCount reads its size, so changes made to that list show up
 * after the adapter is notified.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.video.splitter.fb.messenger.R;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {

    public ArrayList<String> paths;
    public Context context;

    public GalleryAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GalleryViewHolder vh = (GalleryViewHolder) holder;
        // The thumbnail is decoded from the video file every time a row is bound, on the calling
        // thread; if no frame can be extracted, the bitmap is null and the image is cleared.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(paths.get(position), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        vh.thumbnail.setImageBitmap(thumbnail);

        // Row numbers start at one, so position 0 shows "1", and the same string is passed to the
        // share screen.
        final String videoNum = String.valueOf(position + 1);
        vh.numberText.setText(videoNum);
        // Each bind creates a new listener that holds this bind's position.
        vh.cardView.setOnClickListener(new ShareClickListener(this, position, videoNum));
    }

    @Override
    public int getItemCount() {
        return this.paths.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView numberText;
        public CardView cardView;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivPhoto);
            numberText = (TextView) itemView.findViewById(R.id.videonum);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
