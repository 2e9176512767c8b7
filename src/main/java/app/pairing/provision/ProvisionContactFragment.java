/*
 * Contact step of the wearable provisioning flow. It reads the flow's device details from the host
 * activity's intent extras, sets a wearable toolbar title, and inflates a layout whose add-contact
 * button is wired to ContactAddClickListener. Dependencies such as the contact permission checker
 * and a lazily created image picker are injected by Dagger in onAttach. Subscriptions share one
 * CompositeDisposable, which is cleared when the view is destroyed and disposed with the fragment.
 */
package app.pairing.provision;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;

import app.core.PermissionChecker;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

public class ProvisionContactFragment extends ProvisionFlowFragment {

    public PermissionChecker contactPresenter;
    public dagger.Lazy<b.u.a.f> imagePicker;
    public boolean onboardingFlow;
    public DeviceProvisionProperties provisionProperties;
    public String deviceName;
    public DeviceType deviceType;
    public Manufacturer manufacturer;
    /**
     * Cleared in onDestroyView so view-bound subscriptions stop while the container stays usable;
     * onDestroy disposes it for good.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void setupContent() {
        ToolbarBuilder toolbar = ToolbarBuilder.with(getActivity());
        toolbar.homeAsUpEnabled = true;
        toolbar.setTitle(StringResources.shared_secret_provision_pairing_wearable_toolbar_title);
        toolbar.apply();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the fields are filled before any later lifecycle
        // code reads them.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, every field keeps its default, including a null manufacturer.
        if (getArguments() != null) {
            this.onboardingFlow = getArguments().getBoolean("EXTRA_ONBOARDING_FLOW");

            // Device details come from the activity's intent; the fragment arguments carry only
            // the onboarding flag.
            Bundle extras = null;
            if (getActivity() != null) {
                extras = getActivity().getIntent().getExtras();
            }
            this.provisionProperties = extras != null ? (DeviceProvisionProperties) extras.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
            this.deviceName = extras != null ? extras.getString("EXTRA_DEVICE_PROVISION_NAME") : null;
            this.deviceType = extras != null ? (DeviceType) extras.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null;

            // Unlike the other fields, a missing extras bundle gives Manufacturer.Unknown instead
            // of null. A bundle that lacks the key still gives null.
            this.manufacturer = extras != null ? (Manufacturer) extras.getSerializable("EXTRA_DEVICE_PROVISION_MANUFACTURER") : Manufacturer.Unknown;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_shared_secret_provision_contact, viewGroup, false);
        // i tracks the id being looked up so the exception below names the first view that was
        // missing.
        int i = ViewIds.shared_secret_provision_add_contact_button;
        Button button = (Button) inflate.findViewById(i);
        if (button != null) {
            i = ViewIds.shared_secret_provision_contact_description_text_view;
            TextView textView = (TextView) inflate.findViewById(i);
            if (textView != null) {
                i = ViewIds.shared_secret_provision_contact_image_view;
                ImageView imageView = (ImageView) inflate.findViewById(i);
                if (imageView != null) {
                    i = ViewIds.shared_secret_provision_contact_text_view;
                    TextView textView2 = (TextView) inflate.findViewById(i);
                    if (textView2 != null) {
                        // The other three views are only checked for presence. The root is
                        // returned cast to ConstraintLayout, so the layout's root must be one.
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                        button.setOnClickListener(new ContactAddClickListener(this));
                        return constraintLayout;
                    }
                }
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
        this.disposables.clear();
    }
}
