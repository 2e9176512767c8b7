/*
 * Edit screen for a feature-phone device. It inflates the form and fills the alias, avatar and
 * phone number from the device found by deviceUdid. Tapping the avatar starts ChooseAvatarActivity
 * through AvatarClickListener, and onActivityResult stores the pick in avatar. saveChanges then
 * sends the trimmed name and that avatar through the inherited saveProfile, and a pull-to-refresh
 * gesture is handled by RefreshListener.
 */
package app.devicesettings.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.helpers.Helpers;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.AvatarEditBinding;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.RefreshFormBinding;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

public class EditFeaturePhoneFragment extends BaseEditProfileFragment {

    public static final int defaultCode = 0;

    public RefreshFormBinding binding;

    /**
     * Current avatar selection: set by bindDevice, replaced by a successful pick, sent to
     * ChooseAvatarActivity and passed to saveProfile.
     */
    public Avatar avatar;

    public PhoneNumberInputHelper phoneNumberPresenter;

    @Override
    public void onAttach(Context context) {
        // Injection runs first, so the injected fields, such as deviceService used in
        // onCreateView, are set before the view is built.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_edit_featurephone, container, false);
        // Holds the id of the view being looked up, reported if it is missing
        int viewId = ViewIds.alias_edit_text;
        EditText aliasEditText = (EditText) view.findViewById(viewId);
        if (aliasEditText != null) {
            viewId = ViewIds.avatar_container;
            View avatarContainer = view.findViewById(viewId);
            if (avatarContainer != null) {
                AvatarEditBinding avatarBinding = AvatarEditBinding.bind(avatarContainer);
                viewId = ViewIds.guideline;
                Guideline guideline = (Guideline) view.findViewById(viewId);
                if (guideline != null) {
                    viewId = ViewIds.phone_number_container;
                    ConstraintLayout phoneNumberContainer = (ConstraintLayout) view.findViewById(viewId);
                    if (phoneNumberContainer != null) {
                        // The root view itself is the SwipeRefreshLayout, passed to the binding
                        // twice, as root and as innerRefreshLayout.
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
                        viewId = ViewIds.view_phone_number;
                        View phoneNumberView = view.findViewById(viewId);
                        if (phoneNumberView != null) {
                            CountryCodePhoneBinding phoneBinding = CountryCodePhoneBinding.bind(phoneNumberView);
                            binding = new RefreshFormBinding(refreshLayout, aliasEditText, avatarBinding, guideline,
                                    phoneNumberContainer, refreshLayout, phoneBinding);
                            phoneNumberPresenter = new PhoneNumberInputHelper(getActivity(), false, deviceService, null);
                            // The presenter must be bound before bindDevice runs, because
                            // bindDevice calls showParsedNumber on it.
                            phoneNumberPresenter.bindViews(binding.footer.getRoot(), binding.footer);
                            phoneNumberPresenter.setEnabledState(true);

                            new s2.b0.a.f(binding.innerRefreshLayout).a(StyleIds.SafePath_SwipeRefreshLayout);
                            binding.innerRefreshLayout.setOnRefreshListener(new RefreshListener(this));

                            DeviceUtils.adjustDrawableLevel(binding.toolbar.editIcon.getDrawable(), 22.0d);
                            // Runs last because it reads binding and phoneNumberPresenter, both
                            // set just above.
                            bindDevice();

                            return binding.root;
                        }
                    }
                }
            }
        }
        // viewId still holds the last id looked up, so the message names the first missing view.
        // For example, a missing guideline reports ViewIds.guideline.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setupContent() {
    }

    @Override
    public void saveChanges() {
        String name = Helpers.getTextTrimmed(binding.searchInput);
        // When b.l.e.x.h.G1 returns false for the activity and the trimmed name, nothing is saved.
        if (!b.l.e.x.h.G1(getActivity(), name)) {
            return;
        }

        Device deviceToPatch = trackerManager.getDevice(deviceUdid);
        deviceToPatch.setName(name);

        // The renamed device is the first argument. A second getDevice call supplies the device to
        // patch, whose udid and image URL saveProfile uses.
        super.saveProfile(deviceToPatch, trackerManager.getDevice(deviceUdid), avatar, DefaultAction.INSTANCE);
    }

    public final void bindDevice() {
        // createAvatar needs the activity, so nothing is bound while the fragment is detached.
        if (getActivity() == null) {
            return;
        }

        Device device = trackerManager.getDevice(deviceUdid);
        avatar = AvatarHelper.createAvatar(getActivity(), device.getImageUrl());

        AvatarHelper.loadAvatar(glideManager, binding.toolbar.avatarImage, avatar);

        binding.searchInput.setText(device.getName());
        // Expects the device to carry SmartPhoneData, whose phone number fills the country-code
        // phone field.
        SmartPhoneData data = device.getData(SmartPhoneData.class);
        phoneNumberPresenter.showParsedNumber(data.getPhoneNumber());
        binding.toolbar.avatarImage.setOnClickListener(new AvatarClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 from AvatarClickListener with RESULT_OK replaces the avatar. A
        // cancelled pick keeps the previous one.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            avatar = data.getParcelableExtra("EXTRA_AVATAR");
            AvatarHelper.loadAvatar(glideManager, binding.toolbar.avatarImage, avatar);
        }
    }
}
