/*
 * Lists the subfolders of FB_Split_Video on external storage in a two-column grid and lets the
 * user check folders and delete them. onCreate fills three index-aligned lists and hands them to
 * SavedVideoAdapter. For each non-empty folder these hold its path, its first entry and its entry
 * count. A long click sets the static isSelectionMode flag and swaps the toolbars.
 * onItemCheckChanged copies checked rows into three matching selected lists, and the delete button
 * passes those lists to the adapter's removeItems. A native ad is also requested on creation and
 * shown in a template view when one arrives.
 */
package com.norrofen;

import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import b.b.k.s;

import app.gallery.SavedVideoAdapter;
import c.f.b.c.a.d_2;
import c.f.b.c.a.e;
import c.f.b.c.a.t.j;
import c.f.b.c.e.a.fl2;
import c.f.b.c.e.a.k5;
import c.f.b.c.e.a.mb;
import c.f.b.c.e.a.nl2;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.common.internal.Preconditions;
import com.video.splitter.fb.messenger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SavedVideoFolderActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Static, so every instance of this activity shares it and it outlives any one of them. Within
     * this class only onLongClick sets it true and only resetSelectionMode sets it false.
     */
    public static boolean isSelectionMode;
    public ImageView backButton;
    public RelativeLayout deleteToolbar;
    public TextView deleteButton;
    public String folderPath;
    public SavedVideoAdapter adapter;
    public RecyclerView recyclerView;
    public ImageView closeButton;
    public RelativeLayout saveToolbar;
    public TextView counterText;
    public TemplateView adTemplate;
    /**
     * The three selected lists stay index-aligned: each check adds one entry to all three, and
     * resetSelectionMode clears all three together.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    public ArrayList<String> selectedFirstFiles = new ArrayList<>();
    public ArrayList<String> selectedCounts = new ArrayList<>();
    /**
     * Built once in onCreate. Index i in each of the three lists describes the same folder, so any
     * change must be made to all three. Counts are stored as strings, for example "3".
     */
    public ArrayList<String> folderPaths = new ArrayList<>();
    public ArrayList<String> firstFilePaths = new ArrayList<>();
    public ArrayList<String> fileCounts = new ArrayList<>();
    /**
     * Number of currently checked folders. The delete button calls removeItems only while this is
     * above zero.
     */
    public int selectedCount = 0;

    @Override
    public void onBackPressed() {
        // While selecting, back leaves selection mode and redraws the grid instead of closing the
        // activity.
        if (isSelectionMode) {
            resetSelectionMode();
            adapter.notifyDataSetChanged();
        }
        else {

            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.simpleback:
                finish();
                break;

            case R.id.deletitems:

                // With nothing checked, removeItems is skipped, but the case still falls through
                // to the reset below.
                if (selectedCount > 0) {
                    adapter.removeItems(selectedPaths, selectedFirstFiles,selectedCounts);
                }
                // falls through to leave the selection mode
            case R.id.aftertouchback:
                resetSelectionMode();
                adapter.notifyDataSetChanged();
                break;
        }


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video_folder);



        adTemplate = (TemplateView) findViewById(R.id.my_template);
        s.b(this, getResources().getString(R.string.AppId));
        String adUnitId = getResources().getString(R.string.AdUnitId);
        Preconditions.checkNotNull(this, "context cannot be null");
        // The ad listener is registered before the loader is built from the same builder. A
        // RemoteException in either step is caught and passed to s with a message, so onCreate
        // goes on.
        nl2 adLoaderBuilder = fl2.j.b.a(this, adUnitId, new mb());
        j.a_2 adLoadedListener = new j.a_2() {

            @Override
            public void a(j unifiedNativeAd) {
                // This finds the same view that adTemplate already holds, gives it the ad, and
                // only then makes it visible.
                TemplateView template = (TemplateView) findViewById(R.id.my_template);
                template.setNativeAd(unifiedNativeAd);
                adTemplate.setVisibility(View.VISIBLE);
            }
        };
        try {
            adLoaderBuilder.a(new k5(adLoadedListener));
        } catch (RemoteException ex) {
            s.d("Failed to add google native ad listener", ex);
        }

        d_2 adLoader;
        try {
            adLoader = new d_2(this, adLoaderBuilder.f1());
        } catch (RemoteException ex) {
            s.c("Failed to build AdLoader.", ex);
            adLoader = null;
        }
        adLoader.a(new e.a_2().a());

        // Hides the status bar; onWindowFocusChanged adds the immersive flags on top of this.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        deleteToolbar = (RelativeLayout) findViewById(R.id.deletetoolbar);
        saveToolbar = (RelativeLayout) findViewById(R.id.savetoolbar);
        deleteButton = (TextView) findViewById(R.id.deletitems);
        deleteButton.setOnClickListener(this);
        counterText = (TextView) findViewById(R.id.counter);
        backButton = (ImageView) findViewById(R.id.simpleback);
        backButton.setOnClickListener(this);
        closeButton = (ImageView) findViewById(R.id.aftertouchback);
        closeButton.setOnClickListener(this);
        GridLayoutManager VerticalItem = new GridLayoutManager(this, 2);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(VerticalItem);
        // The root folder is fixed, with no intent extra involved, so this screen always scans the
        // same place.
        folderPath = Environment.getExternalStorageDirectory() + "/FB_Split_Video";
        File directory = new File(folderPath);
        File[] folderPathName = directory.listFiles();
        // listFiles returns null for a missing, unreadable or non-directory path. The empty array
        // that replaces it leaves the grid empty instead of throwing.
        if (folderPathName == null) {
            folderPathName = new File[0];
        }
        //getting all folder files
        for (File dir : folderPathName) {

            String filename1 = dir.getAbsolutePath();
            // A plain file in the root also gives null here and is skipped, as is an empty folder.
            // Example: a folder holding three clips adds its own path, "3", and the path of
            // whichever entry listFiles happens to return first.
            File[] files = new File(filename1).listFiles();
            if (files != null && files.length > 0) {

                folderPaths.add(dir.getAbsolutePath());
                fileCounts.add(String.valueOf(files.length));
                firstFilePaths.add(files[0].getAbsolutePath());


            }

        }


        // All three lists are reversed together so their indexes still match. The grid therefore
        // shows folders in the reverse of listFiles order.
        Collections.reverse(folderPaths);
        Collections.reverse(firstFilePaths);
        Collections.reverse(fileCounts);

        /**
         * Connect the folder list with SavedVideoAdapter and show the video folders in a grid
         */
        adapter = new SavedVideoAdapter(
                folderPaths,
                this,
                firstFilePaths,
                fileCounts);

        recyclerView.setAdapter(adapter);


    }



    /**
     * Show the delete Button On Folder Long Click and Call implemented Methods
     * From The Adapter
     */
    @Override
    public boolean onLongClick(View v) {
        // The views changed here are exactly the ones resetSelectionMode changes back. Returning
        // true consumes the long press, so no ordinary click is delivered after it.
        deleteToolbar.setVisibility(View.VISIBLE);
        saveToolbar.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        SavedVideoFolderActivity.isSelectionMode = true;
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Get the events when check box is checked for the folder,count is updated and folder
     * files path is added to arraylist
     */
    public void onItemCheckChanged(View view, int position) {

        // The view must be the CheckBox itself, and its state after the change decides whether to
        // add or remove. Example: checking rows 0 and 2 gives selectedPaths [p0, p2] and a count
        // of 2. Unchecking row 0 then removes p0 by value, leaving [p2] and a count of 1.
        if (((CheckBox) view).isChecked()) {


            selectedPaths.add(folderPaths.get(position));
            selectedFirstFiles.add(firstFilePaths.get(position));
            selectedCounts.add(fileCounts.get(position));
            selectedCount = selectedCount + 1;

        } else {
            //when check removed at position then remove corresponding links also;
            selectedPaths.remove(folderPaths.get(position));
            selectedFirstFiles.remove(firstFilePaths.get(position));
            selectedCounts.remove(fileCounts.get(position));


            selectedCount = selectedCount - 1;
        }
        updateCounterText(selectedCount);
    }

    public final void updateCounterText(int count) {
        // A count of 3, for example, shows as "3 item selected"; zero uses fixed text.
        if (count == 0) {
            counterText.setText("0" + " item seleced");
        } else {
            counterText.setText(count + " item selected");

        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied every time focus returns, because the system can clear
        // hide-navigation flags while the window is unfocused.
        View  mDecorView = getWindow().getDecorView();
        if (hasFocus) {
            mDecorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
        }
    }

    /**
     * This does not redraw the grid itself; each caller in this class follows it with
     * adapter.notifyDataSetChanged.
     */
    public final void resetSelectionMode() {
        SavedVideoFolderActivity.isSelectionMode = false;
        counterText.setText("0 item seleced");
        selectedCount = 0;

        selectedPaths.clear();
        selectedCounts.clear();
        selectedFirstFiles.clear();
        saveToolbar.setVisibility(View.VISIBLE);
        deleteToolbar.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
    }
}
