/*
 * When run, shows a fixed short error toast with the split task's outer activity as its context,
 * so it belongs on the main thread.
 */
package app.gallery;

import android.widget.Toast;

import com.norrofen.SplitVideoActivity;

public class ToastRunnable implements Runnable {
    public final SplitVideoActivity.SplitTask task;

    public ToastRunnable(SplitVideoActivity.SplitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.outerActivity, "something is going wrong", Toast.LENGTH_SHORT).show();
    }
}
