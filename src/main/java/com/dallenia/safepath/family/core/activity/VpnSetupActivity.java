/*
 * Walks a device through VPN setup during onboarding, then forwards it to the next pending
 * permission step or to the main screen. A chain of results drives it: VPN consent under request
 * 9, device admin under request 10, then startVpn, whose setup worker reports back as a
 * TaggedEvent on the injected bus. Success and failure both end in navigateNextStep, as does
 * onResume once admin is active and the VPN is installed. EXTRA_RETRY selects the retry wording
 * and the analytics screen name.
 */
package com.dallenia.safepath.family.core.activity;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.apptentive.ApptentiveHelper;
import app.core.DeviceAdminHandler;
import app.family.devices.ParentalControlApi;
import app.ui.binding.ExplanationBinding3;
import app.family.core.common.main.databinding.SimpleIconCaptionLayoutBinding;
import app.ui.binding.ToolbarBinding;
import app.family.devicetracking.OnboardingRouter;
import app.di.provider.VpnWhitelistManager;
import app.expired.VpnSetupInstallClickListener;
import app.expired.VpnSetupSkipClickListener;
import activitybase.SecureActivity;
import app.ui.util.DispatcherProvider;
import app.settings.model.TaggedEvent;

import com.dallenia.safepath.family.core.component.ExplanationView;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.ui.binding.DrawableButtonBinding;

public class VpnSetupActivity extends SecureActivity {

    public ParentalControlApi vpnHelper;
    public DispatcherProvider unusedHelper;
    public EventBus eventBus;
    public VpnWhitelistManager vpnManager;
    public ApptentiveHelper eventTracker;
    public OnboardingRouter permissionsManager;
    public AnalyticsTracker analyticsTracker;
    /**
     * Read from EXTRA_RETRY in onCreate, false by default; picks the texts and icon in onCreate
     * and the screen name in onResume.
     */
    public boolean retryMode;
    public ExplanationBinding3 binding;

    @Override
    public void setupViews() {

    }

    /**
     * Checks the steps in a fixed order and launches only the first one still needed; for example,
     * with no auto-reset or location step pending but battery optimization pending,
     * BatteryPermissionSetupActivity opens. Every branch marks the VPN step checked and finishes
     * this activity.
     */
    public final void navigateNextStep() {
        if (permissionsManager.needsAutoResetPermission()) {
            startPermissionSetup(StringResources.AutoResetPermissionActivity);
        } else if (permissionsManager.needsLocationPermission()) {
            startPermissionSetup(StringResources.LocationPermissionActivity);
        } else if (permissionsManager.needsBatteryOptimizationSetup()) {
            startPermissionSetup(StringResources.BatteryPermissionSetupActivity);
        } else if (permissionsManager.needsActivityRecognitionPermission()) {
            startPermissionSetup(StringResources.ActivityRecognitionPermissionActivity);
        } else if (permissionsManager.needsOverlayPermission()) {
            startPermissionSetup(StringResources.OverlayPermissionActivity);
        } else if (permissionsManager.needsAccessibilitySetup()) {
            startPermissionSetup(StringResources.AccessibilitySetupActivity);
        } else if (permissionsManager.needsChildEducation()) {
            startPermissionSetup(StringResources.ChildEducationActivity);
        } else {
            permissionsManager.markVpnSetupChecked();
            openMainActivity();
            finish();
        }
    }

    /**
     * Marks the VPN step checked before leaving, so both exits of navigateNextStep record it;
     * finish closes this screen so back does not return to it.
     */
    public final void startPermissionSetup(int stepKey) {
        permissionsManager.markVpnSetupChecked();
        startActivityWithExtras(stepKey, null, -1);
        finish();
    }

    public final void startVpn() {
        VpnWhitelistManager manager = this.vpnManager;
        // Any status other than ON is reported as a disconnect before the worker starts.
        if (manager.getVpnStatusHolder().getCurrentVpnStatus() != VpnStatus.ON) {
            manager.onVpnDisconnected();
        }
        // The progress indicator stays until a VPN_SETUP_COMPLETED or VPN_SETUP_FAILED event hides
        // it.
        setProgressVisible(true, null);
        this.vpnManager.startSetupWorker();
    }

