/*
 * Runs the router firmware update while a spinner turns. On the first resume the router model is
 * read. For isOrbi models the chain is CHECKANDDOWNLOADFWALL, repeated while the router answers
 * 002, then UPDATENEWFIRMWARE2. For other models it is CHECKNEWFIRMWARE, CONFIGSTART and
 * UPDATENEWFIRMWARE. Each step starts from the previous step's success callback. After the update
 * request succeeds, the callback waits about two minutes, then opens NGReconnectRouterActivity and
 * finishes. Every failure goes through handleSOAPFailure, which shows a toast and finishes.
 */
package com.telleria.circlehome.ui.router;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.net.NGSOAPClient;
import com.telleria.circlehome.net.NGSOAPClient.RequestFactory;
import com.telleria.circlehome.net.NGSOAPClient.RequestType;
import com.telleria.circlehome.net.NGSOAPClient.ResponseCallback;
import com.telleria.circlehome.net.NGSOAPClient.SoapRequest;
import com.telleria.circlehome.net.NGSOAPClient.SoapResponse;
import com.telleria.circlehome.net.RouterUtils;
import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;
import effects.common.view.animation.AnimationUtils2;

public class NGUpdateFWActivity extends BaseActivity2 {

	private static final String TAG = NGUpdateFWActivity.class.getCanonicalName();

	private ImageView loadingImage;

	/**
	 * Set on the first onResume and never cleared, so one instance starts the update chain at most
	 * once.
	 */
	private boolean updateStarted;

