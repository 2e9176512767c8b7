package com.telleria.circlehome.ui;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telleria.circlehome.logic.BackgroundTask;

/**
 * A headless fragment that runs a screen's background task (UiHelper.addFragmentForTask) and
 * answers back presses while it runs: back is swallowed until the task has finished.
 */
public class BackPressHandler extends Fragment {

    private BackgroundTask task;

    public BackPressHandler() {
    }

    public BackPressHandler(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (task != null && task.getStatus() == AsyncTask.Status.PENDING) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /** True (back handled, ignored) while the task runs. */
    public boolean handleBackPress() {
        return task != null && task.isRunning();
    }

    public BackgroundTask getTask() {
        return task;
    }
}
