/*
 * Collects a name and an avatar for a device being added during provisioning, and keeps the
 * pairing button enabled only while the name field holds non-blank text. onCreateView binds the
 * layout, reads the provisioning extras and arguments, sets a default avatar, and fills the texts
 * and device image from the pairing properties. It then wires the avatar click, the pairing click
 * and this fragment as the name field's TextWatcher. An avatar picked in another screen comes back
 * through onActivityResult, and client errors get a pairing-specific dialog through findItem.
 * Subscriptions live in a CompositeDisposable that is created in onCreate, cleared with the view
 * and disposed with the fragment.
 */
package app.provision.credentials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.base.BaseFragment;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.family.provision.usernamepassword.ProvisionDependencies;
import app.family.provision.usernamepassword.ProvisionView;
import app.network.api.error.ErrorType;
import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.AvatarEditBinding;
import app.ui.binding.SearchHeaderBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.WearHelper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import javax.inject.Inject;

/**
 * Acts as the TextWatcher of its own name field. Only afterTextChanged does work; the other two
 * callbacks are required by the interface and left empty.
 */
public class UsernamePasswordAddDeviceFragment extends BaseFragment implements TextWatcher
{
    public static final int NONE;

    static
    {
        NONE = 0;
    }

    @Inject
    public b.g.a.j imageLoader;

    @Inject
    public ProvisionDependencies presenter;

    /**
     * Re-read from the activity's intent extras each time the view is created; null when the
     * activity or its extras are absent.
     */
    public DeviceProvisionProperties provisionProperties;

    /**
     * Taken from the fragment arguments in onCreateView, and null when there are no arguments.
     */
    public String deviceProvisionAddDevice;

    public ProvisionView listener3;

    public io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Set to the no-photo avatar in onCreateView, then replaced by the avatar returned from the
     * picker in onActivityResult.
     */
    public Avatar avatar;

    public DeviceType deviceType;

    /**
     * Holds the whole screen. header is the avatar-edit part, materialButton gets the pairing
     * click, and newTermInput is the watched name field.
     */
    public SearchHeaderBinding binding;