	private void checkFwUpdate() {
		Logger2.d(TAG, "checkFwUpdate");
		SoapRequest request = RequestFactory.create(RequestType.CHECKNEWFIRMWARE, "30");
		// 30000 ms, so 30 s for both the connect and read timeouts.
		request.readTimeoutMs = 30000;
		request.connectTimeoutMs = 30000;
		NGSOAPClient.sendRequest(request, new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "checkFwUpdate onSuccess " + soapResponse.status + ", " + soapResponse.body);
				// The body is only logged; any reply moves on to startConfig, and only onFailure
				// stops the chain.
				startConfig();
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "checkFwUpdate onFailure " + error);
				handleSOAPFailure();
			}
		});
	}

	/**
	 * Can be called from callback threads because the toast and finish are posted to the UI
	 * thread.
	 */
	private void handleSOAPFailure() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), R.string.requestfailed, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	private void installUpdateOrbi() {
		SoapRequest request = RequestFactory.create(RequestType.UPDATENEWFIRMWARE2);
		request.readTimeoutMs = 30000;
		request.connectTimeoutMs = 30000;
		NGSOAPClient.sendRequest(request, new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "installUpdateOrbi onSuccess " + soapResponse.status + ", " + soapResponse.body);
				// Only a 000 body continues to the wait; any other code ends the screen.
				if (!soapResponse.body.contains("<ResponseCode>000</ResponseCode>")) {
					handleSOAPFailure();
					return;
				}
				boolean stop = false;
				long start = System.currentTimeMillis();
				long delta = 0;
				// Sleeps in 10 s steps until at least 120000 ms have passed. For example, after 12
				// sleeps delta is about 120000 and the loop stops. An interrupt ends the wait
				// early, and this all runs on the thread that delivered the callback.
				while (!stop) {
					try {
						Logger2.d(TAG, "updateFw sleep 10s delta=" + delta);
						//sleep 10sec
						Thread.sleep(10000);
						delta = System.currentTimeMillis() - start;
						//2min = 2 * 60 * 1000 = 120000
						stop = delta >= 120000;
					} catch (InterruptedException e) {
						Logger2.d(TAG, "", e);
						stop = true;
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startReconnectActivity();
					}
				});
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "installUpdateOrbi onFailure " + error);
				handleSOAPFailure();
			}
		});
	}

	private boolean isOrbi(String model) {
		// True for either model string in any letter case, for example "rbr40".
		boolean rc = "RBR50".equalsIgnoreCase(model) |
				"RBR40".equalsIgnoreCase(model);

		Logger2.d(TAG, model + " isOrbi? " + rc);
		return rc;
	}

	private void startConfig() {
		Logger2.d(TAG, "startConfig");
		SoapRequest request = RequestFactory.create(RequestType.CONFIGSTART);
		NGSOAPClient.sendRequest(request, new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "startConfig onSuccess " + soapResponse.status + ", " + soapResponse.body);
				updateFw();
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "startConfig onFailure " + error);
				handleSOAPFailure();
			}
		});
	}

	private void startReconnectActivity() {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), NGReconnectRouterActivity.class);
		startActivity(intent);
		// Finishing here keeps back from the reconnect screen from returning to the update screen.
		finish();
	}

	private void updateFw() {
		Logger2.d(TAG, "updateFw");
		SoapRequest request = RequestFactory.create(RequestType.UPDATENEWFIRMWARE, "1");
		// 300000 ms, so five minutes, ten times the 30 s used by the other requests in this class.
		request.connectTimeoutMs = 300000;
		request.readTimeoutMs = 300000;
		NGSOAPClient.sendRequest(request, new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "updateFw onSuccess " + soapResponse.status + ", " + soapResponse.body);
				boolean stop = false;
				long start = System.currentTimeMillis();
				long delta = 0;
				while (!stop) {
					try {
						Logger2.d(TAG, "updateFw sleep 10s delta=" + delta);
						//sleep 10sec
						Thread.sleep(10000);
						delta = System.currentTimeMillis() - start;
						//2min = 2 * 60 * 1000 = 120000
						stop = delta >= 120000;
					} catch (InterruptedException e) {
						Logger2.d(TAG, "", e);
						stop = true;
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						startReconnectActivity();
					}
				});
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "updateFw onFailure " + error);
				handleSOAPFailure();
			}
		});
	}

	private void updateOrbi() {
		Logger2.d(TAG, "updateOrbi");
		SoapRequest request = RequestFactory.create(RequestType.CHECKANDDOWNLOADFWALL);
		request.readTimeoutMs = 30000;
		request.connectTimeoutMs = 30000;
		NGSOAPClient.sendRequest(request, new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "updateOrbi onSuccess " + soapResponse.status + ", " + soapResponse.body);
				// A 002 answer sends the same request again; 000 moves on to installUpdateOrbi.
				if (soapResponse.body.contains("<ResponseCode>002</ResponseCode>")) {
					updateOrbi();
					return;
				}
				if (soapResponse.body.contains("<ResponseCode>000</ResponseCode>")) {
					installUpdateOrbi();
					return;
				}
				// Codes other than 000 and 002 are logged and end the screen through handleSOAPFailure.
				Logger2.w(TAG, "updateOrbi status " + soapResponse.status);
				handleSOAPFailure();
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "updateOrbi onFailure " + error);
				handleSOAPFailure();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back only pulses the spinner, so the user cannot leave in the middle of an update.
		AnimationUtils2.animateEmphasis(loadingImage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ngupdatefw);
		loadingImage = (ImageView) findViewById(R.id.imgLoading);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flow starts from the model query on the first resume only; later resumes just restart the spinner.
		AnimationUtils2.spinViewInPlaceForever(loadingImage, false);
		if (updateStarted) {
			return;
		}
		updateStarted = true;
		RouterUtils.queryCurrentSettings(new com.telleria.circlehome.logic.ResponseCallback() {
			@Override
			public void onSuccess(String response) {
				// A null or blank Model in the parsed settings ends the screen without sending any
				// update request.
				String newModel = (String) ResponseParser.parseRouterSettings(response).get("Model");
				Logger2.d(TAG, "model " + newModel);
				if (newModel == null || newModel.trim().isEmpty()) {
					handleSOAPFailure();
				} else {
					if (isOrbi(newModel)) {
						updateOrbi();
					} else {
						checkFwUpdate();
					}
				}
			}

			@Override
			public void onFailure(String response) {
				handleSOAPFailure();
			}
		});
	}
}
