/*
 * Lets the user pick a device from the sub-devices of one linked account during device
 * provisioning. onCreate reads the provisioning extras from the host activity's intent.
 * onCreateView binds the layout, sets up the list and adapter, then either shows an already-held
 * linkedAccount at once or requests the account details by the id in the fragment arguments. Every
 * result goes through showDevices, which switches between the list and an empty-state panel. All
 * subscriptions share one CompositeDisposable created in onCreate, so onCreate must run before
 * onCreateView adds to it.
 */
package app.provision.credentials;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.family.devicetracking.ToolbarBuilder;
import app.family.provision.usernamepassword.ProvisionDependencies;
import app.family.provision.usernamepassword.ProvisionView;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.ContactDetailBinding;
import app.ui.binding.FooterListBinding;
import app.ui.lists.SubDevicesAdapter;

import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;
import com.dallenia.safepath.family.core.data.model.SubDevice;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Passes itself to SubDevicesAdapter as its SubDeviceListener, so per-row callbacks from the list
 * arrive on this fragment.
 */
public class DeviceListFragment extends BaseFragment implements SubDevicesAdapter.SubDeviceListener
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

    public ProvisionView listener4;

    /**
     * Created in onCreate, cleared in onDestroyView and disposed in onDestroy, so a request
     * started for one view cannot outlive that view.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * When this is already set as the view is created, its devices are shown directly and no
     * request is made; when null, onCreateView fetches the account.
     */
    public LinkedAccountDetails linkedAccount;

    /**
     * Set to "" when the activity has no intent extras.
     */
    public String manufacturerUrl;

    /**
     * Built in onCreateView with an empty list, so it shows nothing until showDevices hands it a
     * device list.
     */
    public SubDevicesAdapter adapter;

    /**
     * Null when the activity has no extras; onCreateView then falls back to empty image URLs.
     */
    public DeviceProvisionProperties provisionProperties;

    public DeviceType deviceType;

    /**
     * Holds the RecyclerView as buttonBorder and the empty-state panel as drawerCaption, matching
     * the constructor call in onCreateView.
     */
    public FooterListBinding binding;

    @Override
    public void setupContent()
    {
        // Styles the activity's toolbar, titles it for choosing a device, and shows the up arrow.
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.from(getActivity());
        toolbarBuilder.setStyle(StyleIds.SafePath_Toolbar_ColorA_ColorH);
        toolbarBuilder.setTitle(StringResources.invite_choose_device);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    /**
     * Switches between the list and the empty panel, then hands the devices to the adapter and
     * redraws every row. For example, null or 0 devices hide the list and show the panel, while 3
     * devices show the list and hide the panel.
     */
    public final void showDevices(List<SubDevice> devices)
    {
        boolean emptyResult = devices == null || devices.isEmpty();
        binding.buttonBorder.setVisibility(emptyResult ? View.GONE : View.VISIBLE);
        binding.drawerCaption.item.setVisibility(emptyResult ? View.VISIBLE : View.GONE);
        adapter.devices = devices;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context)
    {
        // Injection runs before the base class's onAttach, so the injected fields are filled
        // before any later lifecycle step or base code can read them.
        getDaggerComponent().inject(this);
        super.onAttach(context);
        // The host activity is kept as listener4 only if it implements ProvisionView; otherwise
        // the field stays null.
        if (context instanceof ProvisionView)
        {
            listener4 = (ProvisionView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        // With no activity, or an intent without extras, all three fields below take their
        // defaults: manufacturerUrl "", and provisionProperties and deviceType null.
        Bundle extraBundle = getActivity() != null ? getActivity().getIntent().getExtras() : null;
        manufacturerUrl = extraBundle != null ? getActivity().getIntent().getExtras().getString("EXTRA_DEVICE_PROVISION_MANUFACTURER_URL") : "";
        provisionProperties = extraBundle != null ? extraBundle.getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
        deviceType = extraBundle != null ? (DeviceType) extraBundle.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(LayoutIds.fragment_username_password_provision_device_list, container, false);

        // Bind the layout's views; the first missing one aborts with its resource name
        FooterListBinding viewBinding = null;
        // id always holds the last ID looked up at this level, so the exception below names the
        // first outer view that was missing. For example, a layout without empty_layout fails with
        // that resource's name.
        int id = ViewIds.device_recycler_view;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
        if (recyclerView != null)
        {
            id = ViewIds.empty_layout;
            View emptyLayout = view.findViewById(id);
            if (emptyLayout != null)
            {
                ConstraintLayout emptyLayoutRoot = (ConstraintLayout) emptyLayout;
                ContactDetailBinding footerBinding = null;
                // footerId plays the same role inside the empty-state panel. If guideline_center
                // is absent, footerId still equals guideline_center when the check below throws.
                int footerId = ViewIds.empty_list_text;
                TextView emptyListText = (TextView) emptyLayout.findViewById(footerId);
                if (emptyListText != null)
                {
                    footerId = ViewIds.guideline_bottom;
                    Guideline guidelineBottom = (Guideline) emptyLayout.findViewById(footerId);
                    if (guidelineBottom != null)
                    {
                        footerId = ViewIds.guideline_center;
                        Guideline guidelineCenter = (Guideline) emptyLayout.findViewById(footerId);
                        if (guidelineCenter != null)
                        {
                            footerId = ViewIds.guideline_image_bottom;
                            Guideline guidelineImageBottom = (Guideline) emptyLayout.findViewById(footerId);
                            if (guidelineImageBottom != null)
                            {
                                footerId = ViewIds.guideline_left;
                                Guideline guidelineLeft = (Guideline) emptyLayout.findViewById(footerId);
                                if (guidelineLeft != null)
                                {
                                    footerId = ViewIds.guideline_right;
                                    Guideline guidelineRight = (Guideline) emptyLayout.findViewById(footerId);
                                    if (guidelineRight != null)
                                    {
                                        footerId = ViewIds.guideline_top;
                                        Guideline guidelineTop = (Guideline) emptyLayout.findViewById(footerId);
                                        if (guidelineTop != null)
                                        {
                                            footerId = ViewIds.manage_accounts;
                                            TextView manageAccounts = (TextView) emptyLayout.findViewById(footerId);
                                            if (manageAccounts != null)
                                            {
                                                footerId = ViewIds.no_devices_text;
                                                TextView noDevicesText = (TextView) emptyLayout.findViewById(footerId);
                                                if (noDevicesText != null)
                                                {
                                                    footerId = ViewIds.tracker_device_image;
                                                    ImageView trackerDeviceImage = (ImageView) emptyLayout.findViewById(footerId);
                                                    if (trackerDeviceImage != null)
                                                    {
                                                        footerBinding = new ContactDetailBinding(emptyLayoutRoot, emptyLayoutRoot,
                                                                emptyListText, guidelineBottom, guidelineCenter,
                                                                guidelineImageBottom, guidelineLeft, guidelineRight,
                                                                guidelineTop, manageAccounts, noDevicesText,
                                                                trackerDeviceImage);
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
                // A missing view inside the panel throws here, so the outer check below is only
                // reached when the list or the panel itself is missing.
                if (footerBinding == null)
                {
                    String resourceName = emptyLayout.getResources().getResourceName(footerId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                viewBinding = new FooterListBinding((ConstraintLayout) view, recyclerView, footerBinding);
            }
        }
        if (viewBinding == null)
        {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;

        // Stays "" when the fragment has no arguments, and that value is then used as the account
        // id in the request below.
        String linkedAccountId = "";
        if (getArguments() != null)
        {
            linkedAccountId = (String) getArguments().get("EXTRA_DEVICE_PROVISION_LINKED_ACCOUNT_ID");
        }

        String shopUrl = "";
        String devicesUrl = "";
        // shopUrl goes to the adapter and devicesUrl to the empty-state image. Both stay "" when
        // there are no properties or image URLs.
        if (provisionProperties != null && provisionProperties.getImageUrls() != null)
        {
            shopUrl = provisionProperties.getImageUrls().getShopImageUrl();
            devicesUrl = provisionProperties.getImageUrls().getDescriptiveImageUrl();
        }

        // Tells the RecyclerView that its own size does not change with the adapter's contents, so
        // item changes do not force a full relayout of the list.
        binding.buttonBorder.setHasFixedSize(true);

        ViewPreloadSizeProvider sizeProvider = new ViewPreloadSizeProvider<>();
        adapter = new SubDevicesAdapter(Collections.emptyList(), imageLoader, shopUrl, this);
        b.g.a.n.b.b_2 preloader = new b.g.a.n.b.b_2<>(this, adapter, sizeProvider, 9);
        // Registered as a scroll listener, so it is driven by scrolling the list.
        binding.buttonBorder.addOnScrollListener(preloader);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.buttonBorder.setLayoutManager(layoutManager);
        binding.buttonBorder.setAdapter(adapter);

        // Runs before the empty-panel setup below, so a held account fills the list as soon as the
        // view exists.
        if (linkedAccount != null)
        {
            showDevices(linkedAccount.getDevices());
        }

        binding.drawerCaption.nameTextView.setOnClickListener(new OpenUrlClickListener(this));
        b.l.e.x.h.Z0(imageLoader, deviceType, devicesUrl, binding.drawerCaption.startGuideline);

        // The request runs on the io() scheduler and delivers on ui(). The progress consumer fires
        // when the subscription starts; success goes to ShowDetailsConsumer and errors to
        // ShowErrorConsumer3. Completion does nothing, and RequestMax requests items without
        // limit.
        if (linkedAccount == null)
        {
            // The returned disposable joins disposables, so leaving the view cancels a request
            // still in flight.
            disposables.add(presenter.deviceService.getLinkedAccountDetails(linkedAccountId)
                    .subscribeOn(presenter.sessionManager.io())
                    .observeOn(presenter.sessionManager.ui())
                    .doOnSubscribe(new ShowProgressConsumer3(this))
                    .subscribe(new ShowDetailsConsumer(this), new ShowErrorConsumer3(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE));
        }
        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // dispose, unlike clear, also makes any later add dispose its item at once; it is used
        // here because the fragment itself is going away.
        disposables.dispose();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // clear cancels this view's subscriptions but keeps the container usable, so a view
        // recreated later from the back stack can add new ones.
        disposables.clear();
    }
}
