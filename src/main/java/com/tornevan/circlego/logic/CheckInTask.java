package com.tornevan.circlego.logic;

import android.content.Context;
import android.os.AsyncTask;

import lib.common.core.async.AsyncCallback;

/** One watchdog check-in off the UI thread; the callback hears the watchdog's answer. */
public class CheckInTask extends AsyncTask<Void, Void, Integer> {
    private final Context context;
    private final AsyncCallback<String> callback;

    public CheckInTask(Context context, AsyncCallback<String> callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        return WatchdogHelper.handleWatchdogJob(context);
    }

    @Override
    protected void onPostExecute(Integer result) {
        callback.onSuccess("check-in done, result " + result);
    }
}
