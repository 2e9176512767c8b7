package com.dallenia.safepath.family.core.activity.alert;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import activitybase.BaseActivity;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.alert.AlertErrorConsumer;
import app.family.alert.AlertLoadingConsumer;
import app.family.alert.AlertRetryAction;
import app.family.alert.AlertSuccessAction;
import app.family.alert.CancelClickListener;
import app.family.alert.CountdownCallback;
import app.family.alert.CountdownStartTask;
import app.family.alert.DeviceApplyFunction;
import app.family.alert.OnRetryClickListener;
import app.family.alert.SosApplyFunction;
import app.family.alert.SosRequestHolder;
import app.family.devices.AppSettings;
import app.resources.StringResources;
import app.ui.binding.ActivityFamilyAlertBinding;

/**
 * The family alert (SOS) screen. It counts down from the configured number of seconds, ticking
 * and vibrating each second, and then sends the alert: the phone's data is collected and an SOS
 * command carrying its location is sent, with the device record patched. "Send now" sends at once
 * (and again after a failure); cancel stops the countdown and closes the screen.
 */
public class FamilyAlertActivity extends BaseActivity {

    public AnalyticsTracker analyticsTracker;

    public FirebaseEventLogger eventLogger;

    /** Gives the countdown's length in seconds. */
    public AppSettings alertSettings;

    public SosRequestHolder sosRequest;

    /** Receives the countdown's tick tasks on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ActivityFamilyAlertBinding binding;

    /** The alert request in flight, if any. */
    public io.reactivex.disposables.Disposable sendDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectFamilyAlert(this);
        super.onCreate(savedInstanceState);
        binding = ActivityFamilyAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        setTitle(StringResources.family_alert_toolbar_title);
        handler.post(new CountdownStartTask(this));
    }

    @Override
    public void setupViews() {
        binding.countdown.setOnCounterChangeListener(new CountdownCallback(this));
        binding.sendNowButton.setOnClickListener(new OnRetryClickListener(this));
        binding.cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /** Stops the countdown where it is; no further ticks are posted and it does not finish. */
    public void stopCountdown() {
        binding.countdown.finished = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Called by the countdown view once it has run out: the alert is sent. */
    public void onCountdownFinished() {
        sendAlert();
    }

    /** Sends the alert now, whether the countdown is still running or an earlier send failed. */
    public void retry() {
        sendAlert();
    }

    public void sendAlert() {
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        sendDisposable = sosRequest.repository.refreshDevices()
                .flatMap(new DeviceApplyFunction(sosRequest))
                .flatMapCompletable(new SosApplyFunction(sosRequest))
                .subscribeOn(sosRequest.locationProvider.defaultDispatcher())
                .observeOn(sosRequest.locationProvider.mainThread())
                .doOnSubscribe(new AlertLoadingConsumer(this))
                .doOnTerminate(new AlertRetryAction(this))
                .subscribe(new AlertSuccessAction(this), new AlertErrorConsumer(this));
    }

    @Override
    public void onDestroy() {
        stopCountdown();
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        super.onDestroy();
    }
}
