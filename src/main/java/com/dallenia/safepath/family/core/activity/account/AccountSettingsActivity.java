package com.dallenia.safepath.family.core.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity;
import com.dallenia.safepath.family.core.activity.settings.SecuritySettingsActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.InternetMode;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.RouterData;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.account.homebase.AccountEmailBinder;
import app.account.homebase.AccountSettingsClickListener;
import app.account.homebase.HideHomeBaseOnError;
import app.account.homebase.HomeBaseRepository;
import app.account.homebase.HomeBaseStatusUpdater;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.AppSettings;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.StringResources;
import app.ui.binding.ActivityAccountSettingsBinding;
import app.ui.binding.HomeBaseSettingsBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Account settings: the account's user name, change password, security, push notifications and,
 * when the family has a home router, its firmware, Wi-Fi, reboot and removal.
 */
public class AccountSettingsActivity extends BaseActivity {

    /** True while a home router reboot or mode change is pending; its rows stay disabled. */
    public static boolean toggleInProgress;
    /** True while this screen is shown. */
    public static boolean isActive;

    @Inject
    public HomeBaseRepository viewModel;
    @Inject
    public DispatcherProvider schedulerProvider;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public AppSettings clientConfigurationService;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ActivityAccountSettingsBinding binding;
    public HomeBaseSettingsBinding hbBinding;

    public static HomeBaseSettingsBinding getHbBinding(AccountSettingsActivity activity) {
        return activity.hbBinding;
    }

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.title = getString(StringResources.account_settings_toolbar_title);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectAccountSettings(this);
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_account_settings, null, false);
        binding = ActivityAccountSettingsBinding.bind(root);
        hbBinding = HomeBaseSettingsBinding.bind(root);
        setContentView(root);
        binding.layoutChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityById(StringResources.ChangePasswordActivity);
            }
        });
        binding.layoutSecurity.setOnClickListener(new AccountSettingsClickListener(this));
        binding.layoutPushNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("AccountSettingsPushNotifBtn");
                startActivity(new Intent(AccountSettingsActivity.this, PushNotificationSettingsActivity.class));
            }
        });
        disposables.add(viewModel.getAccountService().get().firstElement()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new AccountEmailBinder(this)));
        loadHomeBase();
    }

    /** Shows the home router rows when the family has one, and hides them otherwise. */
    public void loadHomeBase() {
        disposables.add(viewModel.getRouterDevice()
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new HomeBaseStatusUpdater(this), new HideHomeBaseOnError(this)));
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        isActive = false;
        super.onPause();
    }

    public void performAction(x2.o.b.l<MaterialDialog, MaterialDialog> dialogFunction) {
        transform(dialogFunction);
    }

    public void onSecurityClicked() {
        analytics.logEvent("AccountSettingsSecurityBtn");
        startActivity(new Intent(this, SecuritySettingsActivity.class));
    }

    public void setHomeBaseClickable(boolean clickable) {
        hbBinding.pairWifiLayout.setEnabled(clickable);
        hbBinding.updateWifiLayout.setEnabled(clickable);
        hbBinding.rebootLayout.setEnabled(clickable);
        hbBinding.removeLayout.setEnabled(clickable);
    }

    /** Opens the router's Wi-Fi set-up: updating the paired network, or pairing one. */
    public void openEditWifiDialog(RouterData data, Device device) {
        Bundle extras = new Bundle();
        extras.putString("EXTRA_LOCAL_TOKEN", data.getLocalToken());
        extras.putString("EXTRA_DEVICE_UDID", device.getUdid());
        extras.putBoolean("EXTRA_HOME_BASE_FLOW", false);
        boolean paired = data.getSsid() != null && !data.getSsid().isEmpty();
        startActivityWithExtras(paired ? StringResources.HomeBaseUpdateWiFiCredentialsActivity
                : StringResources.HomeBasePairWiFiBackupActivity, extras, -1);
    }

    /**
     * Waits delayMillis, then reloads the devices so the router's new state shows; the pending
     * flag is cleared and the rows enabled again.
     */
    public io.reactivex.Completable startPeriodicVerification(long delayMillis) {
        return Completable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .andThen(viewModel.getDeviceService().refreshAllDevices())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    toggleInProgress = false;
                    setProgressVisible(false, null);
                    loadHomeBase();
                });
    }

    /** Turns the home router's filtering on or off for a profile, then runs onDone. */
    public void toggleHomeBase(Profile profile, boolean enabled, final Function0<Unit> onDone) {
        Gson gson = b.l.e.x.h.X();
        Profile updated = gson.fromJson(gson.toJson(profile), Profile.class);
        toggleInProgress = true;
        setProgressVisible(true, null);
        updated.getData().setMode(enabled ? InternetMode.Filter : InternetMode.None);
        disposables.add(viewModel.getProfileService()
                .patchProfile(profile.getId(), DeviceUtils.createJsonPatch(updated, profile))
                .ignoreElement()
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.mainThread())
                .doFinally(() -> {
                    toggleInProgress = false;
                    setProgressVisible(false, null);
                })
                .subscribe(onDone::invoke, new HideHomeBaseOnError(this)));
    }

    /** After the home router is turned off for the family: its rows go away. */
    public void configureDisableHomeBase() {
        hbBinding.layoutHomeBase.setVisibility(View.GONE);
        binding.layoutPushNotifications.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
