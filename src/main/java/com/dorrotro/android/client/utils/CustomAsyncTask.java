/*
 * Base AsyncTask that can show a non-cancelable "please wait" dialog while it runs, and that keeps
 * a RUNNING/FINISHED status of its own. The dialog and RUNNING come only from
 * onPreExecute(Context), which the framework does not call, so it must be invoked explicitly;
 * completion and cancellation both mark FINISHED and dismiss the dialog.
 */
package com.dorrotro.android.client.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.dorrotro.android.common.R;

public class CustomAsyncTask extends android.os.AsyncTask<Object, Void, Object> {

	private static final String logTag = CustomAsyncTask.class.getSimpleName();

	private Context context = null;
	private ProgressDialog progressDialog = null;
	protected boolean useProgress = true;

	private AsyncTask.Status status;

	public AsyncTask.Status status() { return status; }

	/**
	 * With a null context it returns before creating the dialog or setting RUNNING.
	 */
	protected void onPreExecute(Context aContext) {
		
		super.onPreExecute();
		Logger.i(logTag, "onPreExecute(aContext = "+aContext+")");
		
		if(aContext == null) {
			return;
		}
		
		this.context = aContext;

		if (useProgress) {

			this.progressDialog = new ProgressDialog(this.context) {

				public void onBackPressed() {

					Logger.i(logTag, "onBackPressed");
					// Back reaches here because the dialog is not cancelable; cancel(true)
					// interrupts the worker and leads to onCancelled, which dismisses the dialog.
					status = AsyncTask.Status.FINISHED;
					CustomAsyncTask.this.cancel(true);
				}
			};
			this.progressDialog.setCancelable(false);
			this.progressDialog.setMessage(this.context.getString(R.string.nnl_common_please_wait));
			this.progressDialog.show();
		}
		
		this.status = AsyncTask.Status.RUNNING;
	}

	@Override
	protected Object doInBackground(Object... uri) {
		
		Logger.i(logTag, "doInBackground");
		return null;
	}

	@Override
	protected void onPostExecute(Object bmp) {
		
		super.onPostExecute(bmp);
		Logger.i(logTag, "onPostExecute()");
		status = AsyncTask.Status.FINISHED;
		
		if (useProgress) dismissProgressDialog();
	}

	@Override
	protected void onCancelled() {
		
		super.onCancelled();
		Logger.i(logTag, "onCancelled()");
		status = AsyncTask.Status.FINISHED;
		
		if (useProgress) dismissProgressDialog();
	}
	
	private void dismissProgressDialog() {
		if (this.progressDialog != null) {
			try {
				this.progressDialog.dismiss();
			} catch (IllegalArgumentException ex) {
				Logger.e(logTag, "Error while dismissing progress dialog", ex);
			}
			this.progressDialog = null;
		}
	}

	public void executeAsync(Object... params) {
		// From API 11 plain execute runs tasks one at a time, so the thread pool lets them run in
		// parallel.
		if (Build.VERSION.SDK_INT >= 11) {
			executeOnExecutor(THREAD_POOL_EXECUTOR, params);
		} else {
			execute(params);
		}
	}
}
