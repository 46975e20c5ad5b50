/*
 * Plays a video whose path arrives in the launching intent's "filepath" extra, in a full-screen
 * window with buttons to close or share it. onCreate binds the views and click listeners. onResume
 * reads the path into filePath and starts playback. shareVideo later reuses that same filePath to
 * build a content URI through FileProvider, so sharing depends on onResume having run first.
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
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.video.splitter.fb.messenger.R;

import java.io.File;

public class DisplayVideoActivity extends AppCompatActivity {
    public ImageView shareButton,backButton;
    public VideoView videoView;
    public String filePath;

    /**
     * Reapplies the immersive flags each time the window regains focus, because the system bars
     * can come back after a dialog or other focus loss. IMMERSIVE_STICKY lets a swipe reveal the
     * bars briefly before they hide again.
     */
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        View decorView = getWindow().getDecorView();
        if (hasFocus){
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_FULLSCREEN
                            |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    public final void shareVideo() {
        File imageFile = new File(filePath);

        // The authority must match a provider declared for the app. The resulting content URI lets
        // the receiving app read the file without direct file access.
        Uri uri = FileProvider.getUriForFile(this,"com.video.splitter.fb.messenger.provider", imageFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // Without this flag the chosen app has no permission to read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Video Splitter for Facebook Messenger");
        String sAux = "Split Long #Video #Story into Short Clips and Easily Share on #Facebook #Messenger & other Social Networks. Download Now for Free: https://play.google.com/store/apps/details?id=com.video.splitter.fb.messenger";
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
        // If no activity can take the intent, the exception is caught and ignored, so nothing is
        // shown.
        try {
            startActivity(Intent.createChooser(shareIntent,"Share Gif_Images"));
        }catch (ActivityNotFoundException ex){
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_video);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        shareButton = (ImageView)findViewById(R.id.share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = (ImageView)findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareVideo();
            }
        });
        videoView = (VideoView)findViewById(R.id.videoView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so playback restarts from the intent's path each time the
        // activity returns to the foreground. shareVideo relies on this field being set here.
        filePath = getIntent().getStringExtra("filepath");
        videoView.setVideoURI(Uri.parse(filePath));
        MediaController mediaController = new MediaController(DisplayVideoActivity.this);
        // The bottom padding lifts the playback controls off the lower screen edge.
        mediaController.setPadding(0,0,0,120);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.start();
    }
}
