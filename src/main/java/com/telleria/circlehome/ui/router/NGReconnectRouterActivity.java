/*
 * Asks the user to rejoin the home network, then logs back into the router and re-reads the
 * parental control status. Continue compares the current SSID with "pairedSSID" stored by
 * NGLoginActivity, ignoring case. A mismatch or missing value shows a toast; a match runs
 * ngAuthenticate, and a 000 login runs QUERYOPENDNSSTATUS. The continue button is disabled during
 * requests and restored on each failure path; a successful status query opens
 * NGEnableCircleActivity.
 */
package com.telleria.circlehome.ui.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.NGSOAPClient;
import com.telleria.circlehome.net.NGSOAPClient.ResponseCallback;
import com.telleria.circlehome.net.NGSOAPClient.SoapRequest;
import com.telleria.circlehome.net.NGSOAPClient.SoapResponse;
import com.telleria.circlehome.ui.BaseActivity2;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.common.net.NetworkUtils2;
import com.valsaro.familycontrols.R;

import java.util.Locale;

public class NGReconnectRouterActivity extends BaseActivity2 {

	private static final String TAG = NGReconnectRouterActivity.class.getCanonicalName();

	private TextView messageView;

	private Button continueButton;
	private Toast toast;

	private void loginToRouter() {
		continueButton.setEnabled(false);
		continueButton.setText(R.string.loggingin);
		NGBaseActivity.ngAuthenticate(new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				// Only a response with ResponseCode 000 moves on to the status query.
				final boolean authenticated = soapResponse.body != null &&
						soapResponse.body.contains("<ResponseCode>000</ResponseCode>");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (authenticated) {
							queryOpenDNSStatus();
						} else {
							// A non-000 login only restores the button; no message is shown.
							continueButton.setEnabled(true);
							continueButton.setText(R.string.continue_txt);
						}
					}
				});
			}

			@Override
			public void onFailure(String error) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						continueButton.setEnabled(true);
						continueButton.setText(R.string.continue_txt);
					}
				});
			}
		});
	}

	private void prompReconnect() {
		// Cancelling the previous toast makes repeated taps replace the message instead of
		// queueing copies.
		if (toast != null) toast.cancel();
		toast = Toast.makeText(getApplicationContext(), R.string.reconnecttongrouter, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void queryOpenDNSStatus() {
		SoapRequest request = NGSOAPClient.RequestFactory.create(NGSOAPClient.RequestType.QUERYOPENDNSSTATUS);
		NGSOAPClient.sendRequest(request, new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "QUERYOPENDNSSTATUS onSuccess " + soapResponse.status + ", " + soapResponse.body);
				// Captured as final so the posted Runnable can use it.
				final Context context = getApplicationContext();
				// A null body becomes "", so both contains checks fail and the result counts as a
				// failure.
				String body = soapResponse.body != null ? soapResponse.body.trim() : "";
				// True unless both 000 and ParentalControl 0 are present. For example,
				// <ParentalControl>1</ParentalControl> stores "OpenDNSEnabled" = "1" and passes
				// true to the next screen. On success nothing is written, so any earlier value
				// stays.
				boolean isFailure = (body.contains("<ResponseCode>000</ResponseCode>") &&
						body.contains("<ParentalControl>0</ParentalControl>")) ? false : true;
				if(isFailure)
					CircleDbHelper.instance(context).storeValue("OpenDNSEnabled", "1");
				final boolean showMessage = isFailure;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setClass(context, NGEnableCircleActivity.class);
						intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", showMessage);
						startActivity(intent);
					}
				});
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "QUERYOPENDNSSTATUS onFailure " + error);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						continueButton.setEnabled(true);
						continueButton.setText(R.string.continue_txt);
					}
				});
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ngreconnectrouter);
		messageView = (TextView) findViewById(R.id.txtMsg);
		String homeNetwork = CircleDbHelper.instance(getApplicationContext()).getValue("pairedSSID");
		// Falls back to a fixed name when no SSID was ever stored.
		if (homeNetwork == null) {
			homeNetwork = "Netgear router";
		}
		String msg = getString(R.string.reconnecttongrouter_msg);
		// The string resource contains the placeholder HOME_NETWORK, which is replaced with the
		// stored SSID.
		msg=msg.replace("HOME_NETWORK", homeNetwork);
		messageView.setText(msg);
		continueButton = (Button) findViewById(R.id.btnContinue);
		continueButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
				String currentSSID = NetworkUtils2.getCurrentSSID(context);
				String storedSSID = CircleDbHelper.instance(context).getValue("pairedSSID");
				Logger2.d(TAG, String.format(Locale.ENGLISH, "onClick(%s,%s)", currentSSID, storedSSID));
				// A null on either side, such as no current Wi-Fi SSID, is treated like a
				// mismatch.
				if (currentSSID == null || storedSSID == null)
					prompReconnect();
				else if (!currentSSID.equalsIgnoreCase(storedSSID))
					prompReconnect();
				else
					loginToRouter();
			}
		});
	}
}