    public final void requestVpnPermission() {
        // Without an installed VPN, the setup flag is cleared and the system consent screen opens,
        // answering in onActivityResult under 9; with one installed, consent is skipped.
        if (!vpnManager.isVpnInstalled()) {
            vpnManager.setVpnSetup(false);
            Intent vpnPrepareIntent = VpnService.prepare(vpnManager.getContext());
            // 9: VPN permission request
            startActivityForResult(vpnPrepareIntent, 9);
        } else {
            startVpn();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) continues the chain; a declined consent or admin request leaves the
        // user on this screen.
        if (resultCode == -1) {
            if (requestCode == 9) {
                // Device admin must be active before the VPN starts; if it is not, it is requested
                // under 10.
                if (DeviceAdminHandler.isAdminActive2(this)) {
                    startVpn();
                } else {
                    // 10: device admin request
                    startActivityForResult(DeviceAdminHandler.createAddAdminIntent(this), 10);
                }
            } else if (requestCode == 10) {
                // Once admin is granted the VPN check runs again: an installed VPN starts
                // directly, otherwise consent is asked again.
                requestVpnPermission();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectVpnSetup(this);
        super.onCreate(savedInstanceState);

        retryMode = getIntent().getBooleanExtra("EXTRA_RETRY", false);

        View root = getLayoutInflater().inflate(LayoutIds.activity_vpn_setup, null, false);
        Guideline buttonGuideline = (Guideline) requireView(root, ViewIds.button_guideline);
        Button continueWithVpn = (Button) requireView(root, ViewIds.continue_with_vpn);
        TextView continueWithoutVpn = (TextView) requireView(root, ViewIds.continue_without_vpn);
        ExplanationView explanationView = (ExplanationView) requireView(root, ViewIds.explanationView);
        Toolbar toolbar = (Toolbar) requireView(root, ViewIds.toolbar);
        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        binding = new ExplanationBinding3(rootLayout, buttonGuideline, continueWithVpn, continueWithoutVpn,
                explanationView, toolbarBinding);
        this.setContentView(rootLayout);

        DrawableButtonBinding simpleIconCaptionLayoutBinding = binding.explanationView.getBinding();

        // Retry mode swaps in the retry texts and the allow icon; caption gets the title string
        // and title gets the description string.
        if (!retryMode) {
            simpleIconCaptionLayoutBinding.caption.setText(StringResources.vpn_setup_title);
            simpleIconCaptionLayoutBinding.title.setText(StringResources.vpn_setup_description);
            simpleIconCaptionLayoutBinding.icon.setImageResource(DrawableResources.ic_permissions_install);
        } else {
            simpleIconCaptionLayoutBinding.caption.setText(StringResources.vpn_setup_retry_title);
            simpleIconCaptionLayoutBinding.title.setText(StringResources.vpn_setup_retry_description);
            simpleIconCaptionLayoutBinding.icon.setImageResource(DrawableResources.ic_permissions_allow);
        }

        // The primary button goes through VpnSetupInstallClickListener and the skip text through
        // VpnSetupSkipClickListener.
        binding.primaryButton.setOnClickListener(new VpnSetupInstallClickListener(this));
        binding.messageText.setOnClickListener(new VpnSetupSkipClickListener(this));

        // Paired with eventBus.unregister(this) in onDestroy rather than with onStart and onStop.
        eventBus.register(this);
    }

    // Looks up a view of the inflated layout and fails the same way view binding does when it is missing.
    private static View requireView(View parent, int id) {
        View view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TaggedEvent event) {
        // On success the VPN is started before moving on; on failure the flow still advances,
        // without starting it.
        if ("VPN_SETUP_COMPLETED".equals(event.tag)) {
            analyticsTracker.logEvent("VPNSetupSuccess");
            eventTracker.sendEvent(this, "VPNSetupSuccess");
            setProgressVisible(false, null);
            vpnManager.start();
            navigateNextStep();
        } else if ("VPN_SETUP_FAILED".equals(event.tag)) {
            setProgressVisible(false, null);
            timber.log.Timber.e("VPN setup failed", new Object[0]);
            navigateNextStep();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is tracked on every resume, including returns from the consent and admin
        // screens.
        if (retryMode) {
            analyticsTracker.trackScreen(this, "AllowVPNExplanationPgView", null);
        } else {
            analyticsTracker.trackScreen(this, "InstallVPNExplanationPgView", null);
        }
        // When admin is active and the VPN is installed, the VPN starts and navigateNextStep
        // leaves this screen at once.
        if (DeviceAdminHandler.isAdminActive2(this) && vpnManager.isVpnInstalled()) {
            timber.log.Timber.i("Starting VPN", new Object[0]);
            vpnManager.start();
            navigateNextStep();
        }
    }
}
