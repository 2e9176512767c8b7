/*
 * Instructions step of the provisioning flow. It loads the device's instructions URL into a
 * JavaScript-enabled WebView and routes tapped links to an outside viewer, with a help analytics
 * event. Its continue button is wired to ExplanationClickListener. Device type and provision
 * properties come from the host activity's intent extras in onCreate. They must be present before
 * the view is created, because onCreateView loads the URL straight from them. The toolbar title
 * and the tracked screen name depend on whether the device is a wearable.
 */
package app.pairing.provision;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devicetracking.ToolbarBuilder;
import app.family.devices.DeviceRepository;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.WebViewBinding;

public class ProvisionInfoFragment extends ProvisionFlowFragment {
    public DeviceRepository presenter;
    public AnalyticsTracker analyticsTracker;
    public boolean onboardingFlow;
    public DeviceProvisionProperties provisionProperties;
    public DeviceType deviceType;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public WebViewBinding binding;
    public static final int startState;

    static {
        startState = 0;
    }

    @Override
    public void setupContent() {
        // Any type other than Wearable, null included, gets the add-device title.
        int titleRes = this.deviceType == DeviceType.Wearable ? StringResources.shared_secret_provision_pairing_wearable_toolbar_title : StringResources.shared_secret_provision_add_device_title;
        ToolbarBuilder toolbar = ToolbarBuilder.with(getActivity());
        toolbar.homeAsUpEnabled = true;
        toolbar.setTitle(titleRes);
        toolbar.apply();
    }

    public void openHelpLink(Uri uri) {
        DeviceType deviceType = this.deviceType;
        // Only Wearable and Tracker log a help event; any other type opens the link without one.
        if (deviceType == DeviceType.Wearable) {
            this.analyticsTracker.logEvent("PairWearableHelpBtn");
        } else if (deviceType == DeviceType.Tracker) {
            this.analyticsTracker.logEvent("PairTrackerHelpBtn");
        }
        // The link opens through an ACTION_VIEW intent, outside the WebView, since
        // HelpWebViewClient stops the WebView from loading it.
        startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    @Override
    public void onAttach(Context context) {
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both arguments and an attached activity are needed; otherwise the fields keep their null
        // or false defaults.
        if (getArguments() != null && getActivity() != null) {
            this.onboardingFlow = getArguments().getBoolean("EXTRA_ONBOARDING_FLOW");

            Bundle extras = null;
            if (getActivity() != null) {
                extras = getActivity().getIntent().getExtras();
            }
            this.provisionProperties = extras != null ? (DeviceProvisionProperties) extras.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
            // A missing extras bundle or key leaves deviceType null, which then takes the
            // non-wearable paths for title and screen name.
            this.deviceType = (DeviceType) (extras != null ? extras.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_shared_secret_provision_info, viewGroup, false);
        // i holds the id being looked up so the exception names the first missing view.
        int i = ViewIds.instructions_web_view;
        WebView webView = (WebView) inflate.findViewById(i);
        if (webView != null) {
            i = ViewIds.shared_secret_provision_instructions_continue_button;
            Button button = (Button) inflate.findViewById(i);
            if (button != null) {
                this.binding = new WebViewBinding((ConstraintLayout) inflate, webView, button);

                WebSettings settings = webView.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportZoom(false);
                // The URL comes from the properties read in onCreate. IntroContinueClickListener
                // opens this screen only when that URL passes URLUtil.isValidUrl.
                this.binding.webView.loadUrl(this.provisionProperties.getInstructionsUrl());
                // Installed so tapped links leave the WebView through openHelpLink.
                this.binding.webView.setWebViewClient(new HelpWebViewClient(this));
                this.binding.button.setOnClickListener(new ExplanationClickListener(this));
                return this.binding.rootView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear stops the subscriptions tied to the view but keeps the container usable;
        // onDestroy's dispose ends it.
        this.disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker tracker = this.analyticsTracker;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        String screenName = "WearableExplanationPgView";
        String trackerScreenName = "TrackerExplanationPgView";
        DeviceType currentDeviceType = this.deviceType;
        // Every non-wearable type, null included, is reported as the tracker screen; for example,
        // Tracker gives TrackerExplanationPgView.
        if (currentDeviceType != DeviceType.Wearable) {
            screenName = trackerScreenName;
        }
        tracker.trackScreen(activity, screenName, this.screenName);
    }
}
