/*
 * Runs the router login screen. The login button validates the name and password, stores them in
 * the inherited userName and password fields, and calls ngAuthenticate. Each SOAP response is
 * reduced to an int code inside the callback and then acted on in a Runnable posted to the UI
 * thread. After a 000 login, the current SSID is saved as "pairedSSID" and a QUERYOPENDNSSTATUS
 * request chooses the next screen. needUpdate comes from the launching intent in initViews and
 * decides that screen. Inputs are disabled while a login is pending and re-enabled in each
 * callback and in onResume.
 */
package com.telleria.circlehome.ui.router;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.NGSOAPClient;
import com.telleria.circlehome.net.NGSOAPClient.RequestFactory;
import com.telleria.circlehome.net.NGSOAPClient.RequestType;
import com.telleria.circlehome.net.NGSOAPClient.ResponseCallback;
import com.telleria.circlehome.net.NGSOAPClient.SoapRequest;
import com.telleria.circlehome.net.NGSOAPClient.SoapResponse;
import com.telleria.circlehome.ui.ob.CrossroadsActivity;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import java.util.Locale;

public class NGLoginActivity extends NGBaseActivity {

	private static final String TAG = NGLoginActivity.class.getCanonicalName();

	/**
	 * Copied from the launching intent's EXTRA_MESSAGE in initViews. When true, an authorized
	 * login opens NGUpdateFWActivity instead of NGEnableCircleActivity; NGOldFWActivity launches
	 * this screen with it set to true.
	 */
	private boolean needUpdate;

