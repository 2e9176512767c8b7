/*
 * Shows the form for creating or editing one alarm of a device. onCreate reads the device id and
 * the optional alarm id from the arguments. onCreateView binds the views and loads the device's
 * alarm map; if the id is found there, it prefills the days, time and title. The day views, the
 * time picker and the title watcher update the view state and alarmTime. The save and delete
 * listeners edit the alarms map and then call saveAlarm, which patches the whole device. The patch
 * ends in PatchSuccessAction, which leaves the screen, or in PatchErrorConsumer, which reports the
 * error and keeps the form open.
 */
package app.alarm.edit;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.userprops.AnalyticsTracker;
import app.base.BaseFragment;
import app.family.devicetracking.ToolbarBuilder;
import app.helpers.Helpers;
import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.MenuResIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.FragmentAlarmAddEditBinding;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Alarm;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Recurrence;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class AlarmAddEditFragment extends BaseFragment {
    /**
     * Uses a 12-hour pattern with a zero-padded hour and a day-half marker, so 14:05 becomes 02:05
     * PM in an English locale.
     */
    public static final DateTimeFormatter TIME_FORMAT_12H = DateTimeFormatter.ofPattern("hh:mm a");
    /**
     * Uses a 24-hour pattern, so 14:05 stays 14:05.
     */
    public static final DateTimeFormatter TIME_FORMAT_24H = DateTimeFormatter.ofPattern("HH:mm");
    /**
     * Null when the form was opened in add mode.
     */
    public String alarmId;
    /**
     * Supplies the schedulers for the patch call. It is set by injection in onAttach.
     */
    public DispatcherProvider dispatcherProvider;
    public AnalyticsTracker analyticsTracker;
    public FragmentAlarmAddEditBinding binding;
    /**
     * Holds the patch subscription. It is cleared in onDestroyView and disposed in onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * True only when alarmId named an alarm present in the map. It decides which alarm the save
     * uses, the initial save-button state and which toolbar is built.
     */
    public boolean editMode;
    public String deviceUdid;
    /**
     * The device's alarms keyed by id, taken in onCreateView. The save listener puts into it and
     * the delete listener removes from it, each before calling saveAlarm.
     */
    public Map<String, Alarm> alarms;
    /**
     * The time stored on save. It starts as the existing alarm's time in edit mode or the moment
     * the form opened in add mode, and the picker overwrites it.
     */
    public LocalTime alarmTime;
    /**
     * The device read in onCreateView, whose data supplied the alarms map. saveAlarm sends this
     * object.
     */
    public Device device;
    public DeviceAlarmStore store;

    /**
     * Reads only the selected flags, always in Sunday-to-Saturday order whatever the click order.
     * With Monday and Friday selected the list is [MONDAY, FRIDAY]; with none selected it is
     * empty.
     */
    public final Recurrence buildRecurrence() {
        ArrayList<DayOfWeek> arrayList = new ArrayList<>();
        if (this.binding.alarmRecurrenceSundayItem.isSelected()) {
            arrayList.add(DayOfWeek.SUNDAY);
        }
        if (this.binding.alarmRecurrenceMondayItem.isSelected()) {
            arrayList.add(DayOfWeek.MONDAY);
        }
        if (this.binding.alarmRecurrenceTuesdayItem.isSelected()) {
            arrayList.add(DayOfWeek.TUESDAY);
        }
        if (this.binding.alarmRecurrenceWednesdayItem.isSelected()) {
            arrayList.add(DayOfWeek.WEDNESDAY);
        }
        if (this.binding.alarmRecurrenceThursdayItem.isSelected()) {
            arrayList.add(DayOfWeek.THURSDAY);
        }
        if (this.binding.alarmRecurrenceFridayItem.isSelected()) {
            arrayList.add(DayOfWeek.FRIDAY);
        }
        if (this.binding.alarmRecurrenceSaturdayItem.isSelected()) {
            arrayList.add(DayOfWeek.SATURDAY);
        }
        Recurrence recurrence = new Recurrence();
        recurrence.setDays(arrayList);
        return recurrence;
    }

    /**
     * Checks the device's 24-hour setting on every call, so 14:05 shows as 14:05 or as 02:05 PM
     * depending on that setting.
     */
    public final String formatTime(LocalTime localTime) {
        return localTime.format(DateFormat.is24HourFormat(getActivity()) ? TIME_FORMAT_24H : TIME_FORMAT_12H);
    }

    /**
     * A null item id leaves EXTRA_ITEM_ID_KEY unset, so onCreate reads null for alarmId and the
     * form opens in add mode.
     */
    public static AlarmAddEditFragment newInstance(String str, String str2) {
        Bundle bundleWithString = Helpers.bundleWithString("EXTRA_DEVICE_UDID", str);
        if (str2 != null) {
            bundleWithString.putString("EXTRA_ITEM_ID_KEY", str2);
        }
        AlarmAddEditFragment alarmAddEditFragment = new AlarmAddEditFragment();
        alarmAddEditFragment.setArguments(bundleWithString);
        return alarmAddEditFragment;
    }

    /**
     * Shows progress before sending, and both result handlers hide it again. The subscription is
     * kept in disposables, so tearing down the view cancels a pending patch.
     */
    public final void saveAlarm() {
        setProgressVisible(true);
        this.disposables.add(this.store.updateDeviceAlarms(this.deviceUdid, this.device).observeOn(this.dispatcherProvider.ioDispatcher()).subscribeOn(this.dispatcherProvider.defaultDispatcher()).subscribe(new PatchSuccessAction(this), new PatchErrorConsumer(this)));
    }

    /**
     * Flips the day's selected state and sets the matching text colour. buildRecurrence reads only
     * the selected flag, so the colour is for display only.
     */
    public final void toggleDay(TextView textView) {
        if (!textView.isSelected()) {
            textView.setSelected(true);
            Context context = textView.getContext();
            int i = ColorResources.selected_day_text;
            Object obj = s2.j.e.a.a;
            textView.setTextColor(context.getColor(i));
            return;
        }
        textView.setSelected(false);
        Context context2 = textView.getContext();
        int i2 = ColorResources.unselected_day_text;
        Object obj2 = s2.j.e.a.a;
        textView.setTextColor(context2.getColor(i2));
    }

    /**
     * The picker reports back through TimeSetListener, which updates alarmTime and the shown time.
     */
    public final void showTimePicker(int i, int i2, boolean z) {
        new TimePickerDialog(getActivity(), new TimeSetListener(this), i, i2, z).show();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so store, dispatcherProvider and analyticsTracker
        // are set before onCreateView uses them.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, deviceUdid and alarmId stay null.
        if (getArguments() != null) {
            this.deviceUdid = getArguments().getString("EXTRA_DEVICE_UDID");
            this.alarmId = getArguments().getString("EXTRA_ITEM_ID_KEY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(LayoutIds.fragment_alarm_add_edit, viewGroup, false);
        // Each lookup stores its id first so a missing view can be reported by name below.
        int id = ViewIds.alarm_recurrence_badge_image_view;
        ImageView recurrenceBadgeImageView = (ImageView) view.findViewById(id);
        if (recurrenceBadgeImageView != null) {
            id = ViewIds.alarm_recurrence_friday_item;
            TextView fridayItem = (TextView) view.findViewById(id);
            if (fridayItem != null) {
                id = ViewIds.alarm_recurrence_monday_item;
                TextView mondayItem = (TextView) view.findViewById(id);
                if (mondayItem != null) {
                    id = ViewIds.alarm_recurrence_saturday_item;
                    TextView saturdayItem = (TextView) view.findViewById(id);
                    if (saturdayItem != null) {
                        id = ViewIds.alarm_recurrence_sunday_item;
                        TextView sundayItem = (TextView) view.findViewById(id);
                        if (sundayItem != null) {
                            id = ViewIds.alarm_recurrence_thursday_item;
                            TextView thursdayItem = (TextView) view.findViewById(id);
                            if (thursdayItem != null) {
                                id = ViewIds.alarm_recurrence_title_text_view;
                                TextView recurrenceTitleTextView = (TextView) view.findViewById(id);
                                if (recurrenceTitleTextView != null) {
                                    id = ViewIds.alarm_recurrence_tuesday_item;
                                    TextView tuesdayItem = (TextView) view.findViewById(id);
                                    if (tuesdayItem != null) {
                                        id = ViewIds.alarm_recurrence_wednesday_item;
                                        TextView wednesdayItem = (TextView) view.findViewById(id);
                                        if (wednesdayItem != null) {
                                            id = ViewIds.alarm_save_button;
                                            Button saveButton = (Button) view.findViewById(id);
                                            if (saveButton != null) {
                                                id = ViewIds.alarm_time_badge_image_view;
                                                ImageView timeBadgeImageView = (ImageView) view.findViewById(id);
                                                if (timeBadgeImageView != null) {
                                                    id = ViewIds.alarm_time_container;
                                                    LinearLayout timeContainer = (LinearLayout) view.findViewById(id);
                                                    if (timeContainer != null) {
                                                        id = ViewIds.alarm_time_text_view;
                                                        TextView timeTextView = (TextView) view.findViewById(id);
                                                        if (timeTextView != null) {
                                                            id = ViewIds.alarm_time_value_text_view;
                                                            TextView timeValueTextView = (TextView) view.findViewById(id);
                                                            if (timeValueTextView != null) {
                                                                id = ViewIds.alarm_title_edit_text;
                                                                EditText titleEditText = (EditText) view.findViewById(id);
                                                                if (titleEditText != null) {
                                                                    this.binding = new FragmentAlarmAddEditBinding((ConstraintLayout) view,
                                                                            recurrenceBadgeImageView, fridayItem, mondayItem, saturdayItem,
                                                                            sundayItem, thursdayItem, recurrenceTitleTextView, tuesdayItem,
                                                                            wednesdayItem, saveButton, timeBadgeImageView, timeContainer,
                                                                            timeTextView, timeValueTextView, titleEditText);
                                                                    // deviceUdid must name a device the store knows,
                                                                    // because its data is read on the next line.
                                                                    this.device = this.store.getDevice(this.deviceUdid);
                                                                    Map<String, Alarm> map = this.device.getData(SingleDeviceData.class).getAlarms();
                                                                    this.alarms = map;
                                                                    String str = this.alarmId;
                                                                    // editMode needs an id found in the map. An id absent
                                                                    // from the map opens the form as in add mode.
                                                                    Alarm alarm = str != null ? map.get(str) : null;
                                                                    if (alarm != null) {
                                                                        this.editMode = true;
                                                                            // toggleDay flips the state, so each listed day is
                                                                            // selected once on the freshly inflated, unselected
                                                                            // views. A day listed twice would end up unselected
                                                                            // again.
                                                                            for (DayOfWeek dayOfWeek : alarm.getRecurrence().getDays()) {
                                                                                switch (dayOfWeek) {
                                                                                    case SUNDAY:
                                                                                        toggleDay(this.binding.alarmRecurrenceSundayItem);
                                                                                        break;
                                                                                    case MONDAY:
                                                                                        toggleDay(this.binding.alarmRecurrenceMondayItem);
                                                                                        break;
                                                                                    case TUESDAY:
                                                                                        toggleDay(this.binding.alarmRecurrenceTuesdayItem);
                                                                                        break;
                                                                                    case WEDNESDAY:
                                                                                        toggleDay(this.binding.alarmRecurrenceWednesdayItem);
                                                                                        break;
                                                                                    case THURSDAY:
                                                                                        toggleDay(this.binding.alarmRecurrenceThursdayItem);
                                                                                        break;
                                                                                    case FRIDAY:
                                                                                        toggleDay(this.binding.alarmRecurrenceFridayItem);
                                                                                        break;
                                                                                    case SATURDAY:
                                                                                        toggleDay(this.binding.alarmRecurrenceSaturdayItem);
                                                                                        break;
                                                                                    default:
                                                                                        break;
                                                                                }
                                                                            }
                                                                            // In edit mode the picker opens at the stored
                                                                            // alarm's time through AlarmTimeClickListener. In
                                                                            // add mode ShowTimePickerClickListener opens it at
                                                                            // the current alarmTime.
                                                                            this.binding.alarmTimeContainer.setOnClickListener(new AlarmTimeClickListener(this, alarm));
                                                                            LocalTime time = alarm.getTime();
                                                                            this.alarmTime = time;
                                                                            this.binding.alarmTimeValueTextView.setText(formatTime(time));
                                                                            this.binding.alarmTitleEditText.setText(alarm.getTitle());
                                                                    } else {
                                                                        // A new alarm starts at the moment the form opens,
                                                                        // seconds included. The display shows only hours and
                                                                        // minutes, and the seconds stay until the picker
                                                                        // replaces the time.
                                                                        LocalTime now = LocalTime.now();
                                                                        this.alarmTime = now;
                                                                        this.binding.alarmTimeValueTextView.setText(formatTime(now));
                                                                        this.binding.alarmTimeContainer.setOnClickListener(new ShowTimePickerClickListener(this));
                                                                    }
                                                                    // In both modes every one of the seven day views
                                                                    // toggles itself on click.
                                                                    TextView[] textViewArr = new TextView[7];
                                                                    textViewArr[0] = this.binding.alarmRecurrenceSundayItem;
                                                                    textViewArr[1] = this.binding.alarmRecurrenceMondayItem;
                                                                    textViewArr[2] = this.binding.alarmRecurrenceTuesdayItem;
                                                                    textViewArr[3] = this.binding.alarmRecurrenceWednesdayItem;
                                                                    textViewArr[4] = this.binding.alarmRecurrenceThursdayItem;
                                                                    textViewArr[5] = this.binding.alarmRecurrenceFridayItem;
                                                                    textViewArr[6] = this.binding.alarmRecurrenceSaturdayItem;
                                                                    for (TextView textView : Arrays.asList(textViewArr)) {
                                                                        textView.setOnClickListener(new DayToggleClickListener(this, textView));
                                                                    }
                                                                    this.binding.alarmSaveButton.setOnClickListener(new SaveAlarmClickListener(this));
                                                                    // Save starts enabled only in edit mode. The title
                                                                    // watcher is attached after the title was prefilled,
                                                                    // so that setText does not fire it. From then on,
                                                                    // TitleTextWatcher enables save only while the title
                                                                    // is non-empty.
                                                                    this.binding.alarmSaveButton.setEnabled(this.editMode);
                                                                    this.binding.alarmTitleEditText.addTextChangedListener(new TitleTextWatcher(this));
                                                                    return this.binding.rootView;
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
        // Reached only when a lookup returned null. id still holds that lookup's id, so the
        // exception names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose also makes the container refuse later adds, which fits only once the fragment
        // itself is gone.
        this.disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels a pending patch when the view is torn down but keeps the container usable
        // if the view is created again.
        this.disposables.clear();
    }

    @Override
    public void setupContent() {
        // Only edit mode gets the delete menu, so DeleteMenuItemListener runs only for an existing
        // alarm.
        if (this.editMode) {
            ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(getActivity());
            toolbarBuilder.setTitle(StringResources.alarms_edit_alarm);
            toolbarBuilder.homeAsUpEnabled = true;
            toolbarBuilder.menuRes = MenuResIds.menu_fragment_delete_alarm;
            toolbarBuilder.menuItemClickListener = new DeleteMenuItemListener(this);
            toolbarBuilder.apply();
            return;
        }
        ToolbarBuilder toolbarBuilder2 = ToolbarBuilder.with(getActivity());
        toolbarBuilder2.setTitle(StringResources.alarms_add_alarm);
        toolbarBuilder2.homeAsUpEnabled = true;
        toolbarBuilder2.apply();
    }
}
