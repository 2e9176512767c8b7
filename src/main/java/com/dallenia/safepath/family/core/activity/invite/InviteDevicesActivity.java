/*
 * Lets the user pick what kind of device to add to a family profile by walking a tree of provision
 * groups, loaded for the profile type named in the intent. Groups with several children are shown
 * as a list or a three-column grid and pushed on groupStack, so back steps up a level; a level
 * with a single child is passed through. Reaching a leaf checks with DeviceAccessPolicy whether
 * the device type may be added. It then starts a phone, provisioning or price plan screen, or
 * falls back to a screen chosen by profile type. Flow flags read in onCreate are passed on as
 * extras, and this activity finishes when a leaf was reached without any list on the stack.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import b.g.a.j;

import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.common.ui.dialogs.DialogHelper;
import com.dallenia.safepath.family.core.R;
import activitybase.BaseActivity;
import app.ui.lists.DeviceProvisionAdapter;
import app.analytics.userprops.AnalyticsTracker;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionLayoutType;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.ProvisionType;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;
import app.ui.binding.WebViewScrollBinding;
import app.family.devicetracking.ToolbarBuilder;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService;
import app.device.settings.DeviceSettings;
import app.ui.util.UnsetValues;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import app.family.invite.callbacks.InviteDependencies;
import app.family.invite.callbacks.InviteDevicesClickListener;
import app.family.invite.callbacks.InviteDevicesDismissListener;
import app.family.invite.callbacks.InviteDevicesLoadingConsumer;
import app.family.invite.callbacks.InviteDevicesMenuItemListener;
import app.family.invite.callbacks.InviteDevicesProvisionHandler;

/**
 * Invite Devices activity.
 */
public class InviteDevicesActivity extends BaseActivity implements DeviceProvisionAdapter.DeviceProvisionListener {
    /**
     * EXTRA_PROFILE_ID is read in onCreate and passed on to later screens. The other two keys are
     * only written, for the provisioning and price plan screens started from a chosen group.
     */
    private final static String EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID";
    private final static String EXTRA_DEVICE_PROVISION_OBJECT = "EXTRA_DEVICE_PROVISION_OBJECT";
    private final static String EXTRA_DEVICE_GROUP = "EXTRA_DEVICE_GROUP";

    /**
     * Filled by injectInviteDevices at the start of onCreate.
     */
    @Inject
    public ProfileRepository profileRepository;
    @Inject
    public j imageLoader;
    @Inject
    public AnalyticsTracker analytics;
    @Inject
    public InviteDependencies provisionManager;
    @Inject
    public DeviceAccessPolicy featureChecker;

    /**
     * Holds the provision group load subscription so onDestroy can cancel it.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The last group chosen with a device provision type. addDeviceByType reads its name, image
     * and properties, so it must be set before that method handles a type with ordinal 5 or 7.
     */
    public DeviceProvisionGroup selectedGroup;
    public WebViewScrollBinding binding;
    public DeviceProvisionAdapter adapter;
    public Profile profile;
    /**
     * -1 when the intent has no profile id. The profile then comes from the current profile, and
     * -1 is still written into the extras passed on.
     */
    public Long profileId;
    /**
     * Groups with several children shown so far, with the root at the bottom. At size 1 the
     * top-level list is showing: the skip item is hidden, and going back to it passes finishAfter
     * true. An empty stack lets finishIfNoGroups close the activity.
     */
    public final Stack<DeviceProvisionGroup> groupStack = new Stack<>();
    public boolean onboardingFlow;
    public boolean fromMain;
    public boolean addMoreDevicesFlow;
    public boolean hideSkipButton;
    public String provisionIdentifier;
    public boolean inviteSmartphoneFromProfileDevices;

    /**
     * Keys for the flow flags read in onCreate. Each is written back into the extras of screens
     * started from here.
     */
    public final static String EXTRA_ONBOARDING_FLOW = "EXTRA_ONBOARDING_FLOW";
    public final static String EXTRA_FROM_MAIN = "EXTRA_FROM_MAIN";
    public final static String EXTRA_ADD_MORE_DEVICES_FLOW = "EXTRA_ADD_MORE_DEVICES_FLOW";
    public final static String EXTRA_HIDE_SKIP_BUTTON = "EXTRA_HIDE_SKIP_BUTTON";
    public final static String EXTRA_PROVISION_IDENTIFIER = "EXTRA_PROVISION_IDENTIFIER";
    public final static String EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES = "EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so the repository and policies are set before the lookups below
        // use them.
        getActivityComponent().injectInviteDevices(this);
        super.onCreate(savedInstanceState);

