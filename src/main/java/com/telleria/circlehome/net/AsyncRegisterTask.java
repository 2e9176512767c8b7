/*
 * Runs registerPremiumPlayTokenAsync off the caller's thread, using the context and result
 * callback held by the given PremiumTokenCallback.
 */
package com.telleria.circlehome.net;

import android.os.AsyncTask;

class AsyncRegisterTask extends AsyncTask<Void, Void, Void> {
	final PremiumTokenCallback outer;

	AsyncRegisterTask(PremiumTokenCallback outer) {
		this.outer = outer;
	}

	@Override
	protected Void doInBackground(Void... v) {
		RouterUtils.registerPremiumPlayTokenAsync(outer.context, outer.callback);
		return null;
	}
}
