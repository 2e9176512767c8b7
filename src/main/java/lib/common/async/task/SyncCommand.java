package lib.common.async.task;

import android.os.AsyncTask;

/** A command run once as a background task: its work in doInBackground, its result on the UI thread. */
public abstract class SyncCommand extends AsyncTask<Object, Object, Object> {
}