        // A missing extra gives -1, which falls back to the current profile; any id of 0 or more
        // is looked up directly.
        profileId = getIntent().getLongExtra(EXTRA_PROFILE_ID, -1L);
        if (profileId > -1L) {
            profile = profileRepository.getProfile(profileId);
        } else {
            profile = profileRepository.getCurrentProfile();
        }

        onboardingFlow = getIntent().getBooleanExtra(EXTRA_ONBOARDING_FLOW, false);
        fromMain = getIntent().getBooleanExtra(EXTRA_FROM_MAIN, false);
        addMoreDevicesFlow = getIntent().getBooleanExtra(EXTRA_ADD_MORE_DEVICES_FLOW, false);
        hideSkipButton = getIntent().getBooleanExtra(EXTRA_HIDE_SKIP_BUTTON, false);
        provisionIdentifier = getIntent().getStringExtra(EXTRA_PROVISION_IDENTIFIER);
        inviteSmartphoneFromProfileDevices = getIntent().getBooleanExtra(EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES, false);

        binding = WebViewScrollBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        analytics.trackScreen(this, "DeviceTypePgView", null);

        // JavaScript is turned on and the cache cleared (true also clears disk files) before
        // instruction pages are loaded in showProvisionGroupById.
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        binding.webView.clearCache(true);

        // The scroll view is the regular content and the try-again layout the error content.
        // onCreateOptionsMenu checks regularView's visibility to decide whether skip shows.
        setRegularView(binding.scrollView);
        setErrorView(binding.contentBinding.getRoot());
        binding.contentBinding.tryAgainTitleTextView.setText(R.string.invite_devices_device_title);
        binding.contentBinding.tryAgainButton.setOnClickListener(new InviteDevicesClickListener(this));

        binding.recyclerView.setHasFixedSize(true);
        ViewPreloadSizeProvider sizeProvider = new ViewPreloadSizeProvider<>();

        // The adapter starts empty and gets its groups only in showProvisionGroup. The scroll
        // listener preloads images through the same adapter and size provider.
        adapter = new DeviceProvisionAdapter(this, imageLoader, Collections.EMPTY_LIST, this);
        b.g.a.n.b.b_2 scrollListener = new b.g.a.n.b.b_2<>(this, adapter, sizeProvider, 9);
        binding.recyclerView.addOnScrollListener(scrollListener);

