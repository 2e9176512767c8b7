/*
 * Shows a sign-in form for provisioning a device with a username and password, configured from
 * extras on the host activity's intent. onCreate reads the provision properties, manufacturer URL,
 * manufacturer and device type. onCreateView inflates the layout, builds the binding, fills the
 * button and text labels from the onboarding config when one exists, and wires the input and click
 * listeners. The action button is recomputed on every edit and stays enabled only while both text
 * inputs hold text. Error types are turned into dialogs through the listener inherited from the
 * base class, and one CompositeDisposable is cleared with the view and disposed with the fragment.
 */
package app.provision.credentials;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.R;
import app.family.devicetracking.ToolbarBuilder;
import app.ui.binding.SignUpFormBinding;
import app.family.provision.usernamepassword.ProvisionDependencies;
import app.family.provision.usernamepassword.ProvisionView;
import app.network.api.error.ErrorType;
import app.base.BaseFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dallenia.safepath.family.core.component.DrawableAlignedButton;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;

import javax.inject.Inject;

public class UsernamePasswordLoginFragment extends BaseFragment implements TextWatcher {
    public static final int ZERO = 0;

    /**
     * Assigned in onCreateView and read by afterTextChanged, so text callbacks rely on the view
     * having been created first.
     */
    public SignUpFormBinding binding;
    /**
     * Filled in onAttach by injection; separate from the listener field inherited from
     * BaseFragment, which findItem reads through super.
     */
    @Inject
    public ProvisionDependencies listener;
    public DeviceProvisionProperties provisionProperties;
    public String manufacturerUrl;
    public Manufacturer manufacturer;
    public DeviceType deviceType;
    /**
     * Created in onCreate, cleared in onDestroyView and disposed in onDestroy.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Set only when the attached context implements ProvisionView; for any other context it stays
     * null.
     */
    public ProvisionView host;
    @Inject
    public b.g.a.j requestManager;

    @Override
    public void setupContent() {
        // Style, title and up navigation are all set on the builder before build() applies them,
        // so new settings must go before that call.
        ToolbarBuilder toolbar = ToolbarBuilder.forActivity(getActivity());
        toolbar.setStyle(R.style.SafePath_Toolbar_ColorA_ColorH);
        toolbar.setTitle(R.string.invite_connect);
        toolbar.homeAsUpEnabled = true;
        toolbar.build();
    }

    /**
     * super.listener refers to the field declared in BaseFragment, which this class's own injected
     * listener field hides; the two are distinct fields.
     */
    @Override
    public MaterialDialog findItem(ErrorType request) {
        // A client error gets the auth dialog only while the activity is alive, not finishing and
        // listener is set. Otherwise it returns null so the caller shows nothing.
        if (request == ErrorType.CLIENT_ERROR) {
            return getActivity() == null || getActivity().isFinishing() || super.listener == null ?
                    null : super.listener.transform(AuthErrorDialogFunction.INSTANCE);
        } else {

            // Every other error type is passed to listener. The result is null when no listener
            // is attached.
            return super.listener != null ? super.listener.findByRequest(request) : null;

        }

    }

