/*
 * Runs the two-page join screen, where the user enters an invite code on page 0 or scans a QR code
 * on page 1, and moves on once the backend reports the device is registered. A string from either
 * page arrives in onResult, which shows progress and enqueues OTP authentication. An
 * AuthenticationResult event then enqueues device registration. A ServerErrorException tagged
 * "DEVICE_REGISTERED" logs success analytics for the current page and opens
 * PrivacyStatementActivity in a fresh task. An ErrorResult with message "LOGGED_IN" or
 * "DEVICE_REGISTERED" logs an error, hides progress and shows a message chosen by error type.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileRepository;
import app.ui.binding.PagerBinding;
import app.ui.binding.TabBarBinding;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;
import app.family.devicetracking.ToolbarBuilder;
import app.apptentive.ApptentiveHelper;
import app.invite.join.JoinInviteCodeFragment;
import app.invite.join.JoinInviteQrFragment;
import app.device.settings.DeviceSettings;
import activitybase.ViewPagerActivity;
import app.family.invite.callbacks.JoinInviteQrTabConfigurer;
import app.family.invite.callbacks.JoinInviteTabConfigurer;
import app.family.invite.callbacks.StringResultCallback;

import b3.d.a.l;

import com.google.android.material.tabs.TabLayout;
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;
import com.dallenia.safepath.family.core.jobintentservice.authentication.AuthJobIntentService;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class JoinInviteActivity extends ViewPagerActivity implements StringResultCallback, JoinInviteQrFragment.QrCameraListener {
    /**
     * Pager position of the code-entry page, since JoinInviteCodeFragment is first in createPages.
     */
    public static final int DEFAULT_CODE = 0;
    public DeviceRepository deviceRepository;
    public b3.d.a.c eventBus;
    public AnalyticsTracker analytics;
    public ApptentiveHelper trackingHelper;
    public ProfileRepository profileRepository;
    public PagerBinding binding;
    /**
     * Disposed in onDestroy; nothing in this class adds to it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void setupViews() {
        // Sets a title and transparent styling with an up arrow; the builder applies nothing until
        // apply() is called, so apply() must stay last.
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
        toolbarBuilder.setTitle(StringResources.join_invite_toolbar_title);
        toolbarBuilder.setStyle(StyleIds.SafePath_Toolbar_Transparent_ColorC);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.transparentToolbar = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onResult(@NonNull String value) {
        // The progress shown here is hidden only by the DEVICE_REGISTERED ServerErrorException
        // handler or the filtered ErrorResult handler, so any other outcome leaves it visible.
        setProgressVisible(true, null);
        AuthJobIntentService.enqueueOtpAuth(this, value);
    }

    @NonNull
    @Override
    public List<FragmentSupplier> createPages() {
        // List order fixes page positions: index 0 is code entry and index 1 is QR, which
        // getCurrentPage() checks and DEFAULT_CODE relies on.
        return Arrays.asList(JoinInviteCodeFragment::new, JoinInviteQrFragment::new);
    }

    @NonNull
    @Override
    public List<TabConfigurator> createTabs() {
        // Tabs pair with pages by index, so this order must match createPages.
        return Arrays.asList(JoinInviteTabConfigurer.INSTANCE, JoinInviteQrTabConfigurer.INSTANCE);
    }

    @NonNull
    @Override
    public TabLayout createTabLayoutView() {
        // Reads binding, which is set in onCreate, so it is null if called before that.
        return binding.navigation.tabLayout;
    }

    @NonNull
    @Override
    public ViewPager2 createViewPagerView() {
        return binding.pager;
    }

    @Override
    public void onQrScanned() {
        // After a scan the pager returns to the code-entry page at position 0.
        viewPager.setCurrentItem(DEFAULT_CODE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are set before the base class's
        // onCreate runs.
        getActivityComponent().injectJoinInvite(this);
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(LayoutIds.activity_join_invite, null, false);
        // missingId always holds the last ID looked up, so the exception names the first view not
        // found. For example, if appbar exists but view_pager_component does not, it reports
        // view_pager_component.
        int missingId = ViewIds.appbar;
        View appbar = root.findViewById(missingId);
        if (appbar != null) {
            TabBarBinding navigation = TabBarBinding.bind(appbar);
            missingId = ViewIds.view_pager_component;
            ViewPager2 pager = root.findViewById(missingId);
            if (pager != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root type
                // throws ClassCastException.
                ConstraintLayout layout = (ConstraintLayout) root;
                binding = new PagerBinding(layout, navigation, pager);
                setContentView(layout);

                setupViews();
                analytics.trackScreen(this, "JoinPgView", null);
                return;
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @l(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthenticationResult event) {
        // Enqueues registration with the device currently held by deviceRepository, starting the
        // second step after OTP authentication.
        RegisterJobIntentService.enqueueRegisterFromDevice(this, deviceRepository.get());
    }

    @Override
    public void onStart() {
        super.onStart();
        // eventBus.k runs on every start and eventBus.m on every stop, so the two calls alternate
        // for this instance.
        eventBus.k(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.m(this);
    }

    @l(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorException event) {
        // Any other tag is ignored, so no analytics are sent and the progress stays visible.
        if ("DEVICE_REGISTERED".equals(event.tag)) {
            // Page 0 is code entry and logs "InviteSmartPhoneCodeSuccess"; any other page logs
            // "QRCodeScanSuccess". Both bundles carry the same DeviceType parameter.
            if (getCurrentPage() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("DeviceType", deviceRepository.get().getType().toString());
                AnalyticsTracker tracker = this.analytics;
                // If no event logger is available after initialization, nothing is sent and the
                // flow continues.
                tracker.ensureInitialized();
                AnalyticsTracker.EventLogger eventLogger = tracker.getEventLogger();
                if (eventLogger != null) {
                    // The cast throws ClassCastException if the logger is not a
                    // FirebaseEventLogger.
                    FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
                    // The event goes to firebaseAnalytics.a.d only when the settings allow
                    // analytics.
                    if (firebaseLogger.settings.isAnalyticsEnabled()) {
                        firebaseLogger.firebaseAnalytics.a.d(null, "InviteSmartPhoneCodeSuccess", bundle, false, true, null);
                        // When logging is on, one debug line confirms the event and one more is
                        // written per bundle key. Here that is a single extra line for DeviceType.
                        if (DeviceSettings.isLoggingEnabled()) {
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[]{"InviteSmartPhoneCodeSuccess"});
                            for (String key : bundle.keySet()) {
                                timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                        new Object[]{"InviteSmartPhoneCodeSuccess", key, bundle.get(key)});
                            }
                        }
                    }
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("DeviceType", deviceRepository.get().getType().toString());
                AnalyticsTracker tracker = this.analytics;
                tracker.ensureInitialized();
                AnalyticsTracker.EventLogger eventLogger = tracker.getEventLogger();
                if (eventLogger != null) {
                    FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
                    if (firebaseLogger.settings.isAnalyticsEnabled()) {
                        firebaseLogger.firebaseAnalytics.a.d(null, "QRCodeScanSuccess", bundle, false, true, null);
                        if (DeviceSettings.isLoggingEnabled()) {
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[]{"QRCodeScanSuccess"});
                            for (String key : bundle.keySet()) {
                                timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                        new Object[]{"QRCodeScanSuccess", key, bundle.get(key)});
                            }
                        }
                    }
                }
            }

            // "join_group" is logged on both pages through the same guarded path as above.
            Bundle bundle = new Bundle();
            bundle.putString("group_id", "");
            AnalyticsTracker tracker = this.analytics;
            tracker.ensureInitialized();
            AnalyticsTracker.EventLogger eventLogger = tracker.getEventLogger();
            if (eventLogger != null) {
                FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
                if (firebaseLogger.settings.isAnalyticsEnabled()) {
                    firebaseLogger.firebaseAnalytics.a.d(null, "join_group", bundle, false, true, null);
                    if (DeviceSettings.isLoggingEnabled()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[]{"join_group"});
                        for (String key : bundle.keySet()) {
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                    new Object[]{"join_group", key, bundle.get(key)});
                        }
                    }
                }
            }
            trackingHelper.sendEvent(this, "InviteSmartPhoneCodeSuccess");

            setProgressVisible(false, null);
            // NEW_TASK with CLEAR_TASK starts the privacy screen in a fresh task and removes the
            // current task's activities. Back then cannot return to this screen, and finish() also
            // ends this instance.
            startActivityWithOptions(PrivacyStatementActivity.class, null,
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, -1);
            finish();
        }
    }

    @l(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult event) {
        // Errors with any other message are ignored here.
        if ("LOGGED_IN".equals(event.message) || "DEVICE_REGISTERED".equals(event.message)) {
            // Error events go through analytics.logEvent instead of the guarded Firebase path used
            // for success.
            if (getCurrentPage() == 0)
                analytics.logEvent("InviteSmartPhoneCodeError");
            else
                analytics.logEvent("QRCodeError");

            setProgressVisible(false, null);
            // The message is skipped while the activity is finishing, but the analytics and
            // progress changes above still happen.
            if (!isFinishing()) {
                // Map the error type's ordinal to the message shown to the user
                switch (event.error.ordinal()) {
                    case 1: {
                        findById(getString(StringResources.error_no_connection));
                        break;
                    }
                    // Both ordinals map to the invalid-code message. Because matching is by
                    // ordinal, reordering the error enum changes which message appears.
                    case 6:
                    case 16: {
                        findById(getString(StringResources.join_invite_code_invalid_error));
                        break;
                    }
                    case 7: {
                        findById(getString(StringResources.invitation_code_validation_max_devices));
                        break;
                    }
                    // Any ordinal not listed falls back to the unknown-error message.
                    default: {
                        findById(getString(StringResources.join_invite_code_unknown_error));
                    }
                }
            }
        }
    }

    /**
     * Page changes need no action here; the current page is read only when events arrive.
     */
    @Override
    public void onPageSelected(int position) {
    }
}
