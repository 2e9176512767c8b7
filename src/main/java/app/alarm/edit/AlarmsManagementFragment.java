/*
 * Shows the alarms stored for one device as a sorted list, or an empty-state image and message
 * when there are none, with a button to add an alarm. onCreate reads the device ID from the
 * arguments and onCreateView builds the binding and adapter. Each onResume reads the alarms for
 * that ID again, sorts them and hands the list to AlarmsLoadedConsumer on the UI scheduler. The
 * subscriptions container is shared: onResume adds to it, and the two destroy callbacks empty it.
 */
package app.alarm.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.userprops.AnalyticsTracker;
import app.base.BaseFragment;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.SettingsListBinding;
import app.ui.lists.AlarmsAdapter;
import app.ui.util.AlarmTimeComparator;
import app.ui.util.DispatcherProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableJust;

public class AlarmsManagementFragment extends BaseFragment implements AlarmsAdapter.AlarmActionListener
{
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Read from the "EXTRA_DEVICE_UDID" argument in onCreate; it stays null when the fragment has
     * no arguments and is passed as is to the alarm lookup in onResume.
     */
    public String deviceUdid;
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public AlarmsAdapter alarmsAdapter;
    public SettingsListBinding binding;

    public DeviceAlarmStore alarmsRepository;
    public DispatcherProvider alarmsPresenter;
    public AnalyticsTracker analytics;

    @Override
    public void setupContent()
    {
        // Runs from BaseFragment.onActivityCreated, so getActivity() is already set here.
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(getActivity());
        toolbarBuilder.setTitle(StringResources.alarms_alarm_manager);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onAttach(Context context)
    {
        // Injection runs before super.onAttach, so alarmsRepository, alarmsPresenter and
        // analytics, which this class never assigns itself, are filled before onResume reads them;
        // getDaggerComponent returns null when the host is not a BaseActivity, so this line needs
        // such a host.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            deviceUdid = getArguments().getString("EXTRA_DEVICE_UDID");
        }
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutIds.fragment_alarms_management, container, false);

        // Look up the views of the layout, failing on the first one that is missing
        int id = ViewIds.alarms_add_alarm_button;
        Button addButton = view.findViewById(id);
        if (addButton != null)
        {
            id = ViewIds.alarms_no_alarms_image;
            ImageView noAlarmsImage = view.findViewById(id);
            if (noAlarmsImage != null)
            {
                id = ViewIds.alarms_no_alarms_message;
                TextView noAlarmsMessage = view.findViewById(id);
                if (noAlarmsMessage != null)
                {
                    id = ViewIds.alarms_recycler_view;
                    RecyclerView recyclerView = view.findViewById(id);
                    if (recyclerView != null)
                    {
                        // The inflated root is cast to ConstraintLayout, so the layout's root
                        // element must be one.
                        binding = new SettingsListBinding((ConstraintLayout) view, addButton, noAlarmsImage,
                                noAlarmsMessage, recyclerView);

                        alarmsAdapter = new AlarmsAdapter(getContext(), this);

                        binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
                        binding.itemList.setAdapter(alarmsAdapter);

                        binding.primaryButton.setOnClickListener(new AddAlarmClickListener(this));

                        return binding.root;
                    }
                }
            }
        }

        // id still holds the ID of the last lookup, which is the one that returned null; for
        // example, a missing no-alarms message leaves id at alarms_no_alarms_message, and that
        // resource name goes into the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Unlike clear, dispose also makes the container dispose anything added later, so it is
        // used only once the fragment itself is gone.
        subscriptions.dispose();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // clear disposes the current subscriptions but keeps the container usable, since onResume
        // adds to it again after a new view is created.
        subscriptions.clear();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The alarms are read again on every resume, so the list reflects the store each time the
        // fragment returns to the foreground.
        Map alarms = alarmsRepository.getAlarms(deviceUdid);

        // A null map changes no visibility and leaves the views as they were; only the analytics
        // call below runs.
        if (alarms != null)
        {
            if (!alarms.isEmpty())
            {
                binding.iconImage.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.GONE);
                binding.itemList.setVisibility(View.VISIBLE);

                // The map entries are copied and sorted on the calling thread before subscribing;
                // the observable only carries the finished list to AlarmsLoadedConsumer on the UI
                // scheduler, and any error goes to IgnoreErrorConsumer.
                ArrayList list = new ArrayList<>(alarms.entrySet());
                Collections.sort(list, new AlarmTimeComparator(null));
                subscriptions.add(
                        new ObservableJust<>(list)
                                .observeOn(alarmsPresenter.ui())
                                .subscribeOn(alarmsPresenter.io())
                                .subscribe(new AlarmsLoadedConsumer(this), IgnoreErrorConsumer.INSTANCE)
                );
            }
            else
            {
                binding.iconImage.setVisibility(View.VISIBLE);
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.itemList.setVisibility(View.GONE);
            }
        }

        // screenName is the simple class name set in BaseFragment, here AlarmsManagementFragment.
        analytics.trackScreen(getActivity(), "AlarmsPgView", screenName);
    }
}
