/*
 * Shows and edits the list of preset messages for one device, whose udid is read from the fragment
 * arguments in onCreate. Injection in onAttach must come first, because onCreateView reads the
 * messages from the store into a reversed vertical RecyclerView. updateEmptyState then switches
 * between the empty-state and list views, caps the input length and installs the text watcher that
 * shows the save action. A save click goes through SaveMenuClickListener and
 * ValidationResultHandler, and the patch result returns to onMessagesPatched. Subscriptions made
 * along that path live in disposables, which is cleared in onDestroyView.
 */
package app.belmetor;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.userprops.AnalyticsTracker;
import app.base.BaseFragment;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.MenuResIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.ScrollFormBinding;
import app.ui.lists.DiffCallback;
import app.ui.lists.BelmeTorAdapter;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PresetMessage;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are public so that the listener and handler classes in this package can read the binding,
 * store, schedulers and disposables.
 */
public class BelmeTorFragment extends BaseFragment implements BelmeTorAdapter.BelmeTorListener {
    public BelmeTorAdapter adapter;
    public AnalyticsTracker analyticsTracker;
    public ScrollFormBinding binding;
    /**
     * Created anew in each onCreateView; the save, validation and patch subscriptions are added
     * here so that clearing it in onDestroyView stops them.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public String deviceUdid;
    /**
     * Read by onPrepareOptionsMenu to show or hide the save item, and flipped only by the watcher
     * installed in updateEmptyState.
     */
    public boolean hasTextEntered;
    /**
     * Kept so that the next updateEmptyState call can remove this watcher before adding a new one;
     * otherwise every list refresh would stack another listener on the input.
     */
    private TextWatcher inputWatcher;
    public DispatcherProvider schedulers;
    public PresetMessageStore store;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that store, analyticsTracker and schedulers are
        // already set when onCreate and onCreateView run.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            // Without arguments deviceUdid stays null, and that null is what every later store and
            // repository lookup receives.
            this.deviceUdid = getArguments().getString("EXTRA_DEVICE_UDID");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        MenuItem findItem = menu.findItem(ViewIds.menu_save);
        SpannableString spannableString = new SpannableString(findItem.getTitle().toString());
        // The span covers the whole title, from 0 to its length, so the entire save label takes
        // the menu action color of the current theme.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(ColorResources.menuActionTextColor, getContext().getTheme())), 0, spannableString.length(), 0);
        findItem.setTitle(spannableString);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.analyticsTracker.trackScreen(getActivity(), "PresetMessagePgView", screenName);
    }

    @Override
    public void setupContent() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(getActivity());
        toolbarBuilder.setTitle(StringResources.preset_messages_manager);
        toolbarBuilder.menuResId = MenuResIds.menu_fragment_preset_messages;
        // Save clicks from the toolbar menu are routed to SaveMenuClickListener, which does the
        // validation.
        toolbarBuilder.menuItemClickListener = new SaveMenuClickListener(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.menuEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each required view is looked up in turn, and id always holds the id being checked, so
        // the exception below names the first view that is missing.
        View view = layoutInflater.inflate(LayoutIds.fragment_preset_messages, viewGroup, false);
        int id = ViewIds.preset_messages_container;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
        if (linearLayout != null) {
            id = ViewIds.preset_messages_edit_background_view;
            FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
            if (frameLayout != null) {
                id = ViewIds.preset_messages_info_text_view;
                TextView textView = (TextView) view.findViewById(id);
                if (textView != null) {
                    id = ViewIds.preset_messages_no_messages_image_view;
                    ImageView imageView = (ImageView) view.findViewById(id);
                    if (imageView != null) {
                        id = ViewIds.preset_messages_no_messages_text_view;
                        TextView textView2 = (TextView) view.findViewById(id);
                        if (textView2 != null) {
                            id = ViewIds.preset_messages_quick_messages_text_view;
                            TextView textView3 = (TextView) view.findViewById(id);
                            if (textView3 != null) {
                                id = ViewIds.preset_messages_recycler_view;
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                                if (recyclerView != null) {
                                    id = ViewIds.preset_messages_scroll_view;
                                    NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(id);
                                    if (nestedScrollView != null) {
                                        id = ViewIds.preset_messages_title_edit_text;
                                        EditText editText = (EditText) view.findViewById(id);
                                        if (editText != null) {
                                            this.binding = new ScrollFormBinding((ConstraintLayout) view, linearLayout, frameLayout, textView, imageView, textView2, textView3, recyclerView, nestedScrollView, editText);
                                            // Without this call the fragment's onCreateOptionsMenu
                                            // and onPrepareOptionsMenu would not be invoked, and
                                            // the save item would be neither recolored nor
                                            // toggled.
                                            setHasOptionsMenu(true);
                                            this.disposables = new io.reactivex.disposables.CompositeDisposable();
                                            // This is null when the repository has no device for
                                            // deviceUdid, and the list then starts empty.
                                            List<PresetMessage> belmeTor = this.store.getBelmeTor(this.deviceUdid);
                                            // Orientation 1 is vertical and reverseLayout is true,
                                            // so the first message is laid out at the bottom and
                                            // later ones stack above it.
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, true);
                                            BelmeTorAdapter belmeTorAdapter = new BelmeTorAdapter(belmeTor != null ? belmeTor : new ArrayList<>(), this);
                                            this.adapter = belmeTorAdapter;
                                            this.binding.itemList.setLayoutManager(linearLayoutManager);
                                            this.binding.itemList.setAdapter(this.adapter);
                                            this.binding.itemList.setNestedScrollingEnabled(false);
                                            // With no item animator, the list applies changes from
                                            // a patched result without animating them.
                                            this.binding.itemList.setItemAnimator(null);
                                            updateEmptyState();
                                            return this.binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById call returns null; getResourceName turns the remembered
        // id into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes any pending subscriptions, so a patch that completes after the view is
        // gone does not reach the destroyed binding.
        this.disposables.clear();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // invalidateOptionsMenu, called by the text watcher, makes this run again, so the save
        // item follows hasTextEntered.
        menu.findItem(ViewIds.menu_save).setVisible(this.hasTextEntered);
    }

    /**
     * Receives the preset list produced by a successful patch, from both PresetSavedHandler and
     * PresetRemovedHandler.
     */
    public final void onMessagesPatched(List<PresetMessage> list) {
        timber.log.Timber.d("Success patching preset messages", new Object[0]);
        // Hides the progress that ValidationResultHandler showed when it submitted the patch.
        setProgressVisible(false);
        BelmeTorAdapter belmeTorAdapter = this.adapter;
        s2.w.e.n.a(new DiffCallback(belmeTorAdapter, list)).a(new s2.w.e.b_2(belmeTorAdapter));
        belmeTorAdapter.messages = list;
        // Re-evaluates the empty or list views now that the adapter holds the patched list.
        updateEmptyState();
    }

    /**
     * Called from onCreateView and after each patch; besides toggling visibility, it reapplies the
     * length filter and replaces the text watcher on every call.
     */
    public final void updateEmptyState() {
        if (this.adapter.getItemCount() == 0) {
            // Visibility 0 is VISIBLE and 8 is GONE; with zero items the icon and title show and
            // the detail text and list are hidden, and any other count reverses this.
            this.binding.iconImage.setVisibility(0);
            this.binding.titleText.setVisibility(0);
            this.binding.detailText.setVisibility(8);
            this.binding.itemList.setVisibility(8);
        } else {
            this.binding.iconImage.setVisibility(8);
            this.binding.titleText.setVisibility(8);
            this.binding.detailText.setVisibility(0);
            this.binding.itemList.setVisibility(0);
        }
        // setFilters replaces any existing filters with a single length limit from the device,
        // which must be a WearableSubDevice. Without a device for deviceUdid no limit is set.
        Device device = this.store.deviceRepository.findDeviceByUdid(this.deviceUdid);
        if (device != null) {
            this.binding.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(((WearableSubDevice) device.getData(SingleDeviceData.class).getDevice()).getMaxLengthOfPresetMessage())});
        }
        // Removing the previously stored watcher first means repeated calls leave exactly one
        // watcher on the input.
        this.binding.inputField.removeTextChangedListener(this.inputWatcher);
        this.binding.inputField.addTextChangedListener(this.inputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Show the save action only while the input has text
                if (charSequence.length() > 0 && !BelmeTorFragment.this.hasTextEntered) {
                    BelmeTorFragment.this.hasTextEntered = true;
                    BelmeTorFragment.this.getActivity().invalidateOptionsMenu();
                } else if (charSequence.length() == 0 && BelmeTorFragment.this.hasTextEntered) {
                    BelmeTorFragment.this.hasTextEntered = false;
                    BelmeTorFragment.this.getActivity().invalidateOptionsMenu();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