    public void openUrl(String url) {
        Uri urlLink = Uri.parse(url);
        Intent i = new Intent(Intent.ACTION_VIEW, urlLink);
        i.setData(Uri.parse(url));
        if (getActivity() != null) {
            // resolveActivity returns null when no installed app handles the VIEW intent, and
            // checking it avoids the ActivityNotFoundException startActivity would throw; with no
            // activity attached nothing happens at all.
            if (i.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(i);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both inputs register this watcher, so the check runs after edits to either one. Example:
        // email "a" with an empty code gives length 0 on one side and disables the button; typing
        // one code character enables it.
        binding.actionButton.setEnabled(binding.codeInput.getText().length() > 0 && binding.emailInput.getText().length() > 0);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are already set when the base
        // class's attach logic runs.
        getDaggerComponent().inject(this);
        super.onAttach(context);
        if (context instanceof ProvisionView) {
            host = (ProvisionView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data comes from the host activity's intent extras, not from this fragment's arguments.
        Bundle arguments = getActivity() != null ? getActivity().getIntent().getExtras() : null;
        // Without extras, properties and device type are null, the URL is empty and the
        // manufacturer is Unknown; with extras but a missing key, each getter yields null instead.
        provisionProperties = arguments != null ? (DeviceProvisionProperties) arguments.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
        manufacturerUrl = arguments != null ? arguments.getString("EXTRA_DEVICE_PROVISION_MANUFACTURER_URL") : "";
        manufacturer = arguments != null ? (Manufacturer) arguments.getSerializable("EXTRA_DEVICE_PROVISION_MANUFACTURER") : Manufacturer.Unknown;
        deviceType = arguments != null ? (DeviceType) arguments.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null;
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
        final View view = inflater.inflate(R.layout.fragment_username_password_provision_login, parent, false);

        // Each lookup goes through requireView, so a layout missing any of these IDs fails here
        // with the resource name instead of later with a null view.
        Guideline bottomLeftGuideline = requireView(view, R.id.bottom_left_vertical_guideline);
        Guideline bottomRightGuideline = requireView(view, R.id.bottom_right_vertical_guideline);
        View passwordDivider = requireView(view, R.id.divider_password);
        View usernameDivider = requireView(view, R.id.divider_username);
        TextView enterCredentials = requireView(view, R.id.enter_credentials);
        DrawableAlignedButton loginButton = requireView(view, R.id.login_button);
        EditText passwordEditText = requireView(view, R.id.password_edit_text);
        LinearLayout passwordLayout = requireView(view, R.id.password_layout);
        ImageView bottomImage = requireView(view, R.id.provision_bottom_image_view);
        TextView registerDescription = requireView(view, R.id.register_description);
        TextView registerLink = requireView(view, R.id.register_link);
        TextView shopDescription = requireView(view, R.id.shop_description);
        TextView shopLink = requireView(view, R.id.shop_link);
        Guideline topGuideline = requireView(view, R.id.top_guideline);
        EditText usernameEditText = requireView(view, R.id.username_edit_text);
        LinearLayout usernameLayout = requireView(view, R.id.username_layout);
        ConstraintLayout bottomContainer = requireView(view, R.id.username_password_provision_bottom_container);
        ConstraintLayout topContainer = requireView(view, R.id.username_password_provision_top_container);

        // The inflated root is cast to ConstraintLayout, so the layout's root element must be one;
        // the binding is also stored in the field that afterTextChanged reads.
        final SignUpFormBinding binding = this.binding = new SignUpFormBinding((ConstraintLayout) view,
                bottomLeftGuideline, bottomRightGuideline, passwordDivider, usernameDivider, enterCredentials,
                loginButton, passwordEditText, passwordLayout, bottomImage, registerDescription, registerLink,
                shopDescription, shopLink, topGuideline, usernameEditText, usernameLayout, bottomContainer,
                topContainer);

        // The image call is skipped when there are no properties or no image URLs.
        if (provisionProperties != null && provisionProperties.getImageUrls() != null) {
            b.l.e.x.h.Z0(requestManager, deviceType, provisionProperties.getImageUrls().getShopImageUrl(), binding.icon);
        }
        // True when there is no onboarding config; each call below then gets null in place of
        // server text, alongside a string resource ID.
        boolean fromGlobalModel = provisionProperties == null || provisionProperties.getOnboarding() == null;
        b.l.e.x.h.b1(fromGlobalModel ? null : provisionProperties.getOnboarding().getAddButtonText(), R.string.username_password_provision_next_button, binding.actionButton);
        b.l.e.x.h.b1(fromGlobalModel ? null : provisionProperties.getOnboarding().getShopText(), R.string.username_password_provision_shop_description, binding.hintText);
        b.l.e.x.h.b1(!fromGlobalModel ? provisionProperties.getOnboarding().getDescriptionText() : null, R.string.username_password_provision_register_description, binding.titleText);

        // Registering on both inputs lets afterTextChanged recheck the button after any keystroke
        // in either field.
        binding.codeInput.addTextChangedListener(this);
        binding.emailInput.addTextChangedListener(this);
        // Each click listener receives this fragment.
        binding.actionButton.setOnClickListener(new SubmitCredentialsClickListener(this));
        binding.subtitleText.setOnClickListener(new OpenWebsiteClickListener(this));
        binding.bodyText.setOnClickListener(new OpenShopListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose() also makes the container reject later additions, which is why it is done only
        // once the fragment itself is destroyed.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes what was added but keeps the container usable if a new view is created.
        disposables.clear();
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
