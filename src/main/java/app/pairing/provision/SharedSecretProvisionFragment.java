/*
 * Shows the opening screen of shared-secret provisioning for a device. The fragment arguments
 * supply the onboarding flag, and the host activity's intent extras supply the provisioning
 * properties, name, avatar and type. onCreateView binds the layout, loads images, sets the texts
 * from the onboarding strings or from string resources, and wires the click listeners. The toolbar
 * shows the device name, onResume records a screen view by device type, and openShop starts an
 * ACTION_VIEW intent for the shop URL.
 */
package app.pairing.provision;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.AlignedButtonBinding;

import com.dallenia.safepath.family.core.component.DrawableAlignedButton;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;

public class SharedSecretProvisionFragment extends ProvisionFlowFragment {

    public static final int NO_FLAGS = 0;
    /**
     * Set in onCreateView only after every required view is found, and stays null if that method
     * throws.
     */
    public AlignedButtonBinding binding;

    public String deviceName;
    public Avatar avatar;
    public DeviceType deviceType;
    public boolean onboardingFlow;
    public DeviceProvisionProperties deviceProvisionProperties;

    /**
     * analytics and imageRequests are first used after onAttach has run the inject call.
     */
    public AnalyticsTracker analytics;
    public b.g.a.j imageRequests;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are in place before any
        // later lifecycle callback reads them.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments none of these fields are set, so onboardingFlow stays false and the
        // rest stay null. The provisioning values come from the activity's intent extras, not from
        // the arguments.
        if (getArguments() != null) {
            onboardingFlow = getArguments().getBoolean("EXTRA_ONBOARDING_FLOW");
            Bundle data = null;
            if (getActivity() != null) {
                data = getActivity().getIntent().getExtras();
            }
            deviceProvisionProperties = data != null ? (DeviceProvisionProperties) data.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
            deviceName =  data != null ? data.getString("EXTRA_DEVICE_PROVISION_NAME") : null;
            avatar = data != null ? (Avatar) data.getParcelable("EXTRA_DEVICE_IMAGE") : null;
            deviceType = data != null ? (DeviceType) data.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_shared_secret_provision_start, container, false);
        int id;
        // each required view must be present; the first missing one is reported by its resource name
        missingView: {
            // Each failed lookup breaks out of the labeled block to the throw below. Reaching the
            // binding therefore means all eleven views exist.
            id = ViewIds.bottom_left_vertical_guideline;
            Guideline bottomLeftGuideline = view.findViewById(id);
            if (bottomLeftGuideline == null) break missingView;
            id = ViewIds.bottom_right_vertical_guideline;
            Guideline bottomRightGuideline = view.findViewById(id);
            if (bottomRightGuideline == null) break missingView;
            id = ViewIds.shared_secret_provision_add_button;
            DrawableAlignedButton addButton = view.findViewById(id);
            if (addButton == null) break missingView;
            id = ViewIds.shared_secret_provision_bottom_container;
            ConstraintLayout bottomContainer = view.findViewById(id);
            if (bottomContainer == null) break missingView;
            id = ViewIds.shared_secret_provision_bottom_image_view;
            ImageView bottomImage = view.findViewById(id);
            if (bottomImage == null) break missingView;
            id = ViewIds.shared_secret_provision_shop_description_text_view;
            TextView shopDescription = view.findViewById(id);
            if (shopDescription == null) break missingView;
            id = ViewIds.shared_secret_provision_shop_text_view;
            TextView shopLabel = view.findViewById(id);
            if (shopLabel == null) break missingView;
            id = ViewIds.shared_secret_provision_top_container;
            ConstraintLayout topContainer = view.findViewById(id);
            if (topContainer == null) break missingView;
            id = ViewIds.shared_secret_provision_top_image_view;
            ImageView topImage = view.findViewById(id);
            if (topImage == null) break missingView;
            id = ViewIds.shared_secret_provision_top_text_view;
            TextView topText = view.findViewById(id);
            if (topText == null) break missingView;
            id = ViewIds.top_header_horizontal_guideline;
            Guideline headerGuideline = view.findViewById(id);
            if (headerGuideline == null) break missingView;

            // The inflated root is cast to ConstraintLayout, so the layout's root element must be
            // one.
            binding = new AlignedButtonBinding((ConstraintLayout) view, bottomLeftGuideline, bottomRightGuideline,
                    addButton, bottomContainer, bottomImage, shopDescription, shopLabel, topContainer, topImage,
                    topText, headerGuideline);

            // With an avatar, its signature and photo URI go through imageRequests into
            // leadingIcon. The shop image URL below targets the same view, so both loads can land
            // in it.
            if (avatar != null) imageRequests.i().J_2(b.g.a.s.g.M(avatar.getSignature())).S(avatar.getPhotoUri()).O(binding.leadingIcon);
            // The two image URLs are used only when the provisioning properties and their image
            // URLs exist, and deviceType is passed along with each.
            if (deviceProvisionProperties != null && deviceProvisionProperties.getImageUrls() != null) {
                b.l.e.x.h.Z0(imageRequests, deviceType, deviceProvisionProperties.getImageUrls().getDescriptiveImageUrl(), binding.trailingIcon);
                b.l.e.x.h.Z0(imageRequests, deviceType, deviceProvisionProperties.getImageUrls().getShopImageUrl(), binding.leadingIcon);
            }

            // From here on, deviceProvisionProperties or its onboarding part
            // may be null.
            boolean noOnboarding = deviceProvisionProperties == null || deviceProvisionProperties.getOnboarding() == null;

            String descriptionText = noOnboarding ? null : deviceProvisionProperties.getOnboarding().getDescriptionText();
            // Each text is passed with a string resource and a target view to the same helper: the
            // description goes to subtitleText, the add-button text to actionButton and the shop
            // text to titleText. When noOnboarding is true, null is passed each time.
            b.l.e.x.h.b1(descriptionText, StringResources.shared_secret_provision_start_description, binding.subtitleText);

            String addButtonText = noOnboarding ? null : deviceProvisionProperties.getOnboarding().getAddButtonText();
            b.l.e.x.h.b1(addButtonText, StringResources.shared_secret_provision_add_button, binding.actionButton);

            String shopText = noOnboarding ? null : deviceProvisionProperties.getOnboarding().getShopText();
            b.l.e.x.h.b1(shopText, StringResources.shared_secret_provision_shop_description, binding.titleText);

            // actionButton, contentLayout and subtitleText each get a listener that holds this
            // fragment.
            binding.actionButton.setOnClickListener(new IntroContinueClickListener(this));
            binding.contentLayout.setOnClickListener(new ActionClickListener(this));
            binding.subtitleText.setOnClickListener(new HelpClickListener(this));

            return binding.root;
        }
        // Reached only through a break. getResourceName turns the last saved id into its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupContent() {
        // The title is the device name from the intent extras and may be null.
        ToolbarBuilder toolbar = ToolbarBuilder.create(getActivity());
        toolbar.homeAsUpEnabled = true;
        toolbar.title = deviceName;
        toolbar.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only wearables and trackers record a screen view; any other type, or null, records
        // nothing.
        if (deviceType == DeviceType.Wearable) {
            analytics.trackScreen(getActivity(), "WearableIntroPgView ", screenName);
        } else if (deviceType == DeviceType.Tracker) {
            analytics.trackScreen(getActivity(), "TrackerIntroPgView", screenName);
        }
    }

    /**
     * The event is logged before the URL is chosen, so it is logged even when no URL ends up being
     * opened.
     */
    public void openShop() {
        if (deviceType == DeviceType.Wearable) {
            analytics.logEvent("PairWearableShopBtn");
        } else if (deviceType == DeviceType.Tracker) {
            analytics.logEvent("PairTrackerShopBtn");
        }

        // The onboarding shop URL is used only if URLUtil.isValidUrl accepts it; otherwise, and
        // without provisioning properties, the string resource is used.
        String url = deviceProvisionProperties != null && deviceProvisionProperties.getOnboarding() != null && URLUtil.isValidUrl(deviceProvisionProperties.getOnboarding().getShopUrl())
            ? deviceProvisionProperties.getOnboarding().getShopUrl()
            : getResources().getString(StringResources.SHARED_SECRET_PROVISION_SHOP);

        // An empty URL opens nothing. ACTION_VIEW with the parsed Uri leaves the choice of handler
        // to the system, and startActivity throws ActivityNotFoundException if no handler exists.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

}
