/*
 * Completes device registration. After checking the push token, it confirms the device with a new
 * name and collected data, patches it on the server and optionally uploads an avatar. On success
 * it marks login complete and starts location, geofence, wear, localization and parental-control
 * follow-ups. The outcome is posted to eventBus.g in every branch, tagged DEVICE_REGISTERED. Each
 * step blocks on its Rx result, so the steps run in sequence.
 */
package com.dallenia.safepath.family.core.jobintentservice;

import android.content.Context;
import android.content.Intent;

import app.common.DateFormatter;
import app.core.AppBootstrap;
import app.core.ReceiverManager;
import app.core.base.BaseService;
import app.device.settings.DeviceSettings;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.DeviceDataCollector;
import app.family.devicetracking.DeviceHelper;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.helpers.Helpers;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;
import app.network.api.error.ErrorType;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceStatus;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.geofence.GeofenceJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.ParentalControlsJobIntentService;
import com.dallenia.safepath.family.core.services.foreground.StatusLocationForegroundService;
import com.dallenia.safepath.family.core.workers.ReportVirtualDeviceWorker;

import java.util.Locale;

import s2.j.d.e;

import io.reactivex.Completable;
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable;
import io.reactivex.Maybe;

public class RegisterJobIntentService extends BaseService {
	public static final int jobId = 0;

	private static final String REGISTER = "REGISTER";
	private static final String EXTRA_NAME = "EXTRA_NAME";
	private static final String EXTRA_AVATAR = "EXTRA_AVATAR";

	/**
	 * Re-registers with the device's current name and no avatar, so no image upload happens.
	 */
	public static void enqueueRegisterFromDevice(Context context, Device device) {
		enqueueRegister(context, device.getName(), null);
	}

	public static void enqueueRegister(Context context, String name, Avatar avatar) {
		Intent intent = new Intent(context, RegisterJobIntentService.class);
		intent.setAction(REGISTER);
		intent.putExtra(EXTRA_NAME, name);
		intent.putExtra(EXTRA_AVATAR, avatar);
		e.a(context, RegisterJobIntentService.class, 10011, intent);
	}

	public AppBootstrap setupManager;
	public b.g.a.j requestManager;
	public b3.d.a.c eventBus;
	public DeviceRepository deviceRepository;
	public DeviceDataCollector smartPhoneDataRepository;
	public DeviceHelper locationPermissionChecker;
	public ReceiverManager permissionStore;

	public DeviceAccessPolicy permissionChecker;

	@Override
	public void d(Intent intent) {
		if (REGISTER.equals(intent.getAction())) {
			Avatar avatar = intent.getParcelableExtra(EXTRA_AVATAR);
			String name = intent.getStringExtra(EXTRA_NAME);
			// The token is stored even when it is null or empty; such a token posts FCM_ERROR and
			// returns before any device data is collected or sent.
			String regId = DateFormatter.getGcmToken();
			DeviceSettings.setGcmRegistrationId(regId);
			if (regId == null || regId.isEmpty()) {
				ErrorType error = ErrorType.FCM_ERROR;
				eventBus.g(new ErrorResult("DEVICE_REGISTERED", error));
				return;
			}
			Device device = deviceRepository.get();
			// Device data is collected synchronously for the current device before the name, the
			// CONFIRMED status and the data are written onto it.
			SmartPhoneData data = smartPhoneDataRepository.collectDeviceData(device).blockingGet();
			device.setName(name);
			device.setStatus(DeviceStatus.CONFIRMED);
			device.setData(data);
			// The JSON patch is computed between the edited device and whatever
			// deviceRepository.get() returns at this point.
			Maybe patchSource = deviceRepository.patchDevice(device.getUdid(), DeviceUtils.createJsonPatch(device, deviceRepository.get()));
			Completable obsPatchDevice = new MaybeIgnoreElementCompletable<>(patchSource);
			// The avatar upload runs after the device patch
			if (avatar != null) {
				byte[] encodedAvatar = AvatarHelper.encodeAvatarAsPng(requestManager, avatar);
				// An empty PNG encoding is only logged; the patch still runs and registration can
				// still succeed without the avatar.
				if (encodedAvatar.length != 0) {
					obsPatchDevice = obsPatchDevice.andThen(deviceRepository.uploadDeviceImage(device.getUdid(), encodedAvatar));
				} else {
					timber.log.Timber.e("Unable to update avatar!");
				}
			}
			// Blocks until the patch, and the upload if it was chained, finish; error holds the
			// first failure or null.
			Throwable error = obsPatchDevice.blockingGet();
			if (error == null) {
				Helpers.putBooleanPreference(DeviceSettings.prefs, "X-phonenear-login-completed", true);
				// The device is read again after the patch, so the location checks below run on
				// the device as the repository now returns it.
				device = deviceRepository.get();
				// Location receivers and status refresh start only if the device supports location
				// and at least one of sharing, tracking or reporting is enabled. Later checks are
				// skipped once one returns true.
				// DeviceAccessPolicy's plan checks: location sharing = allowsLocation, tracking =
				// allowsPeriodicLocation, reporting = allowsSingleLocation.
				if (locationPermissionChecker.isLocationSupported(device) && (permissionChecker.allowsLocation(device.getType()).blockingGet() || permissionChecker.allowsPeriodicLocation(device.getType()).blockingGet() || permissionChecker.allowsSingleLocation(device.getType()).blockingGet())) {
					timber.log.Timber.d("Location permission granted.");
					permissionStore.registerLocationReceivers();
					StatusLocationForegroundService.startStatusRefresh(this);
				}
				// Follow-ups run only after a successful patch, in this order; the geofence,
				// localization and parental-control steps go through those services' enqueue
				// methods.
				setupManager.onApplicationStarted();
				timber.log.Timber.i("Scheduled ReportVirtualDeviceWorker from register device");
				ReportVirtualDeviceWorker.Companion.enqueueReport(this);
				GeofenceJobIntentService.enqueueRefresh(this, true);
				WearHelper.sendSessionData(this);
				WearHelper.sendAccountInfo(this);
				// The localization refresh gets the default locale as a language tag, for example
				// en-US.
				LocalizationJobIntentService.enqueueRefresh(this, Locale.getDefault().toLanguageTag());
				ParentalControlsJobIntentService.enqueueDownload(this);
				// Success and failure share the DEVICE_REGISTERED tag: success posts a
				// ServerErrorException, and failure posts an ErrorResult whose type
				// DateFormatter.toErrorType derives from the error.
				eventBus.g(new ServerErrorException("DEVICE_REGISTERED"));
			} else {
				ErrorType error2 = DateFormatter.toErrorType(error);
				eventBus.g(new ErrorResult("DEVICE_REGISTERED", error2));
			}
		}
	}

	@Override
	public void onCreate() {
		// Fields are injected before super.onCreate, so they are set before any intent reaches d.
		getComponent().inject(this);
		super.onCreate();
	}
}
