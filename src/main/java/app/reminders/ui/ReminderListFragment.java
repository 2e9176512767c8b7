/*
 * Lists one device's reminders and lets the user switch each one on or off. onCreateView reads the
 * device's reminder map from ReminderStore, sorts it with a comparator seeded with the current
 * time, and delivers the list to RemindersLoadedConsumer, or shows the empty-state image and text
 * when there are none. ReminderAdapter calls back into this fragment as its ReminderListener.
 * setReminderEnabled changes the flag, stores the reminder in the device map and patches the
 * device through ReminderStore.updateDevice. All subscriptions share one disposable container that
 * onDestroy clears.
 */
package app.reminders.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallenia.safepath.family.core.R;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.ui.binding.ButtonRecyclerBinding2;
import app.ui.lists.ReminderAdapter;
import app.family.devicetracking.ToolbarBuilder;
import app.base.BaseFragment;
import app.ui.util.DispatcherProvider;
import app.ui.util.ReminderComparator;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Reminder;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReminderListFragment extends BaseFragment implements ReminderAdapter.ReminderListener {

  public static final int DEFAULT_INDEX = 0;

  private static final String EXTRA_DEVICE_UDID = "EXTRA_DEVICE_UDID";

  @Inject
  public ReminderStore store;

  @Inject
  public DispatcherProvider schedulers;

  @Inject
  public AnalyticsTracker analytics;

  /**
   * Created with the fragment, not the view, so it exists before onCreateView adds to it.
   */
  public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  public String deviceUdid;
  public ButtonRecyclerBinding2 binding;
  public ReminderAdapter adapter;

  public ReminderListFragment() {
  }

  @Override
  public void setupContent() {
    ToolbarBuilder toolbar = ToolbarBuilder.with(getActivity());
    toolbar.setTitle(StringResources.reminders_reminder_manager);
    toolbar.homeAsUpEnabled = true;
    toolbar.apply();
  }

  /**
   * Mutates the passed reminder itself, then writes it into the device map under its id, replacing
   * the entry with the same id.
   */
  public void setReminderEnabled(Reminder reminder, boolean enabled) {
    setProgressVisible(true);
    timber.log.Timber.d("toggleReminderState(%s, %s, %s)", new Object[] {deviceUdid, reminder, enabled});

    // Like the add/edit form, this assumes the device exists in the repository, since the result
    // is used without a null check.
    Device device = store.repository.findDeviceByUdid(deviceUdid);
    Map<String, Reminder> reminders = device.getData(SingleDeviceData.class).getReminders();

    reminder.setEnabled(enabled);
    reminders.put(reminder.getId(), reminder);

    // The outcome goes to SendStateSuccessAction or SendStateErrorConsumer; progress was shown
    // before the request started.
    disposables.add(store.updateDevice(deviceUdid, device)
            .observeOn(schedulers.ioDispatcher())
            .subscribeOn(schedulers.defaultDispatcher())
            .subscribe(new SendStateSuccessAction(this), new SendStateErrorConsumer(this)));
  }

  @Override
  public void onAttach(Context context) {
    // Fields must be injected before onCreateView reads the store and onResume reads the analytics
    // tracker.
    getDaggerComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      deviceUdid = getArguments().getString(EXTRA_DEVICE_UDID);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_reminders_management, container, false);

    // Resolves every required view; the id of the first missing one is reported below
    int missingId;
    findViews:
    {
      missingId = ViewIds.reminders_add_reminder_button;
      Button addButton = root.findViewById(missingId);
      if (addButton == null) {
        break findViews;
      }
      missingId = ViewIds.reminders_no_reminders_image;
      ImageView emptyImage = root.findViewById(missingId);
      if (emptyImage == null) {
        break findViews;
      }
      missingId = ViewIds.reminders_no_reminders_text_view;
      TextView emptyText = root.findViewById(missingId);
      if (emptyText == null) {
        break findViews;
      }
      missingId = ViewIds.reminders_recycler_view;
      RecyclerView recyclerView = root.findViewById(missingId);
      if (recyclerView == null) {
        break findViews;
      }

      binding = new ButtonRecyclerBinding2((ConstraintLayout) root, addButton, emptyImage, emptyText, recyclerView);

      // The adapter gets this fragment as its listener, so row actions come back to
      // setReminderEnabled and the other listener methods.
      adapter = new ReminderAdapter(this);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
      binding.recyclerView.setAdapter(adapter);
      binding.button.setOnClickListener(new AddReminderClickListener(this));

      // A null map (device not found) and an empty map both lead to the empty state.
      Map<String, Reminder> source = store.getReminders2(deviceUdid);

      if (source != null && !source.isEmpty()) {
        // The comparator is given the current time, so the order depends on when the view is
        // created, not just on the stored data.
        ReminderComparator comparator = new ReminderComparator(Calendar.getInstance());
        List<Reminder> sortedList = new ArrayList<>(source.values());
        Collections.sort(sortedList, comparator);

        // Wraps the already sorted list in a one-item observable, so the adapter is filled through
        // RemindersLoadedConsumer on the configured schedulers and not directly.
        disposables.add(new io.reactivex.internal.operators.observable.ObservableJust<>(sortedList)
                .observeOn(schedulers.ioDispatcher())
                .subscribeOn(schedulers.defaultDispatcher())
                .subscribe(new RemindersLoadedConsumer(this)));

        // With reminders present, only the list is visible; the else branch shows the opposite for
        // the empty case.
        binding.image.setVisibility(View.GONE);
        binding.text.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
      } else {
        binding.image.setVisibility(View.VISIBLE);
        binding.text.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
      }

      return root;
    }

    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels a pending load or toggle request when the fragment goes away; the container itself
    // stays usable.
    disposables.clear();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reports the screen view each time the fragment resumes, together with the base fragment's
    // screenName.
    analytics.trackScreen(getActivity(), "RemindersPgView", screenName);
  }

}
