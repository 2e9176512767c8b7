/*
 * Polls the paired network's signal strength while the screen is in the foreground and draws it as
 * an icon. onResume enables polling and calls refreshWifiList, which asks CircleMediator for the
 * signal. On success, it reads the paired SSID from CircleDbHelper and that SSID's strength from
 * CacheMediator. Two seconds later it updates the icon and calls refreshWifiList again, forming a
 * loop. onPause stops the loop by clearing wifiRefreshEnabled and bumping refreshGeneration, and
 * dims the icon to half opacity until a new reading arrives.
 */
package com.telleria.circlehome.settings.ui.hardware;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class SignalStrengthActivity extends BaseToolbarActivity {
	private static final String TAG = SignalStrengthActivity.class.getCanonicalName();
	private ImageView signalIcon;
	/**
	 * Set only between onResume and onPause; refreshWifiList does nothing while it is false.
	 */
	private boolean wifiRefreshEnabled;
	/**
	 * Increased on each pause, so delayed updates queued before the pause can tell they are stale.
	 */
	private int refreshGeneration;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		signalIcon = (ImageView) findViewById(R.id.imgSignalStrength);
		signalIcon.setAlpha(0.5f);
		wifiRefreshEnabled = false;
	}
	@Override
	protected int getContentLayoutResId() {
		return R.layout.activity_signalstrength;
	}

	@Override
	protected void initViews() {
		setToolbar(new ToolbarBuilder().setTitle(R.string.signalstrength));
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				onBackPressed();
			}
		});
	}

	private void refreshWifiList() {

		if (!wifiRefreshEnabled) {
			return;
		}

		// Refresh Wifi list
		final Context context = getApplicationContext();
		// Captured for this request so the delayed update can compare it with the current value.
		final int generation = refreshGeneration;
		CircleMediator.getWifiSignalStrength(context,
				new ResponseCallback() {
					@Override
					public void onSuccess(String arg) {
						String ssid = CircleDbHelper.instance(context).getValue("pairedSSID");
						Integer signalStrengthInt = CacheMediator.getInstance().getCachedWifiSignalStrength(ssid);
						// A missing cached value is drawn as strength 0.
						final float signalStrength = signalStrengthInt == null ? 0 : signalStrengthInt;
						Logger2.d(TAG, "onSuccess " + arg + " ssid=" + ssid + ", signal=" + signalStrength);
						// Posting on the icon runs the update on the UI thread after 2000 ms,
						// which also spaces out the polling.
						signalIcon.postDelayed(new Runnable() {
							private float strength = 0;

							public Runnable init(final float strength) {
								this.strength = strength;
								return this;
							}

							@Override
							public void run() {
								// Example: the value is 3 when the request starts, then a pause
								// makes it 4; this runnable sees 3 != 4 and stops, so a quick
								// pause and resume does not leave two loops running.
								if (generation != refreshGeneration) {
									return;
								}
								UiHelper.setSignalStrengthIcon(signalIcon, strength, true);
								signalIcon.setAlpha(1.0f);
								// Refresh wifi asynchronously
								refreshWifiList();
							}
						}.init(signalStrength), 2000L);

					}

					@Override
					public void onFailure(String arg) {
						// A failure only logs and schedules nothing, so polling stops until the
						// next onResume.
						Logger2.d(TAG, "onFailure " + arg);
					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		wifiRefreshEnabled = false;
		refreshGeneration++;
		// Half opacity marks the shown reading as not current.
		signalIcon.setAlpha(0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wifiRefreshEnabled = true;
		// Trigger
		refreshWifiList();
	}
}
