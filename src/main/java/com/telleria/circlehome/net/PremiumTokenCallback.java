/*
 * Links queryDevId to the license upload: a devid failure goes straight to the wrapped callback,
 * while success starts AsyncRegisterTask on the shared executor.
 */
package com.telleria.circlehome.net;

import android.content.Context;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.utils.Logger2;

import shared.core.lib.util.ThreadPools;

final class PremiumTokenCallback extends ResponseCallback {
	final Context context;
	final ResponseCallback callback;

	PremiumTokenCallback(Context c, ResponseCallback rc) {
		this.context = c;
		this.callback = rc;
	}

	@Override
	public void onFailure(String errorMessage) {
		Logger2.w(RouterUtils.TAG5, "queryDevId onFailure error=" + errorMessage);
		callback.onFailure(errorMessage);
	}

	/**
	 * The devid argument is only logged; the upload reads the devid from the database.
	 */
	@Override
	public void onSuccess(String devid) {
		Logger2.w(RouterUtils.TAG5, "queryDevId onSuccess result=" + devid);
		AsyncRegisterTask task = new AsyncRegisterTask(this);
		task.executeOnExecutor(ThreadPools.executor);
	}
}