	/**
	 * Runs on the UI thread after a 000 login. The stored "pairedSSID" is what
	 * NGReconnectRouterActivity later compares the current network against.
	 */
	private void handleAuthorized() {
		Context context = getApplicationContext();
		String currentSSID = NetworkUtils2.getCurrentSSID(context);
		CircleDbHelper.instance(context).storeValue("pairedSSID", currentSSID);

		SoapRequest request = RequestFactory.create(RequestType.QUERYOPENDNSSTATUS);
		NGSOAPClient.sendRequest(request, new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "QUERYOPENDNSSTATUS onSuccess " + soapResponse.status + ", " + soapResponse.body);
				String body = soapResponse.body;
				if (body != null) body = body.trim();
				int result;
				if (body == null || body.isEmpty()) {
					Logger2.w(TAG, "soap response invalid");
					result = -1;
				} else {
					// Gives 0 only when both tags are present. For example, a body with code 000
					// and <ParentalControl>1</ParentalControl> gives 1, and the next screen then
					// receives true as EXTRA_MESSAGE.
					result = body.contains("<ResponseCode>000</ResponseCode>") &&
							body.contains("<ParentalControl>0</ParentalControl>") ? 0 : 1;
				}
				final int finalResult = result;
				// finalResult exists because the anonymous Runnable can only capture a final
				// local, and the views and startActivity are used only inside this posted
				// Runnable.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						enableWidgets(true);
						Intent intent = new Intent();
						if (needUpdate) intent.setClass(getApplicationContext(), NGUpdateFWActivity.class);
						else intent.setClass(getApplicationContext(), NGEnableCircleActivity.class);
						// An empty status body (-1) shows the unknown-error toast here, not the
						// response-invalid toast used for an empty login body.
						switch (finalResult) {
							case -1:
								handleLoginUnknownError();
								break;
							case 0:
								intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", false);
								startActivity(intent);
								break;
							default:
								intent.putExtra("com.telleria.circlehome.EXTRA_MESSAGE", true);
								startActivity(intent);
								break;
						}
					}
				});
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "QUERYOPENDNSSTATUS onFailure " + error);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						enableWidgets(true);
						handleLoginUnknownError();
					}
				});
			}
		});
	}

	private void handleLogin() {
		// The password is written as *** so only the user name reaches the log.
		Logger2.d(TAG, String.format(Locale.ENGLISH, "handleLogin(%s, %s)", userName, "***"));
		// The login click handler assigns userName and password immediately before calling this
		// method.
		NGBaseActivity.ngAuthenticate(new ResponseCallback() {
			@Override
			public void onSuccess(SoapResponse soapResponse) {
				Logger2.d(TAG, "handleLogin onSuccess " + soapResponse.status + ", " + soapResponse.body);
				String body = soapResponse.body;
				if (body != null) body = body.trim();
				// Maps an empty body to -1, code 000 to 0 and code 401 to 1. Any other body, for
				// example one with code 501, gives 2 and reaches the default branch.
				int result;
				if (body == null || body.isEmpty()) {
					Logger2.w(TAG, "soap response invalid");
					result = -1;
				} else if (body.contains("<ResponseCode>000</ResponseCode>")) {
					result = 0;
				} else if (body.contains("<ResponseCode>401</ResponseCode>")) {
					result = 1;
				} else {
					result = 2;
				}
				final int finalResult = result;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						enableWidgets(true);
						switch (finalResult) {
							case -1:
								handleLoginResponseInvalid();
								break;
							case 0:
								handleAuthorized();
								break;
							case 1:
								handleUnauthorized();
								break;
							default:
								handleLoginUnknownError();
								break;
						}
					}
				});
			}

			@Override
			public void onFailure(String error) {
				Logger2.d(TAG, "handleLogin onFailure " + error);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						enableWidgets(true);
						handleLoginUnknownError();
					}
				});
			}
		});
		// Runs right after the request is handed to ngAuthenticate; each callback path turns the
		// widgets back on.
		enableWidgets(false);
		loginButton.setText(R.string.loggingin);
	}

	/**
	 * Restores the login label that handleLogin replaced with the logging-in text; this handler
	 * and handleLoginUnknownError differ only in the toast.
	 */
	private void handleLoginResponseInvalid() {
		loginButton.setText(R.string.login);
		messageView.setText(R.string.logintongrouter);
		messageView.setTextColor(getResources().getColor(R.color.netgearobtext));
		Toast.makeText(getApplicationContext(), R.string.ngloginresponseinvalid, Toast.LENGTH_SHORT).show();
	}

	private void handleLoginUnknownError() {
		loginButton.setText(R.string.login);
		messageView.setText(R.string.logintongrouter);
		messageView.setTextColor(getResources().getColor(R.color.netgearobtext));
		Toast.makeText(getApplicationContext(), R.string.ngloginunknownerror, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A 401 gets a modal alert instead of a toast and keeps the typed credentials; the empty
	 * string resource and null listener fill the second-button slots.
	 */
	private void handleUnauthorized() {
		loginButton.setText(R.string.login);
		DialogUtils.showModalAlert(this,
				R.string.oops,
				R.string.ngloginerrormsg,
				R.string.ok,
				R.string.empty,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				},
				null);
	}

	protected void enableWidgets(boolean enable) {
		nameInput.setEnabled(enable);
		passwordInput.setEnabled(enable);
		loginButton.setEnabled(enable);
	}

	@Override
	protected void initViews() {
		headerView.setVisibility(View.GONE);
		logoView.setImageResource(R.drawable.netgearlogo);
		messageView.setText(R.string.logintongrouter);
		loginButton.setText(R.string.login);
		cancelButton.setText(R.string.nevermind);
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
				// Trimming comes before validation, so a name or password of only spaces is
				// rejected.
				String name = nameInput.getText().toString().trim();
				Validation.Error valid = Validation.isValidName(name);
				if (valid != Validation.Error.OK) {
					if (valid == Validation.Error.TOO_LONG) {
						Toast.makeText(context, R.string.toast_nametoolong, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(context, R.string.toast_entervalidname, Toast.LENGTH_SHORT).show();
					}
					return;
				}
				String pw = passwordInput.getText().toString().trim();
				if (!Validation.isNotNullOrEmpty(pw)) {
					Toast.makeText(context, R.string.toast_entervalidpw, Toast.LENGTH_SHORT).show();
					return;
				}
				userName = name;
				password = pw;
				handleLogin();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = getApplicationContext();
				Intent intent = new Intent();
				intent.setClass(context, CrossroadsActivity.class);
				// CLEAR_TOP removes activities above an existing CrossroadsActivity in the task,
				// and finish closes this screen as well.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		needUpdate = getIntent().getBooleanExtra("com.telleria.circlehome.EXTRA_MESSAGE", false);
		Logger2.d(TAG, "initViews mNeedUpdate? " + needUpdate);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets the button label and inputs, for example after the user returns from a screen
		// that a successful login opened.
		loginButton.setText(R.string.login);
		enableWidgets(true);
	}
}
