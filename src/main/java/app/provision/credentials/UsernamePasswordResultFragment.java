/*
 * Shows the result screen after a username/password provisioning: the avatar, a status message
 * naming the provisioned object, a secondary line and a device image. The avatar and object name
 * come from fragment arguments, while the provision properties and device type come from the host
 * activity's intent extras. When the properties carry a success config, its top and bottom texts
 * override the default messages and the action button is given a close listener. setupContent
 * hides the host activity's toolbar progress bar and onDestroyView makes it visible again.
 */
package app.provision.credentials;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.R;
import app.family.devicetracking.AvatarHelper;
import app.ui.binding.CircularProfileBinding;
import app.base.BaseFragment;
import app.ui.util.DeviceUtils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import javax.inject.Inject;

public class UsernamePasswordResultFragment extends BaseFragment {
    public static final int ZERO = 0;

    /**
     * Assigned in onCreateView; the views below are reached only through it.
     */
    public CircularProfileBinding binding;
    public Avatar avatar;
    public String objectName;
    public DeviceProvisionProperties provisionProperties;
    public DeviceType deviceType;
    /**
     * Created in onCreate, cleared in onDestroyView and disposed in onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    @Inject
    public b.g.a.j requestManager;

    @Override
    public void setupContent() {
        // Applies only when the host is UsernamePasswordProvisionActivity; onDestroyView reverses
        // it under the same check.
        if (getActivity() != null && getActivity() instanceof UsernamePasswordProvisionActivity) {
            ((UsernamePasswordProvisionActivity) getActivity()).binding.appbar.toolbarBinding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so requestManager is set before any base-class
        // attach logic.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup parent,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned view to parent
        // itself.
        final View view = inflater.inflate(R.layout.fragment_username_password_provision_result,parent, false);

        // Each lookup throws with the resource name if the layout lacks that ID.
        CircularImageView avatarImageView = requireView(view, R.id.avatar_image_view);
        Guideline bottomContainerTopGuideline = requireView(view, R.id.bottom_container_top_guideline);
        Guideline bottomLeftGuideline = requireView(view, R.id.bottom_left_vertical_guideline);
        Guideline bottomRightGuideline = requireView(view, R.id.bottom_right_vertical_guideline);
        TextView bottomTextView = requireView(view, R.id.bottom_text_view);
        ImageView clockImage = requireView(view, R.id.clock_image);
        ImageView deviceImage = requireView(view, R.id.device_image);
        TextView deviceNameTextView = requireView(view, R.id.device_name_text_view);
        ConstraintLayout bottomContainer = requireView(view, R.id.provision_result_bottom_container);
        ConstraintLayout topContainer = requireView(view, R.id.provision_result_top_container);
        Guideline topCenterGuideline = requireView(view, R.id.top_center_vertical_guideline);
        Guideline topContainerBottomGuideline = requireView(view, R.id.top_container_bottom_guideline);
        Guideline topContainerCenterGuideline = requireView(view, R.id.top_container_center_guideline);
        Guideline topContainerTopGuideline = requireView(view, R.id.top_container_top_guideline);
        Guideline topLeftGuideline = requireView(view, R.id.top_left_vertical_guideline);
        Guideline topRightGuideline = requireView(view, R.id.top_right_vertical_guideline);
        Button okButton = requireView(view, R.id.username_password_provision_ok_button);

        // The root is cast to ConstraintLayout, so the layout's root element must be one.
        final CircularProfileBinding binding = this.binding = new CircularProfileBinding((ConstraintLayout) view,
                avatarImageView, bottomContainerTopGuideline, bottomLeftGuideline, bottomRightGuideline,
                bottomTextView, clockImage, deviceImage, deviceNameTextView, bottomContainer, topContainer,
                topCenterGuideline, topContainerBottomGuideline, topContainerCenterGuideline,
                topContainerTopGuideline, topLeftGuideline, topRightGuideline, okButton);

        // Read with plain get and a cast, so a value of another type throws ClassCastException;
        // without arguments both stay null.
        avatar = getArguments() != null ? (Avatar) getArguments().get("EXTRA_AVATAR") : null;
        objectName = getArguments() != null ? (String) getArguments().get("EXTRA_DEVICE_PROVISION_OBJECT_NAME") : null;

        // Unlike avatar and objectName, these come from the host activity's intent extras.
        Bundle arguments = getActivity() != null ? getActivity().getIntent().getExtras() : null;
        provisionProperties = arguments != null ? (DeviceProvisionProperties) arguments.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
        deviceType = arguments != null ? (DeviceType) arguments.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null;

        AvatarHelper.loadAvatar(requestManager, binding.avatarImage, avatar);

        // Default text formatted with objectName; it is replaced below whenever the properties
        // carry a success config.
        binding.statusText.setText(DeviceUtils.fromHtml(getString(R.string.username_password_provision_result_message, objectName)));

        if(provisionProperties != null && provisionProperties.getSuccess() != null){
            // Bolds the name and appends the unformatted result message. Example: objectName
            // "Tablet" gives "<b>Tablet</b> " followed by that message.
            String message = new StringBuilder("<b>").append(objectName).append("</b> ").append(getString(R.string.username_password_provision_result_message)).toString();

            // A null or empty top text falls back to the default message alone. Example: top text
            // "is connected" builds "<b>Tablet</b> is connected", and both that and the default
            // message are passed on with the status view.
            if(provisionProperties.getSuccess().getTopText() != null && !provisionProperties.getSuccess().getTopText().isEmpty()) {
                String fullMessage = new StringBuilder("<b>").append(objectName).append("</b> ").append(provisionProperties.getSuccess().getTopText()).toString();
                b.l.e.x.h.a1(DeviceUtils.fromHtml(fullMessage), DeviceUtils.fromHtml(message), binding.statusText);
            } else {
                binding.statusText.setText(DeviceUtils.fromHtml(message));
            }
             String bottomText = provisionProperties.getSuccess().getBottomText();
             String bottomDefaultText = getString(R.string.username_password_provision_result_message_wait);

            // A null or empty bottom text falls back to the wait string; for example "" shows the
            // default, while "Charging" is shown as is.
            if(bottomText != null && !bottomText.isEmpty()) {
                binding.nameText.setText(bottomText);
            } else {
                binding.nameText.setText(bottomDefaultText);
            }
            b.l.e.x.h.Z0(requestManager, deviceType,provisionProperties.getImageUrls().getResultImageUrl(), binding.badgeImage);
            // The close listener is attached only inside this branch, so without a success config
            // the button gets no listener here.
            binding.actionButton.setOnClickListener(new CloseClickListener(this));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose() makes the container reject later additions, so it is done only when the
        // fragment is destroyed.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes current work but leaves the container usable for a new view.
        disposables.clear();
        // Restores the progress bar that setupContent hid, under the same host check.
        if (getActivity() != null && getActivity() instanceof UsernamePasswordProvisionActivity) {
            ((UsernamePasswordProvisionActivity) getActivity()).binding.appbar.toolbarBinding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /** Looks up a view the layout must contain and fails with its resource name when it is absent. */
    private static <T extends View> T requireView(View root, int id) {
        T child = root.findViewById(id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return child;
    }
}
