/*
 * Makes a fresh output folder as the screen starts, then hands the picked video's path to a
 * background SplitTask that runs ffmpeg's segment muxer into that folder. The folder field is set
 * in onCreate before the thread starts, which is what lets the task read it. On success the task
 * switches back to the main thread, opens VideoGalleryActivity on the folder and finishes this
 * screen. On a nonzero exit code it posts a ToastRunnable instead and leaves this screen open.
 */
package com.norrofen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import app.ffmpeg.FFmpeg;
import app.gallery.ToastRunnable;

import com.video.splitter.fb.messenger.R;

import java.io.File;

/**
 * Splits the video named by the "videourl" extra into 20-second clips in a new subfolder of
 * FB_Split_Video, then opens the clips in VideoGalleryActivity.
 */
public class SplitVideoActivity extends AppCompatActivity {
    public File outputFolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_video);
        // Each split gets its own subfolder, named from the current time.
        outputFolder = new File(Environment.getExternalStorageDirectory() + "/FB_Split_Video",
                String.valueOf(System.currentTimeMillis()));
        // The folder must exist before the task starts, since the segment muxer writes its clips
        // straight into it.
        outputFolder.mkdirs();
        new Thread(new SplitTask(this, getIntent().getStringExtra("videourl"))).start();
    }

    /**
     * Runs ffmpeg off the main thread; the result goes back to the main thread either as the clip
     * gallery or as a ToastRunnable.
     */
    public static class SplitTask implements Runnable {
        public final SplitVideoActivity outerActivity;
        public final String videoPath;

        public SplitTask(SplitVideoActivity outerActivity, String videoPath) {
            this.outerActivity = outerActivity;
            this.videoPath = videoPath;
        }

        /**
         * Output names follow clip%03d, so a 65-second video gives about four clips, clip000.mp4
         * to clip003.mp4, cut near 0, 20, 40 and 60 seconds; the zero padding keeps name order
         * equal to time order.
         */
        @Override
        public void run() {
            // Stream copy cuts at key frames, so each clip starts on the first key frame at or after
            // its 20-second mark.
            int rc = FFmpeg.execute(new String[]{"-i", videoPath, "-c", "copy",
                    "-map", "0", "-f", "segment", "-segment_time", "20", "-reset_timestamps", "1",
                    outerActivity.outputFolder + "/clip%03d.mp4"});
            // Any nonzero return code counts as failure, and nothing here removes clips that were
            // already written.
            if (rc != 0) {
                outerActivity.runOnUiThread(new ToastRunnable(this));
                return;
            }
            outerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(outerActivity, VideoGalleryActivity.class);
                    intent.putExtra("folderpath", outerActivity.outputFolder.getAbsolutePath());
                    outerActivity.startActivity(intent);
                    // Finishing takes this screen off the back stack, so back from the gallery
                    // does not return here.
                    outerActivity.finish();
                }
            });
        }
    }
}
