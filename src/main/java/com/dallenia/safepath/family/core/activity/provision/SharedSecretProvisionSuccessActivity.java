package com.dallenia.safepath.family.core.activity.provision;

import android.os.Bundle;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.DeviceRepository;
import app.family.devicetracking.ToolbarBuilder;
import app.provision.sharedsecret.ErrorConsumer;
import app.provision.sharedsecret.PairingSuccessRunnable;
import app.ui.binding.ActivitySharedSecretProvisionSuccessBinding;
import app.ui.util.DispatcherProvider;

/**
 * Shown once a tracker or wearable is paired (EXTRA_DEVICE_UDID and the provisioning texts in the
 * extras): the device is refreshed, then its name, picture and the pairing texts are shown; done
 * goes back to the main screen.
 */
public class SharedSecretProvisionSuccessActivity extends BaseActivity {

    @Inject
    public DeviceRepository deviceService;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public DispatcherProvider schedulerProvider;
    @Inject
    public b.g.a.j requestManager;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ActivitySharedSecretProvisionSuccessBinding binding;
    public String deviceId;

    @Override
    public void setupViews() {
        new ToolbarBuilder(this).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectSharedSecretProvisionSuccess(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySharedSecretProvisionSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        deviceId = getIntent().getStringExtra("EXTRA_DEVICE_UDID");
        disposables.add(deviceService.refreshDevice(deviceId)
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new PairingSuccessRunnable(this, deviceId), new ErrorConsumer(this)));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
