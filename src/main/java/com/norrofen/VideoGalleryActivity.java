/*
 * Reads the clip folder passed in the extra, shows its files in a two-column grid and asks the
 * media scanner to index them. The paths are gathered and sorted first, so the grid and the scan
 * use one list.
 */
package com.norrofen;

import android.media.MediaScannerConnection;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryAdapter;
import app.gallery.MediaScanListener;

import com.video.splitter.fb.messenger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the clips of one split, in the "folderpath" extra, numbered in name order, and has them
 * scanned into the media store.
 */
public class VideoGalleryActivity extends AppCompatActivity {
    public ArrayList<String> clipPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);
        // listFiles gives null when the path is not a readable directory, which leaves the list
        // and the grid empty.
        File[] clips = new File(getIntent().getStringExtra("folderpath")).listFiles();
        if (clips != null) {
            for (File clip : clips) {
                clipPaths.add(clip.getAbsolutePath());
            }
        }
        // listFiles order is unspecified; sorting puts clip000 before clip001 and so on, which is
        // time order.
        Collections.sort(clipPaths);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new GalleryAdapter(clipPaths, this));
        MediaScannerConnection.scanFile(this, clipPaths.toArray(new String[0]), null,
                new MediaScanListener(this));
    }
}
