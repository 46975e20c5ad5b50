/*
 * Plays one video file, whose path comes from the "filepath1" extra, and shows the "videonum"
 * extra as a label. A share card sends the same file to another app. onCreate only finds views and
 * wires the back and share listeners. onResume reads both extras, sets the VideoView URI with a
 * media controller and starts playback. shareVideo therefore depends on videoPath, which onResume
 * sets.
 */
package com.norrofen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.video.splitter.fb.messenger.R;

import java.io.File;

/**
 * Show The Selected Video
 * <p>
 * User can share the video through the Facebook app
 */
public class SingleShareVideoActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public CardView shareCard;
    public VideoView videoView;
    public String videoPath;
    public TextView imageNumText;
    public String videoNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_share_video);
        imageNumText = (TextView) findViewById(R.id.imageNum);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        shareCard = (CardView) findViewById(R.id.sharewhattsap);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = (ImageView) findViewById(R.id.back);
        // Back and share are handled by these anonymous listeners, each doing what the matching
        // onClick case does.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareVideo();
            }
        });
        videoView = (VideoView) findViewById(R.id.videoView);

    }

    /**
     * Share the video through the Facebook app
     */
    public final void shareVideo() {

        // The file is turned into a content URI under the given authority, which must match a
        // FileProvider declared for the app or getUriForFile throws. The read grant added below
        // lets the receiving app open it.
        File videoPathfile = new File(videoPath);
        Uri mediaFiles = FileProvider.getUriForFile(this,
                "com.video.splitter.fb.messenger.provider", videoPathfile);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");

        //"com.facebook.katana" is used to share the video directly on facebook
        intent.setPackage("com.facebook.katana");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, mediaFiles);
        try {
            // The send intent is wrapped in a chooser. If no activity can take it, the exception
            // is caught and the call ends with nothing shown.
            startActivity(Intent.createChooser(intent, "Share " +
                    "Gif_Images"));
        } catch (ActivityNotFoundException e) {

        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are reapplied each time focus returns, since the system may clear
        // them while the window is unfocused.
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
    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.back:
                finish();
                break;

            case R.id.sharewhattsap:
                shareVideo();
                break;


        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The extras are read on every resume, so returning to this screen reloads the same
        // intent's video and starts it again.
        videoPath = getIntent().getStringExtra("filepath1");
        videoNumber = getIntent().getStringExtra("videonum");
        imageNumText.setText(videoNumber);
        videoView.setVideoURI(Uri.parse(videoPath));

        MediaController mediaController = new MediaController(this);
        // Bottom padding of 120 pixels lifts the controller bar off the bottom edge of the screen.
        mediaController.setPadding(0, 0, 0, 120);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
    }
}
