/*
 * Backs the saved-video folder list. filePaths, thumbPaths and titles are parallel lists read at
 * the same position, and only filePaths sets the item count, so the other two must be at least as
 * long. Each row shows a thumbnail from thumbPaths, the text from titles, and a checkbox that
 * appears only in SavedVideoFolderActivity's selection mode. Long clicks and checkbox clicks go to
 * the owning activity, and card taps go through GalleryItemClickListener. removeItems deletes
 * entries from disk and from the lists, then refreshes the whole list.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norrofen.SavedVideoFolderActivity;
import com.video.splitter.fb.messenger.R;

import java.io.File;
import java.util.ArrayList;

public class SavedVideoAdapter extends RecyclerView.Adapter {


    public ArrayList<String> filePaths;
    public Context context;
    public ArrayList<String> thumbPaths;
    public ArrayList<String> titles;
    public SavedVideoFolderActivity activity;

    public SavedVideoAdapter(ArrayList<String> filePaths, Context context, ArrayList<String> thumbPaths, ArrayList<String> titles) {
        this.filePaths = filePaths;
        this.context = context;
        this.thumbPaths = thumbPaths;
        this.titles = titles;
        // The context must be a SavedVideoFolderActivity, or this cast throws ClassCastException;
        // view holders use activity as their long-click listener.
        this.activity = (SavedVideoFolderActivity) context;
    }

    // Deletes the first list's paths from disk (a folder with its files) and drops all given entries.
    public void removeItems(ArrayList<String> filePathList, ArrayList<String> thumbPathList, ArrayList<String> titles) {
        // Each folder's count is removed at the folder's own position, since two folders can hold
        // equal counts. Only one level of a folder is emptied, and delete results are ignored.
        for (String filePath : filePathList) {
            // The title index is looked up before the path is removed, because indexOf needs the
            // path to still be present; a path missing from filePaths gives -1, and remove(-1)
            // throws IndexOutOfBoundsException.
            this.titles.remove(this.filePaths.indexOf(filePath));
            this.filePaths.remove(filePath);
            File file = new File(filePath);
            if (file.isDirectory()) {
                String[] files = file.list();
                for (int i = 0; i < files.length; i++) {
                    File fileToDelete = new File(file, files[i]);
                    fileToDelete.delete();
                }
            }
            if (file.exists()) {
                file.delete();
            }
        }
        // Thumbnails are removed by value, first match only, so thumbPathList must hold the
        // matching entries to keep the three lists aligned.
        for (String thumbPath : thumbPathList) {
            this.thumbPaths.remove(thumbPath);
        }
        // Rebinds every row, which also gives each card a new listener with its shifted position.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
        return new SavedVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SavedVideoViewHolder vh = (SavedVideoViewHolder) holder;
        // The thumbnail comes from the thumbPaths entry at this position, not from the folder path
        // in filePaths.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(thumbPaths.get(position), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        vh.thumbnail.setImageBitmap(thumbnail);
        vh.countText.setText(this.titles.get(position));
        if (SavedVideoFolderActivity.isSelectionMode) {
            vh.checkBox.setVisibility(View.VISIBLE);
            // Rebinding clears the tick so a recycled row does not carry a stale check, which
            // means any record of checked rows has to be kept outside the view.
            vh.checkBox.setChecked(false);
        } else {
            vh.checkBox.setVisibility(View.GONE);
        }
        vh.cardView.setOnClickListener(new GalleryItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.filePaths.size();
    }

    public class SavedVideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView countText;
        public CheckBox checkBox;
        public CardView cardView;

        public SavedVideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivPhoto);
            countText = (TextView) itemView.findViewById(R.id.videonum);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            cardView = itemView.findViewById(R.id.card_view);
            cardView.setOnLongClickListener(activity);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's position at click time, which can be
                    // RecyclerView.NO_POSITION (-1) while the list is being updated.
                    activity.onItemCheckChanged(v, SavedVideoViewHolder.this.getAdapterPosition());
                }
            });
        }
    }
}
