/*
 * Runs device jobs for a signed-in session: one action re-saves a device found by udid, and the
 * other refreshes a device through the repository. Each success sends account info through
 * WearHelper. Work blocks on the repository's Rx results, and enqueueRefreshDevice builds the
 * intent that the refresh branch reads.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Context;
import android.content.Intent;

import app.core.base.AuthenticatedService;
import app.family.devices.DeviceRepository;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.Device;

import s2.j.d.e;

public class DeviceJobIntentService extends AuthenticatedService {
	public static final int jobId = 0;

	private static final String ACTION_UPDATE_CACHED = "ACTION_UPDATE_CACHED";
	private static final String ACTION_REFRESH_DEVICE = "ACTION_REFRESH_DEVICE";
	private static final String EXTRA_DEVICE_UDID = "EXTRA_DEVICE_UDID";

	public DeviceRepository deviceRepository;

	/**
	 * Builds the refresh intent with the udid extra and hands it to e.a with job id 10004.
	 */
	public static void enqueueRefreshDevice(Context context, String udid) {
		Intent intent = new Intent(context, DeviceJobIntentService.class);
		intent.setAction(ACTION_REFRESH_DEVICE);
		intent.putExtra(EXTRA_DEVICE_UDID, udid);
		e.a(context, DeviceJobIntentService.class, 10004, intent);
	}

	@Override
	public void handleAuthenticatedIntent(Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			switch (action) {
				case ACTION_UPDATE_CACHED: {
					String udid = intent.getStringExtra(EXTRA_DEVICE_UDID);
					Device device = deviceRepository.findDeviceByUdid(udid);
					// A device that is found but has no data takes the same logging branch as one
					// that is not found, and it is not saved.
					if (device != null && device.getData() != null) {
						Throwable error = deviceRepository.saveDevice(device).blockingGet();
						if (error == null) {
							WearHelper.sendAccountInfo(this);
						}
					} else {
						timber.log.Timber.e("Failed to get device|udid:%s", udid);
					}
					break;
				}
				case ACTION_REFRESH_DEVICE:
					String udid = intent.getStringExtra(EXTRA_DEVICE_UDID);
					timber.log.Timber.d("refresh: %s", udid);
					// Blocks until the refresh ends; on failure nothing else runs and nothing is
					// logged.
					Throwable error = deviceRepository.refreshDevice(udid).blockingGet();
					if (error == null) {
						WearHelper.sendAccountInfo(this);
					}
					break;
			}
		}
	}

	@Override
	public void onCreate() {
		getComponent().inject(this);
		super.onCreate();
	}
}
