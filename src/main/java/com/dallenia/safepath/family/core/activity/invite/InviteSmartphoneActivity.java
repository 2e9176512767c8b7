/*
 * Runs the two-page flow for adding a smartphone to a profile: page and tab 0 work with an
 * invitation code, page and tab 1 with a QR code, and the activity receives invite results from
 * the code page. On creation it reads its launch extras, restores any saved code and binds its
 * views by hand. When no code is known yet, it requests a new invite for the profile. Invite
 * outcomes lead to a dialog, an SMS composer or the next screen, and the request codes 666 and 18
 * route returns into onInviteFlowDone or exitInviteFlow. While started it listens on the default
 * EventBus for device events, and every Rx subscription shares one CompositeDisposable that
 * onDestroy disposes.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import app.settings.model.TaggedEvent;
import com.dallenia.safepath.family.core.R;
import activitybase.ViewPagerActivity;
import app.family.profile.device.DeviceProfileViewModel;
import app.analytics.userprops.AnalyticsTracker;
import app.apptentive.ApptentiveHelper;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;
import com.dallenia.safepath.family.core.data.model.Profile;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;
import app.ui.binding.TabBarBinding;
import app.ui.binding.ViewPagerBinding;
import app.model.result.TokenHolder;
import app.invite.join.InviteCodeFragment;
import app.family.devicetracking.ToolbarBuilder;
import app.network.api2.ApiClient;
import app.network.api.error.ErrorType;
import app.ui.util.DeviceHistoryHelper;
import app.ui.util.DispatcherProvider;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax;

import kotlin.Unit;
import x2.o.b.l;
import app.family.invite.callbacks.DevicesByUdidMapper;
import app.family.invite.callbacks.EmptyDevicesMapper;
import app.family.invite.callbacks.ErrorLogConsumer;
import app.family.invite.callbacks.InvitationErrorDialogFunction;
import app.family.invite.callbacks.InviteAuthRepository;
import app.family.invite.callbacks.InviteCodeDialogConfigurer;
import app.family.invite.callbacks.InviteCodeTabConfigurer;
import app.family.invite.callbacks.InviteErrorDialogFunction;
import app.family.invite.callbacks.InviteProfileMapper;
import app.family.invite.callbacks.InviteRefreshErrorConsumer;
import app.family.invite.callbacks.InviteSmartphoneAccountConsumer;
import app.family.invite.callbacks.InviteSmartphoneCompleteAction;
import app.family.invite.callbacks.InviteSmartphoneDevicesHandler;
import app.family.invite.callbacks.InviteSmartphoneDoneAction;
import app.family.invite.callbacks.InviteSmartphoneErrorHandler;
import app.family.invite.callbacks.InviteSmartphoneInvalidDialog;
import app.family.invite.callbacks.InviteSmartphoneLoadingConsumer;
import app.family.invite.callbacks.InviteSmartphoneMenuListener;
import app.family.invite.callbacks.InviteSmartphoneOtpFragmentProvider;
import app.family.invite.callbacks.InviteSmartphoneProfileFragmentProvider;
import app.family.invite.callbacks.InviteSmartphoneProgressConsumer;
import app.family.invite.callbacks.QrTabConfigurer;

public class InviteSmartphoneActivity extends ViewPagerActivity implements InviteCodeFragment.InviteResponseListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Invitation code, also used as the device UDID when looking up, deleting or refreshing the
     * device this invite adds.
     */
    public String otpCode;
    /**
     * Set to -1 when the launch intent has no EXTRA_PROFILE_ID, because getLongExtra supplies that
     * default and never null.
     */
    public Long profileId;
    public String provisionIdentifier;

    /**
     * When true, the toolbar shows up-navigation instead of the skip menu, and finishing returns
     * to the caller instead of opening the main screen.
     */
    public boolean hideSkipButton;
    /**
     * Defaults to true when the extra is absent, so the device tied to the code is deleted on back
     * press unless the caller opts out.
     */
    public boolean tempInvite;
    public boolean pendingInviteQrCode;
    public boolean fromMain;
    public boolean fromProfileDevices;

    @Inject
    public AnalyticsTracker analyticsTracker;
    @Inject
    public DispatcherProvider navigator;
    @Inject
    public InviteAuthRepository presenter;
    @Inject
    public DeviceProfileViewModel deviceRepository;
    @Inject
    public ProfileRepository profileRepository;
    @Inject
    public DeviceAccessPolicy toolbarBinding;
    @Inject
    public ApptentiveHelper sessionManager;

    public ViewPagerBinding binding;

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Lets onPageSelected tell the pager's first selection of page 0 apart from later user taps.
     */
    public boolean initialTab = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependency fields are injected before the base onCreate runs.
        getActivityComponent().injectInviteSmartphone(this);
        super.onCreate(savedInstanceState);
        otpCode = getIntent().getStringExtra("EXTRA_OTP_CODE");
        profileId = getIntent().getLongExtra("EXTRA_PROFILE_ID", -1L);
        provisionIdentifier = getIntent().getStringExtra("EXTRA_PROVISION_IDENTIFIER");
        hideSkipButton = getIntent().getBooleanExtra("EXTRA_HIDE_SKIP_BUTTON", false);
        tempInvite = getIntent().getBooleanExtra("EXTRA_IS_TEMP_INVITE", true);
        fromMain = getIntent().getBooleanExtra("EXTRA_FROM_MAIN", false);
        pendingInviteQrCode = getIntent().getBooleanExtra("EXTRA_PENDING_INVITE_QR_CODE", false);
        fromProfileDevices = getIntent().getBooleanExtra("EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES", false);

        // A saved code overrides the intent's code. If the saved bundle has no EXTRA_OTP_CODE key,
        // otpCode becomes null and a fresh invite is requested below.
        if (savedInstanceState != null) {
            otpCode = savedInstanceState.getString("EXTRA_OTP_CODE");
        }
        // Views are looked up by hand; id always holds the ID of the lookup that just ran, so a
        // failure can name the missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_invite_smartphone, null, false);
        int id = R.id.appbar;
        View appbar = view.findViewById(id);
        if (appbar != null) {
            TabBarBinding panel = TabBarBinding.bind(appbar);
            id = R.id.view_pager_component;
            ViewPager2 pager = (ViewPager2) view.findViewById(id);
            if (pager != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new ViewPagerBinding(root, panel, pager);
                setContentView(root);

                // A new invite is requested only when neither the intent nor saved state supplied
                // a code, which keeps rotation from creating a second invite.
                if (TextUtils.isEmpty(otpCode)) {
                    createInviteForProfile();
                }
                // Opens directly on the QR page without a scroll animation.
                if (pendingInviteQrCode) {
                    binding.viewPager.setCurrentItem(1, false);
                }
                return;
            }
        }
        // Reached only if a required view is missing. For example, a missing appbar names
        // R.id.appbar, and a missing pager names R.id.view_pager_component.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including returns from the SMS or upsell screens.
        analyticsTracker.trackScreen(this, "DeviceSetupPgView", null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty code is saved, so an empty or null code leads onCreate to request an
        // invite again.
        if (!TextUtils.isEmpty(otpCode)) {
            outState.putString("EXTRA_OTP_CODE", otpCode);
        }
    }

    @Override
    public void setupViews() {
        ToolbarBuilder builder = ToolbarBuilder.with(this);
        builder.setTitle(R.string.invite_smartphone_activity_toolbar_title);
        builder.setStyle(R.style.SafePath_Toolbar_Transparent_ColorC);
        // The skip menu and its listener are attached only when skipping is allowed; otherwise the
        // home button navigates up.
        if (!hideSkipButton) {
            builder.menuRes = R.menu.menu_activity_invite_smartphone;
            builder.menuListener = new InviteSmartphoneMenuListener(this);
        } else {
            builder.homeAsUpEnabled = true;
        }
        builder.build();
    }

    @Override
    public List<FragmentSupplier> createPages() {
        // Page order must match the tab order in createTabs. Index 1 is the QR page that onCreate
        // and onPageSelected refer to.
        return Arrays.asList(
                new InviteSmartphoneOtpFragmentProvider(this),
                new InviteSmartphoneProfileFragmentProvider(this)
        );
    }

    @Override
    public List<TabConfigurator> createTabs() {
        return Arrays.asList(
                InviteCodeTabConfigurer.INSTANCE,
                QrTabConfigurer.INSTANCE
        );
    }

    @Override
    public TabLayout createTabLayoutView() {
        return binding.navigationLayout.tabLayout;
    }

    @Override
    public ViewPager2 createViewPagerView() {
        return binding.viewPager;
    }

    /**
     * Logs tab analytics: page 1 is logged on every selection, page 0 only after its first
     * selection.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // the first selection is the initial page, not a user tap
                if (!initialTab) {
                    analyticsTracker.logEvent("InviteCodeTabBtn");
                    analyticsTracker.trackScreen(this, "DeviceSetupInvitationCodePgView", null);
                }
                initialTab = false;
                break;
            case 1:
                analyticsTracker.logEvent("ScanQrTabBtn");
                analyticsTracker.trackScreen(this, "DeviceSetupQRCodePgView", null);
                break;
        }
    }

    @Override
    public void onInviteSent(InvitationResponse response) {
        // Logged for every response, including ones whose reason leads to the error dialog.
        analyticsTracker.logEvent("InvitationSentSuccess");
        // Picks one of three outcomes: a non-empty reason shows an error dialog; a server-side
        // email or SMS shows a success dialog; otherwise the app composes the SMS itself.
        if (!TextUtils.isEmpty(response.getReason())) {
            transform(new InvitationErrorDialogFunction(this, response));
        } else if (response.isEmailEnabled() || response.isSmsEnabled()) {
            String profileName = "";
            // If the profile cannot be found, the message uses an empty name.
            Profile profile = profileRepository.getProfile(profileId);
            if (profile != null) {
                profileName = profile.getName();
            }
            String message = getString(R.string.invite_response_send_success, profileName);
            transform(new InviteCodeDialogConfigurer(this, message));
        } else {
            sendInviteSms(response);
        }
    }

    public final Unit deleteTempDeviceThenExit() {

        // Deletion applies only to a temporary invite with a known code; otherwise the flow exits
        // at once.
        if (tempInvite && !TextUtils.isEmpty(otpCode)) {

            // Unregistering first stops EventBus events, such as the DEVICE_DELETED tag handled
            // below, from reaching this activity while it tears down its own device.
            EventBus.getDefault().unregister(this);
            Device device = presenter.getDeviceService().findDeviceByUdid(otpCode);
            io.reactivex.Completable deleteDevice;
            // With no matching device, an already-completed Completable still runs the same
            // progress, termination and completion callbacks.
            if (device != null) {
                io.reactivex.Completable delete = presenter.getDeviceService().deleteDevice(device, false).subscribeOn(presenter.getSchedulerProvider().io());
                deleteDevice = b.d.b.a.a.h(presenter.getSchedulerProvider(), delete, "deviceService.delete(dev\u2026n(schedulerProvider.ui())");
            } else {
                deleteDevice = io.reactivex.Completable.complete();
            }
            // Held in disposables so onDestroy cancels the deletion if the activity goes away
            // first.
            disposables.add(deleteDevice
                .doOnSubscribe(new InviteSmartphoneProgressConsumer(this))
                .doOnTerminate(new InviteSmartphoneDoneAction(this))
                .subscribe(
                    new InviteSmartphoneCompleteAction(this),
                    ErrorLogConsumer.INSTANCE
                )
            );

        } else {
            exitInviteFlow();
        }
        return Unit.INSTANCE;
    }

    public final Unit createInviteForProfile() {
        // Unboxes the field; profileId is -1 when no extra was given, and that value is passed to
        // getAsync unchanged.
        long id = profileId;
        // Loads the profile, then flatMaps it into the invite request through the presenter.
        io.reactivex.Single invite = presenter.getProfileService().getAsync(id)
                .flatMap(new InviteProfileMapper<>(presenter));
        // Runs on the io scheduler and delivers on the ui scheduler; the loading consumer fires on
        // subscribe, before the request starts.
        disposables.add(invite
                .subscribeOn(navigator.io())
                .observeOn(navigator.ui())
                .doOnSubscribe(new InviteSmartphoneLoadingConsumer(this))
                .subscribe(new InviteSmartphoneAccountConsumer(this), new InviteSmartphoneErrorHandler(this))
        );
        return Unit.INSTANCE;
    }

    public void onInviteFlowDone() {
        // Without skip it either returns to the main screen or moves on; with skip it hands result
        // code 3 back to the caller and closes.
        if (!hideSkipButton) {
            if (fromMain) {
                openMainActivity();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("EXTRA_PROFILE_ID", profileId);
                bundle.putString("EXTRA_PROVISION_IDENTIFIER", provisionIdentifier);
                // The success screen receives this activity's own launch extras. New-task plus
                // clear-task removes the invite flow from the back stack.
                startActivityWithOptions(InviteSuccessActivity.class, getIntent().getExtras(),
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, -1);
            }
        } else {
            setResult(3);
            finish();
        }
    }

    /**
     * Ends the flow without the success screen: the main screen when skipping is allowed,
     * otherwise a plain finish.
     */
    public final void exitInviteFlow() {
        if (!hideSkipButton) {
            openMainActivity();
        } else {
            finish();
        }
    }

    /**
     * Composes an SMS only when the response carries a phone number, formatted as E.164, with the
     * download link and invitation code in the body. Otherwise nothing is started.
     */
    public void sendInviteSms(InvitationResponse response) {
        Intent intent = null;
        if (response.getInvitationRequest() != null && response.getInvitationRequest().getPhoneNumber() != null) {
            String otpCode = response.getInvitationCode();
            PhoneNumber phoneNumber = response.getInvitationRequest().getPhoneNumber();
            String downloadUrl = ApiClient.buildUrl(getString(R.string.DOWNLOAD_PATH));
            String message = getString(R.string.invitation_response_sms_body, downloadUrl, otpCode);
            intent = DeviceHistoryHelper.createSmsIntent(InviteSmartphoneActivity.this, PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164), message);
        }
        if (intent != null) {
            // Request code 666 makes onActivityResult run onInviteFlowDone when the user returns,
            // whatever the result code.
            startActivityForResult(intent, 666);
        }
    }

    public final void showConfirmDialog(l tryAgainAction, l okAction) {
        transform(new InviteErrorDialogFunction(tryAgainAction, okAction));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 666 is the SMS composer and 18 is the upsell screen; any other code is ignored here.
        if (666 == requestCode) {
            onInviteFlowDone();
        } else if (18 == requestCode) {
            exitInviteFlow();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press never calls super, so every back exit goes through the temporary-device
        // cleanup.
        deleteTempDeviceThenExit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean result = super.onCreateOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.menu_invite_skip);
        // Tints the whole skip title; the null check covers menus without that item.
        if (menuItem != null) {

            CharSequence title = menuItem.getTitle();
            SpannableString spannableString = new SpannableString(title);

            int color = getColor(R.color.A);
            spannableString.setSpan(new ForegroundColorSpan(color), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            menuItem.setTitle(spannableString);
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending Rx work, such as invite creation, deletion and the device stream.
        disposables.dispose();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TokenHolder event) {
        timber.log.Timber.d("DeviceAddEvent|udid:%s", new Object[]{event.value});

        io.reactivex.Completable refreshDevices = presenter.getDeviceService().refreshAllDevices();
        io.reactivex.Flowable devices = presenter.getDeviceService().observeDevices().flatMapSingle(new DevicesByUdidMapper<>(otpCode));
        // observeDevices can keep emitting, so this subscription stays live with unbounded demand
        // until disposables is disposed. Completion does nothing.
        disposables.add(refreshDevices
            .andThen(devices)
            .flatMapSingle(EmptyDevicesMapper.INSTANCE)
            .observeOn(presenter.getSchedulerProvider().ui())
            .subscribeOn(presenter.getSchedulerProvider().io())
            .subscribe(new InviteSmartphoneDevicesHandler(this), InviteRefreshErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TaggedEvent event) {
        // Only a DEVICE_DELETED tag is acted on, and only when no device with the current code
        // remains.
        if ("DEVICE_DELETED".equals(event.tag)) {
            if (deviceRepository.getDevice(otpCode) == null) {
                transform(new InviteSmartphoneInvalidDialog(this));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop, so device events posted while the screen
        // is stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInviteFailed(ErrorType errorType, InvitationResponse response) {
        // Feature-not-allowed opens the upsell flow with request code 18, which exits on return.
        // Otherwise, an error dialog is shown when there is no phone number, and the SMS fallback
        // is used when there is one.
        if (errorType == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
            startActivityForResultById(R.string.InviteSmartphoneActivityUpsellingFlow, null, 18);
        } else if (response.getInvitationRequest().getPhoneNumber() == null) {
            showErrorDialog(errorType, null);
        } else {
            sendInviteSms(response);
        }
    }

}
