package com.dallenia.safepath.family.core.activity.settings;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting;
import com.google.gson.Gson;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.family.devicetracking.ToolbarBuilder;
import app.network.api.error.ErrorType;
import app.resources.StringResources;
import app.settings.NotificationSettingsViewModel;
import app.settings.ProgressStartConsumer;
import app.settings.ProgressStopAction;
import app.settings.SettingUpdateErrorConsumer;
import app.settings.SettingUpdateMapper;
import app.settings.SettingUpdatedLogAction;
import app.ui.util.DispatcherProvider;
import io.reactivex.CompletableSource;

/**
 * Which push notifications the account receives: one switch a kind (time limit reached, removed,
 * offline, needs attention, new device, new admin app); each change is saved on the account at
 * once and undone when saving fails.
 */
public class PushNotificationSettingsActivity extends BaseActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public DispatcherProvider schedulerProvider;
    public NotificationSettingsViewModel viewModel;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public final Map<PushNotificationSetting, SwitchCompat> switches = new EnumMap<>(PushNotificationSetting.class);

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.title = getString(StringResources.account_settings_push_notifications);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectPushNotificationSettings(this);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(NotificationSettingsViewModel.class);
        setContentView(R.layout.activity_push_notification_settings);
        switches.put(PushNotificationSetting.TimeLimit, (SwitchCompat) findViewById(R.id.push_setting_time_limit));
        switches.put(PushNotificationSetting.Removed, (SwitchCompat) findViewById(R.id.push_setting_removed));
        switches.put(PushNotificationSetting.Offline, (SwitchCompat) findViewById(R.id.push_setting_offline));
        switches.put(PushNotificationSetting.NeedAttention, (SwitchCompat) findViewById(R.id.push_setting_needs_attention));
        switches.put(PushNotificationSetting.NewDevice, (SwitchCompat) findViewById(R.id.push_setting_new_device));
        switches.put(PushNotificationSetting.NewAdminApp, (SwitchCompat) findViewById(R.id.push_setting_new_admin));
        for (final Map.Entry<PushNotificationSetting, SwitchCompat> entry : switches.entrySet()) {
            entry.getValue().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Only the user's own taps are saved, not the states set from the account.
                    if (button.isPressed()) {
                        toggleNotification(PushNotificationSettingsActivity.this, button, entry.getKey(), checked);
                    }
                }
            });
        }
        disposables.add(viewModel.getAccountService().get().firstElement()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(account -> {
                    List<PushNotificationSetting> enabled = account.getData() == null ? null
                            : account.getData().getNotifications();
                    for (Map.Entry<PushNotificationSetting, SwitchCompat> entry : switches.entrySet()) {
                        entry.getValue().setChecked(enabled != null && enabled.contains(entry.getKey()));
                    }
                }, throwable -> showError(b.l.e.x.h.k0(throwable))));
    }

    /** Saves one switch's new state on the account; a failure turns the switch back. */
    public static void toggleNotification(PushNotificationSettingsActivity activity, CompoundButton button,
            PushNotificationSetting setting, boolean checked) {
        final Gson gson = b.l.e.x.h.X();
        final SettingUpdateMapper<Object, Object> mapper = new SettingUpdateMapper<>(activity.viewModel, checked, setting);
        activity.disposables.add(activity.viewModel.getAccountService().get().firstOrError()
                .map(account -> (Object) new kotlin.Pair<>(gson.fromJson(gson.toJson(account), Account.class), account))
                .flatMapCompletable(pair -> (CompletableSource) mapper.apply(pair))
                .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                .observeOn(activity.schedulerProvider.mainThread())
                .doOnSubscribe(new ProgressStartConsumer<>(activity))
                .doFinally(new ProgressStopAction(activity))
                .subscribe(new SettingUpdatedLogAction(activity, setting),
                        new SettingUpdateErrorConsumer<Throwable>(activity, setting, button, checked)));
    }

    public void showError(ErrorType errorType) {
        showErrorDialog(errorType, null);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