        // A null group gives the vertical list layout until real groups arrive.
        setupRecyclerLayout(null);
        loadProvisionGroups();
    }

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
        toolbarBuilder.setStyle(R.style.SafePath_Toolbar_Transparent_ColorC);
        toolbarBuilder.menuResId = R.menu.menu_activity_invite_devices;
        toolbarBuilder.menuListener = new InviteDevicesMenuItemListener(this);
        // Up navigation shows for any non-child profile, and for a child profile only when
        // profileId does not equal UnsetValues.UNSET_VALUE. With no profile it stays off.
        if (profile != null && (profile.getType() != ProfileType.Child || !profileId.equals(UnsetValues.UNSET_VALUE))) {
            toolbarBuilder.homeAsUpEnabled = true;
        }
        toolbarBuilder.build();
    }

    @Override
    public void checkErrorContentView() {
        // Refreshing the menu after the view switch makes onCreateOptionsMenu recompute skip
        // visibility, which depends on regularView being visible.
        super.checkErrorContentView();
        invalidateOptionsMenu();
    }

    @Override
    public void showRegularView() {
        // Same reason as above: skip visibility follows the regular view.
        super.showRegularView();
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 3 closes this screen too. addDeviceByType starts its provisioning flows
        // for a result with request code 3.
        if (3 == resultCode) {
            timber.log.Timber.d("onActivityResult|Finish this activity", new Object[0]);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Pops the group being shown and goes back to the one beneath it. Example: the stack
        // [root, A] pops A and peeks root; the size is then 1, so root is shown with finishAfter
        // true. With [root] the stack empties and the default back handling runs.
        DeviceProvisionGroup previousGroup = null;
        if (!groupStack.isEmpty()) {
            groupStack.pop();
            if (!groupStack.isEmpty()) {
                previousGroup = groupStack.peek();
            }
        }
        if (previousGroup == null) {
            super.onBackPressed();
        } else {
            invalidateOptionsMenu();
            showProvisionGroup(previousGroup, (groupStack.size() == 1));
        }
    }

    /**
     * Closes only when no list of groups has been shown, that is, a leaf was reached directly and
     * there is no list to return to.
     */
    public final void finishIfNoGroups() {
        if (groupStack.isEmpty()) {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean result = super.onCreateOptionsMenu(menu);

        final MenuItem item = menu.findItem(R.id.menu_invite_skip);

        if (item != null) {
            // Skip shows only in the onboarding flow, below the top level, and while the regular
            // view is visible. When shown, its title is recoloured with R.color.A over its whole
            // length.
            if (groupStack.size() == 1 || !onboardingFlow || regularView == null || regularView.getVisibility() != View.VISIBLE) {
                item.setVisible(false);
            } else {
                CharSequence title = item.getTitle();
                SpannableString s = new SpannableString(title);
                s.setSpan(new ForegroundColorSpan(getColor(R.color.A)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setTitle(s);
                item.setVisible(true);
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    public final void loadProvisionGroups() {
        // Without an identifier there is nothing to load, so the error view is shown at once.
        if (provisionIdentifier == null) {
            super.checkErrorContentView();
            invalidateOptionsMenu();
            return;
        }
        // The identifier is parsed as a ProfileType, which picks the provision groups to fetch.
        ProfileType type = ProfileType.fromString(provisionIdentifier);
        // Loading runs on the io scheduler and results arrive on the ui scheduler, so the handlers
        // may touch views. The subscription is kept in disposables so that onDestroy cancels it.
        // InviteDependencies: accountApi is the provision group source, repository the dispatchers.
        disposables.add(provisionManager.accountApi.getProvisionGroup(type)
                .subscribeOn(provisionManager.repository.io())
                .observeOn(provisionManager.repository.ui())
                .doOnSubscribe(new InviteDevicesLoadingConsumer(this))
                .subscribe(new InviteDevicesProvisionHandler(this), error -> onLoadError((Throwable) error)));
    }

    /**
     * Hides progress, switches to the error view and refreshes the menu so skip is hidden; the
     * error is only logged.
     */
    public void onLoadError(Throwable error) {
        setProgressVisible(false, null);
        super.checkErrorContentView();
        invalidateOptionsMenu();
        timber.log.Timber.w(error);
    }

    /**
     * Always replaces the layout manager and reattaches the adapter. Only a Grid group gets three
     * columns; null and every other layout get a vertical list.
     */
    public final void setupRecyclerLayout(DeviceProvisionGroup group) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        if (group != null && group.getLayout() == DeviceProvisionLayoutType.Grid) {
            layoutManager = new GridLayoutManager(this, 3);
        }

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    public final void showProvisionGroup(DeviceProvisionGroup group, boolean finishAfter) {
        setProgressVisible(false, null);
        final List<DeviceProvisionGroup> children = group.getChildren();
        // A group with no children, or with the Phone layout, is a selection and goes to
        // showProvisionGroupById.
        if (children == null || children.size() == 0 || group.getLayout() == DeviceProvisionLayoutType.Phone) {
            showProvisionGroupById(group, finishAfter);
        } else {
            // A single child is entered directly without pushing this group, so that level is
            // skipped and back does not stop at it.
            if (children.size() == 1) {
                showProvisionGroup(children.get(0), finishAfter);
            } else {
                // The contains check stops a second push when back shows a group that is already
                // on the stack.
                if (!groupStack.contains(group)) {
                    groupStack.push(group);
                }
                super.showRegularView();
                invalidateOptionsMenu();
                setupRecyclerLayout(group);

                adapter.localizedNames = DeviceSettings.getLocalization();
                Locale locale = Locale.getDefault();
                // A refresh is queued when the device language differs from the stored one or no
                // localized names are stored. The list is still shown now with whatever names are
                // stored.
                if (!locale.getLanguage().equals(DeviceSettings.getLanguage()) || adapter.localizedNames.isEmpty()) {
                    timber.log.Timber.i("Localization needs to be updated", new Object[0]);
                    LocalizationJobIntentService.enqueueRefresh(adapter.context, locale.toLanguageTag());
                }
                adapter.provisionGroup = group;
                adapter.groups = group.getChildren();
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showProvisionGroupById(DeviceProvisionGroup group, boolean finishAfter) {

        final DeviceProvisionProperties groupProperties = group.getProperties();

        // The instructions page loads only for a valid URL. Missing properties or an invalid URL
        // leave the web view as it is.
        if (groupProperties != null && URLUtil.isValidUrl(groupProperties.getInstructionsUrl())) {
            binding.webView.loadUrl(groupProperties.getInstructionsUrl());
        }

        ProvisionType provisionType = group.getProvisionType();

        // The Phone layout takes the phone path whatever the provision type. A null provision
        // type, or an ordinal outside 0 to 3, does nothing.
        if (group.getLayout() == DeviceProvisionLayoutType.Phone) {
            addPhoneDevice(finishAfter);
        } else if (provisionType != null) {
            // The first two provision types go through the phone flow, the next two through the device flow
            switch (provisionType.ordinal()) {
                case 0:
                case 1: {
                    addPhoneDevice(finishAfter);
                }
                break;

                case 2:
                case 3: {
                    // Stored here because addDeviceByType reads the group's details from this
                    // field.
                    selectedGroup = group;
                    if (group.getDeviceType() == DeviceType.Tracker) {
                        analytics.logEvent("AddTrackerDevice");
                    } else if (group.getDeviceType() == DeviceType.Wearable) {
                        analytics.logEvent("AddWearableDevice");
                    }
                    // blockingGet waits for the policy's answer. If the type is not allowed, the
                    // price plan flow receives the group, and this screen closes when finishAfter
                    // is set or no list is on the stack.
                    if (featureChecker.canAddDeviceType(group.getDeviceType()).blockingGet()) {
                        addDeviceByType(group.getDeviceType(), finishAfter);
                    } else {
                        Bundle extras = new Bundle();
                        extras.putParcelable(EXTRA_DEVICE_GROUP, group);
                        startActivityWithExtras(R.string.ChangePricePlanFlow, extras, -1);
                        if (finishAfter) {
                            finish();
                        } else {
                            finishIfNoGroups();
                        }
                    }
                }
                break;
            }
        }
    }

    public final void addDeviceByType(DeviceType deviceType, boolean finishAfter) {
        Bundle extras;
        // Ordinal 1 goes to the phone chooser screen, and 5 and 7 to a provisioning flow; any
        // other ordinal starts nothing.
        switch (deviceType.ordinal()) {
            case 1: {
                extras = new Bundle();
                extras.putBoolean(EXTRA_ONBOARDING_FLOW, onboardingFlow);
                extras.putBoolean(EXTRA_FROM_MAIN, fromMain);
                extras.putLong(EXTRA_PROFILE_ID, profileId);
                extras.putString(EXTRA_PROVISION_IDENTIFIER, provisionIdentifier);
                startActivityWithExtras(R.string.SmartPhoneOrFeaturePhoneActivity, extras, -1);
                if (finishAfter) {
                    finish();
                } else {
                    finishIfNoGroups();
                }
            }
            break;
            case 5:
            case 7: {
                // The enable check chooses between a provisioning flow and an upgrade popup built
                // with finishAfter.
                if (featureChecker.canEnableDeviceType(deviceType).blockingGet()) {
                    extras = new Bundle();
                    extras.putBoolean(EXTRA_ONBOARDING_FLOW, onboardingFlow);
                    extras.putBoolean(EXTRA_FROM_MAIN, fromMain);
                    extras.putParcelable(EXTRA_DEVICE_PROVISION_OBJECT, selectedGroup.getProperties());
                    extras.putString("EXTRA_DEVICE_PROVISION_NAME", selectedGroup.getName());
                    extras.putParcelable("EXTRA_DEVICE_IMAGE", selectedGroup.getImage());
                    extras.putSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE", selectedGroup.getDeviceType());
                    extras.putSerializable("EXTRA_DEVICE_PROVISION_MANUFACTURER", selectedGroup.getManufacturer());
                    // UsernamePasswordProvision also passes the image URL and the management URL
                    // from the group's properties. Every other provision type uses the shared
                    // secret flow.
                    if (selectedGroup.getProvisionType() != null && selectedGroup.getProvisionType() == ProvisionType.UsernamePasswordProvision) {
                        extras.putString("EXTRA_DEVICE_IMAGE_URL", selectedGroup.getImageUrl());
                        extras.putString("EXTRA_DEVICE_PROVISION_MANUFACTURER_URL", selectedGroup.getProperties().getManagementUrl());
                        startActivityForResultById(R.string.UsernamePasswordProvisionFlow, extras, 3);
                    } else {
                        startActivityForResultById(R.string.SharedSecretProvisionFlow, extras, 3);
                    }
                    // When finishAfter is false this screen stays open, and a result code of 3
                    // from the started flow closes it in onActivityResult.
                    if (finishAfter) {
                        finish();
                    }

                } else {
                    DialogHelper.showUpgradePricePlanPopup(this,
                            R.string.upgrade_price_plan_popup_device_group_title,
                            R.string.upgrade_price_plan_popup_device_group,
                            PricePlanUpgradeFeature.ADD_MEMBER,
                            new InviteDevicesDismissListener(this, finishAfter));
                }
            }
            break;
        }
    }

    public final void addPhoneDevice(boolean finishAfter) {
        analytics.logEvent("AddPhoneDevice");
        // Both checks block until answered. When both pass, the FeaturePhone type is added; when
        // the FeaturePhone check fails, navigation falls back to a screen chosen by profile type.
        boolean featureAllowed = featureChecker.canAddDeviceType(DeviceType.SmartPhone).blockingGet();
        boolean smartAllowed = featureChecker.canAddDeviceType(DeviceType.FeaturePhone).blockingGet();

        if (smartAllowed && featureAllowed) {
            addDeviceByType(DeviceType.FeaturePhone, finishAfter);
        }

        if (!smartAllowed) {
            navigateByProfileType();
        }
    }

    /**
     * Forwards the flow flags and profile id to the given screen, then closes this one only if no
     * list is on the stack.
     */
    public final void launchWithExtras(int activityId) {
        final Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_ONBOARDING_FLOW, onboardingFlow);
        extras.putBoolean(EXTRA_FROM_MAIN, fromMain);
        extras.putBoolean(EXTRA_ADD_MORE_DEVICES_FLOW, addMoreDevicesFlow);
        extras.putLong(EXTRA_PROFILE_ID, profileId);
        extras.putString(EXTRA_PROVISION_IDENTIFIER, provisionIdentifier);
        startActivityWithExtras(activityId, extras, -1);
        finishIfNoGroups();
    }

    /**
     * Skipping the device invite (skip menu, profiles other than child, admin and viewer) ends the
     * flow: back to the main screen when it started there, else the invite success screen.
     */
    public final void proceed() {
        if (fromMain) {
            openMainActivity();
        } else {
            // This screen's own extras are passed on. The new-task and clear-task flags empty the
            // task, so back does not return into the invite flow.
            startActivityWithOptions(InviteSuccessActivity.class, getIntent().getExtras(),
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, -1);
        }
    }

    public final void navigateByProfileType() {
        // Without a profile, an error string goes to findById and nothing is started.
        if (profile == null) {
            findById(getString(R.string.error_server));
            return;
        }

        // In the add-more-devices flow the smartphone invite screen is tried first; a child
        // profile without an age group falls through to the profile type switch.
        if (addMoreDevicesFlow) {
            // A child profile can only invite a smartphone once its age group is set
            boolean canInviteSmartphone = profile.getType() != ProfileType.Child
                    || (profile.getData() != null && profile.getData().getAgeGroup() != null);
            if (canInviteSmartphone) {
                Bundle extras = new Bundle();
                extras.putBoolean(EXTRA_HIDE_SKIP_BUTTON, hideSkipButton);
                extras.putBoolean(EXTRA_ONBOARDING_FLOW, onboardingFlow);
                extras.putBoolean(EXTRA_FROM_MAIN, fromMain);
                extras.putBoolean(EXTRA_ADD_MORE_DEVICES_FLOW, addMoreDevicesFlow);
                extras.putBoolean(EXTRA_INVITE_SMARTPHONE_FROM_PROFILE_DEVICES, inviteSmartphoneFromProfileDevices);
                extras.putString(EXTRA_PROVISION_IDENTIFIER, provisionIdentifier);
                // This path sends the loaded profile's id. The other paths send the profileId
                // field, which is -1 when the intent had none.
                extras.putLong(EXTRA_PROFILE_ID, profile.getId());
                startActivityWithExtras(R.string.InviteSmartphoneActivity, extras, -1);
                finishIfNoGroups();
                return;
            }
        }

        // Ordinals 0 and 4 go to the privilege chooser, and 1 to the parental control category
        // list with its back button hidden. Any other type is only logged, and this screen stays
        // open.
        switch (profile.getType().ordinal()) {
            case 0:
            case 4: {
                launchWithExtras(R.string.PrivilegeChooserActivity);
            }
            break;
            case 1: {
                Bundle extras = new Bundle();
                extras.putBoolean(EXTRA_ONBOARDING_FLOW, onboardingFlow);
                extras.putBoolean(EXTRA_FROM_MAIN, fromMain);
                extras.putBoolean(EXTRA_ADD_MORE_DEVICES_FLOW, addMoreDevicesFlow);
                extras.putLong(EXTRA_PROFILE_ID, profileId);
                extras.putString(EXTRA_PROVISION_IDENTIFIER, provisionIdentifier);
                extras.putBoolean("EXTRA_SHOW_BACK_BUTTON", false);
                startActivityWithExtras(R.string.ParentalControlCategoryListActivity, extras, -1);
                finishIfNoGroups();
            }
            break;
            default: {
                timber.log.Timber.e("Unknown profileType: %s", new Object[]{profile.getType()});
            }
        }
    }
}