    @Override
    public void setupContent()
    {
        // Styles the activity's toolbar, titles it for adding a device, and shows the up arrow.
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.from(getActivity());
        toolbarBuilder.setStyle(StyleIds.SafePath_Toolbar_ColorA_ColorH);
        toolbarBuilder.setTitle(StringResources.invite_add_device);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public MaterialDialog findItem(ErrorType errorType)
    {
        // Client errors get their own dialog, with the app name formatted into the pairing error
        // text. That dialog is built only while the activity exists and is not finishing;
        // otherwise no dialog (null) is returned.
        if (errorType == ErrorType.CLIENT_ERROR)
        {
            if (getActivity() != null && !getActivity()
                    .isFinishing())
            {
                return listener == null ? null : listener.transform(new ErrorDialogFunction(getString(StringResources.error_pairing_device, getString(StringResources.app_name))));
            }
            else
            {
                return null;
            }
        }
        // Every other error type is handed to listener.findByRequest. With no listener the result
        // is null, so callers must accept a null dialog.
        return listener == null ? null : listener.findByRequest(errorType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4 with RESULT_OK and a non-null intent is handled; cancelled or other
        // results leave the current avatar and image as they are.
        if (data != null && requestCode == 4 && resultCode == Activity.RESULT_OK)
        {
            avatar = data.getParcelableExtra("EXTRA_AVATAR");
            // The new avatar is loaded into the header's image at once, so the screen matches the
            // value that will be used.
            AvatarHelper.loadAvatar(imageLoader, binding.header.avatarImage, avatar);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        // Injection runs before the base class's onAttach, so the injected fields are filled
        // before any later lifecycle step or base code can read them.
        getDaggerComponent().inject(this);
        super.onAttach(context);
        // The host activity is kept as listener3 only if it implements ProvisionView; otherwise
        // the field stays null.
        if (context instanceof ProvisionView)
        {
            listener3 = (ProvisionView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, so the disposables field is never null during the
        // view's lifetime.
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_username_password_provision_add_device, container, false);

        // Bind the layout's views; the first missing one aborts with its resource name
        SearchHeaderBinding viewBinding = null;
        // id always holds the last ID looked up, so the exception below names the first missing
        // view. For example, a layout without the continue button fails with
        // username_password_provision_continue_button.
        int id = ViewIds.bottom_container_bottom_guideline;
        Guideline bottomContainerBottomGuideline = (Guideline) view.findViewById(id);
        if (bottomContainerBottomGuideline != null)
        {
            id = ViewIds.bottom_container_middle_guideline;
            Guideline bottomContainerMiddleGuideline = (Guideline) view.findViewById(id);
            if (bottomContainerMiddleGuideline != null)
            {
                id = ViewIds.bottom_right_vertical_guideline;
                Guideline bottomRightVerticalGuideline = (Guideline) view.findViewById(id);
                if (bottomRightVerticalGuideline != null)
                {
                    id = ViewIds.device_image;
                    ImageView deviceImage = (ImageView) view.findViewById(id);
                    if (deviceImage != null)
                    {
                        id = ViewIds.divider;
                        View divider = view.findViewById(id);
                        if (divider != null)
                        {
                            id = ViewIds.left_vertical_guideline;
                            Guideline leftVerticalGuideline = (Guideline) view.findViewById(id);
                            if (leftVerticalGuideline != null)
                            {
                                id = ViewIds.top_container_guideline;
                                Guideline topContainerGuideline = (Guideline) view.findViewById(id);
                                if (topContainerGuideline != null)
                                {
                                    id = ViewIds.username_password_provision_bottom_container;
                                    ConstraintLayout bottomContainer = (ConstraintLayout) view.findViewById(id);
                                    if (bottomContainer != null)
                                    {
                                        id = ViewIds.username_password_provision_bottom_text_view;
                                        TextView bottomTextView = (TextView) view.findViewById(id);
                                        if (bottomTextView != null)
                                        {
                                            id = ViewIds.username_password_provision_continue_button;
                                            Button continueButton = (Button) view.findViewById(id);
                                            if (continueButton != null)
                                            {
                                                id = ViewIds.username_password_provision_device_details_container;
                                                LinearLayout deviceDetailsContainer = (LinearLayout) view.findViewById(id);
                                                if (deviceDetailsContainer != null)
                                                {
                                                    id = ViewIds.username_password_provision_device_name_text_view;
                                                    TextView deviceNameTextView = (TextView) view.findViewById(id);
                                                    if (deviceNameTextView != null)
                                                    {
                                                        id = ViewIds.username_password_provision_name_edit_text;
                                                        EditText nameEditText = (EditText) view.findViewById(id);
                                                        if (nameEditText != null)
                                                        {
                                                            id = ViewIds.username_password_provision_top_container;
                                                            ConstraintLayout topContainer = (ConstraintLayout) view.findViewById(id);
                                                            if (topContainer != null)
                                                            {
                                                                id = ViewIds.username_password_provision_upper_text_view;
                                                                TextView upperTextView = (TextView) view.findViewById(id);
                                                                if (upperTextView != null)
                                                                {
                                                                    id = ViewIds.view_avatar_edit;
                                                                    View avatarEditView = view.findViewById(id);
                                                                    if (avatarEditView != null)
                                                                    {
                                                                        // The avatar-edit view is a sub-layout and gets its
                                                                        // own binding, which the screen binding exposes as
                                                                        // header.
                                                                        AvatarEditBinding avatarEditBinding = AvatarEditBinding.bind(avatarEditView);
                                                                        viewBinding = new SearchHeaderBinding((ConstraintLayout) view,
                                                                                bottomContainerBottomGuideline, bottomContainerMiddleGuideline,
                                                                                bottomRightVerticalGuideline, deviceImage, divider,
                                                                                leftVerticalGuideline, topContainerGuideline, bottomContainer,
                                                                                bottomTextView, continueButton, deviceDetailsContainer,
                                                                                deviceNameTextView, nameEditText, topContainer,
                                                                                upperTextView, avatarEditBinding);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (viewBinding == null)
        {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;

        // Arguments and extras are read here rather than in onCreate, so they are read again each
        // time the view is rebuilt.
        deviceProvisionAddDevice = getArguments() != null ? getArguments().getString("EXTRA_DEVICE_PROVISION_ADD_DEVICE") : null;
        Bundle extraBundle = getActivity() != null ? getActivity().getIntent().getExtras() : null;
        provisionProperties = extraBundle != null ? extraBundle.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
        deviceType = extraBundle != null ? (DeviceType) extraBundle.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null;

        // Choose avatar button
        DeviceUtils.adjustDrawableLevel(binding.header.editIcon.getDrawable(), 22.0);
        // The click handler gets this fragment, and the picker's result comes back through
        // onActivityResult with request code 4.
        binding.header.avatarImage.setOnClickListener(new ChooseAvatarClickListener(this));

        // Default avatar
        if (getActivity() != null)
        {
            // Built from a drawable resource URI; with no activity, avatar keeps its previous
            // value, which is null on first creation.
            avatar = AvatarHelper.createAvatarFromUri(WearHelper.resourceUri(getActivity(), DrawableResources.ic_avatar_nophoto));
        }

        // Text fields
        boolean pairingMissing = provisionProperties == null || provisionProperties.getPairing() == null;
        String counterMessage = pairingMissing ? null : provisionProperties.getPairing().getTopText();
        String descriptionMessage = pairingMissing ? null : provisionProperties.getPairing().getBottomText();
        b.l.e.x.h.b1(counterMessage, StringResources.username_password_provision_add_device_message, binding.remaining);
        b.l.e.x.h.b1(descriptionMessage, StringResources.username_password_provision_add_device_message_avatar, binding.labelDescription);

        // Device icon
        if (provisionProperties != null && provisionProperties.getImageUrls() != null)
        {
            // The device image is set only when image URLs exist. Otherwise binding.drawerClose keeps
            // what the layout gives it.
            b.l.e.x.h.Z0(imageLoader, deviceType, provisionProperties.getImageUrls().getResultImageUrl(), binding.drawerClose);
        }

        // Buttons & fields
        binding.materialButton.setOnClickListener(new PairingClickListener(this));
        // Wired last, after all fields are set, so afterTextChanged only runs on a fully bound
        // screen. The button keeps its layout-defined enabled state until the first edit.
        binding.newTermInput.addTextChangedListener(this);

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // dispose also makes any later add dispose its item at once; it is used here because the
        // fragment itself is going away.
        disposables.dispose();
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // clear cancels this view's subscriptions but keeps the container usable for a view
        // recreated later.
        disposables.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Trims before testing, so a name of only spaces leaves the button disabled. For example,
        // "   " disables it, and " Max " enables it.
        binding.materialButton.setEnabled(!TextUtils.isEmpty(binding.newTermInput.getText()
                .toString()
                .trim()));
    }
}
