/*
 * Drives a form that adds a reminder to one device or edits an existing one. newInstance stores
 * the device id and an optional reminder id in the arguments, onCreate copies them into fields,
 * and isEditing() decides between add and edit mode from that id. onCreateView binds the views,
 * fills the shared reminder and selectedDate state from saved state or from ReminderStore, and
 * applies defaults. The click listeners receive this fragment, and showRadioDialog gives them a
 * generic single-choice dialog. saveReminder logs an analytics event, writes the reminder into the
 * device's reminder map and pushes the change through ReminderStore.updateDevice.
 */
package app.reminders.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.R;
import app.resources.MenuResIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.ui.binding.EditFormBinding;
import app.device.settings.DeviceSettings;
import app.family.devicetracking.ToolbarBuilder;
import app.base.BaseFragment;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Importance;
import com.dallenia.safepath.family.core.data.model.Recurrence;
import com.dallenia.safepath.family.core.data.model.RecurrenceType;
import com.dallenia.safepath.family.core.data.model.Reminder;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public class ReminderAddEditFragment extends BaseFragment {

  public static final int DEFAULT_INDEX = 0;

  /**
   * Argument keys written by newInstance and read back in onCreate; the item key is left out when
   * there is no id, which keeps isEditing() false.
   */
  private static final String EXTRA_DEVICE_UDID = "EXTRA_DEVICE_UDID";
  private static final String EXTRA_ITEM_ID_KEY = "EXTRA_ITEM_ID_KEY";

  @Inject
  public ReminderStore store;

  @Inject
  public DispatcherProvider schedulers;

  @Inject
  public AnalyticsTracker analytics;

  public String deviceUdid;
  public String itemId;

  /**
   * Starts as an empty Reminder so add mode has an object to fill; onCreateView replaces it with
   * the saved-state copy or the stored reminder.
   */
  public Reminder reminder = new Reminder();
  public EditFormBinding binding;
  public io.reactivex.disposables.CompositeDisposable disposables;
  public SimpleDateFormat dateFormat;
  /**
   * Date and time shown in the form; onSaveInstanceState saves it under "date" so a recreated view
   * shows the same choice.
   */
  public Calendar selectedDate;

  public Boolean menuEnabled;

  public ReminderAddEditFragment() {
  }

  /**
   * A null id gives add mode; a non-null id asks onCreateView to load that reminder from the
   * store.
   */
  public static ReminderAddEditFragment newInstance(String udid, String id) {
    Bundle args = new Bundle();
    args.putString(EXTRA_DEVICE_UDID, udid);
    if (id != null) {
      args.putString(EXTRA_ITEM_ID_KEY, id);
    }

    ReminderAddEditFragment fragment = new ReminderAddEditFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void setupContent() {
    // Only edit mode gets the menu whose clicks go to RemoveMenuListener; add mode gets just a
    // title and the up arrow.
    if (isEditing()) {
      ToolbarBuilder toolbar = ToolbarBuilder.with(getActivity());
      toolbar.setTitle(StringResources.reminders_edit_reminder);
      toolbar.homeAsUpEnabled = true;
      toolbar.menuResId = MenuResIds.menu_fragment_edit_reminder;
      toolbar.menuItemClickListener = new RemoveMenuListener(this);
      toolbar.apply();
    } else {
      ToolbarBuilder toolbar = ToolbarBuilder.with(getActivity());
      toolbar.setTitle(StringResources.reminders_add_reminder);
      toolbar.homeAsUpEnabled = true;
      toolbar.apply();
    }
  }

  /**
   * Adding 0.5 before the int cast rounds positive results to the nearest pixel; with density 1.5,
   * 9 dp gives 13.5 + 0.5 = 14 px.
   */
  public final int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }

  public final boolean isEditing() {
    // True only for a non-null, non-empty id; onCreateView sets itemId to null when the stored
    // reminder is not found, so the form falls back to add mode.
    return !TextUtils.isEmpty(itemId);
  }

  public final void saveReminder() {
    // Progress is shown before the asynchronous update; hiding it is left to the success and error
    // handlers.
    setProgressVisible(true);

    Bundle bundle = new Bundle();
    // Needs a non-null importance and recurrence, which onCreateView guarantees by filling in
    // defaults, so this must run after the view is created.
    bundle.putString("Importance", this.reminder.getImportance().toString());
    bundle.putString("Frequency", this.reminder.getRecurrence().getType().toString());

    AnalyticsTracker tracker = analytics;
    tracker.ensureInitialized();
    AnalyticsTracker.EventLogger eventLogger = tracker.getEventLogger();
    if (eventLogger != null) {
      // Assumes the tracker's logger is a FirebaseEventLogger; any other logger type would throw
      // ClassCastException here.
      FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
      // Only send the event when tracking is allowed
      if (firebaseLogger.settings.isAnalyticsEnabled()) {
        firebaseLogger.firebaseAnalytics.a.d(null, "ReminderAddedSuccess", bundle, false, true, null);
        // Extra debug output: the event name and then each bundle parameter as a key-value pair.
        if (DeviceSettings.isAnalyticsEventsLogging()) {
          timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[] {"ReminderAddedSuccess"});
          for (String key : bundle.keySet()) {
            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                    new Object[] {"ReminderAddedSuccess", key, bundle.get(key)});
          }
        }
      }
    }

    // The device must exist, because it is dereferenced without a check; put replaces any entry
    // with the same id, so an edit overwrites the old reminder and a new id adds one.
    Device device = store.repository.findDeviceByUdid(deviceUdid);
    device.getData(SingleDeviceData.class).getReminders().put(reminder.getId(), reminder);

    // The Completable result goes to PatchSuccessAction on success or PatchErrorConsumer on
    // failure; the subscription is kept in disposables so lifecycle teardown can cancel it.
    disposables.add(store.updateDevice(deviceUdid, device)
            .observeOn(schedulers.ioDispatcher())
            .subscribeOn(schedulers.defaultDispatcher())
            .subscribe(new PatchSuccessAction(this), new PatchErrorConsumer(this)));
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs first so store, schedulers and analytics are set before onCreate and
    // onCreateView use them.
    getDaggerComponent().inject(this);
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The item id is missing from the arguments for a new reminder, which leaves itemId null.
    if (getArguments() != null) {
      deviceUdid = getArguments().getString(EXTRA_DEVICE_UDID);
      itemId = getArguments().getString(EXTRA_ITEM_ID_KEY);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_reminder_add_edit, container, false);

    // Resolves every required view; the id of the first missing one is reported below
    int missingId;
    findViews:
    {
      missingId = ViewIds.reminder_date_value_text_view;
      TextView dateValue = root.findViewById(missingId);
      if (dateValue == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_importance_image_view;
      ImageView importanceImage = root.findViewById(missingId);
      if (importanceImage == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_importance_text_view;
      TextView importanceText = root.findViewById(missingId);
      if (importanceText == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_note_edit_text;
      EditText noteEdit = root.findViewById(missingId);
      if (noteEdit == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_repeat_image_view;
      ImageView repeatImage = root.findViewById(missingId);
      if (repeatImage == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_repeat_text_view;
      TextView repeatText = root.findViewById(missingId);
      if (repeatText == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_save_button;
      Button saveButton = root.findViewById(missingId);
      if (saveButton == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_time_badge_image_view;
      ImageView timeBadgeImage = root.findViewById(missingId);
      if (timeBadgeImage == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_time_text_view;
      TextView timeText = root.findViewById(missingId);
      if (timeText == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_time_value_text_view;
      TextView timeValue = root.findViewById(missingId);
      if (timeValue == null) {
        break findViews;
      }
      missingId = ViewIds.reminder_title_edit_text;
      EditText titleEdit = root.findViewById(missingId);
      if (titleEdit == null) {
        break findViews;
      }

      // At this point every view was found; the date format renders the abbreviated weekday, day,
      // abbreviated month and year in the default locale.
      binding = new EditFormBinding((ConstraintLayout) root, dateValue, importanceImage, importanceText, noteEdit,
              repeatImage, repeatText, saveButton, timeBadgeImage, timeText, timeValue, titleEdit);
      dateFormat = new SimpleDateFormat("E, d MMM yyyy", Locale.getDefault());
      disposables = new io.reactivex.disposables.CompositeDisposable();
      selectedDate = Calendar.getInstance();

      // Saved state has priority over the store, so unsaved edits survive recreation; the store is
      // read only on a fresh edit.
      if (savedInstanceState != null) {
        selectedDate = (Calendar) savedInstanceState.getSerializable("date");
        reminder = savedInstanceState.getParcelable("reminder");
      } else if (isEditing()) {
        Map<String, Reminder> reminders = store.getReminders2(deviceUdid);
        // A device or reminder that is no longer stored switches the form to add mode with a blank
        // reminder, and does not fail.
        reminder = reminders == null ? null : reminders.get(itemId);
        if (reminder == null) {
          itemId = null;
          reminder = new Reminder();
        } else {
          // Shows the reminder's next occurrence computed from the current time, not its stored
          // base date.
          selectedDate.setTime(reminder.getNextOccurrenceDate(selectedDate));
        }
      }

      // Save starts disabled; both edit fields get a ReminderTextWatcher bound to this fragment.
      binding.button.setEnabled(false);
      binding.editWarningTopFixedEditText.addTextChangedListener(new ReminderTextWatcher(this));
      binding.editText.addTextChangedListener(new ReminderTextWatcher(this));

      // Defaults for fields a new or restored reminder may lack: no recurrence, low importance and
      // the selected date. Later code reads all three without null checks.
      if (reminder.getRecurrence() == null) {
        Recurrence recurrence = new Recurrence();
        recurrence.setType(RecurrenceType.None);
        reminder.setRecurrence(recurrence);
      }

      if (reminder.getImportance() == null) {
        reminder.setImportance(Importance.Low);
      }

      if (reminder.getDate() == null) {
        reminder.setDate(selectedDate.getTime());
      }

      // Only a new reminder is forced on; an edited reminder keeps its stored enabled flag.
      if(!isEditing()) {
        reminder.setEnabled(true);
      }

      binding.editWarningTextView.setText(DeviceUtils.getRecurrenceText(reminder.getRecurrence().getType()));

      int importanceLabel;
      // Maps the importance ordinal to a label: 1 medium, 2 high, 3 urgent, and 0 or any other
      // value falls back to low.
      switch (reminder.getImportance().ordinal()) {
        case 1:
          importanceLabel = StringResources.reminders_importance_medium;
          break;
        case 2:
          importanceLabel = StringResources.reminders_importance_high;
          break;
        case 3:
          importanceLabel = StringResources.reminders_importance_urgent;
          break;
        default:
          importanceLabel = StringResources.reminders_importance_low;
      }

      String levelString = getString(importanceLabel);
      // The urgent label is shown as it is, and the others go through the importance format; for
      // example, ordinal 2 gives the high string inserted into reminder_importance_label.
      if (levelString.equals(getResources().getString(StringResources.reminders_importance_urgent))) {
        binding.caption2TextView.setText(levelString);
      } else {
        binding.caption2TextView.setText(String.format(getString(StringResources.reminder_importance_label), levelString));
      }
      binding.titleTextView.setText(DateUtils.formatDateTime(getContext(), selectedDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
      binding.caption1TextView.setText(dateFormat.format(selectedDate.getTime()));

      // Title and note are prefilled only in edit mode; in add mode the fields stay as the layout
      // defines them.
      if (isEditing()) {
        binding.editWarningTopFixedEditText.setText(reminder.getTitle());
        binding.editText.setText(reminder.getDescription());
      }

      binding.titleTextView.setOnClickListener(new TimeClickListener(this));
      binding.caption1TextView.setOnClickListener(new DateClickListener(this));
      binding.editWarningTextView.setOnClickListener(new RecurrenceClickListener(this));

      // The same format string is passed to the importance listener so it can relabel the caption
      // after a new choice.
      String importanceFormat = getString(StringResources.reminder_importance_label);
      binding.caption2TextView.setOnClickListener(new ImportanceClickListener(this, importanceFormat));

      binding.button.setOnClickListener(new SaveClickListener(this));

      return root;
    }

    // Reached only through a break above: missingId still holds the id that failed, and its
    // resource name goes into the exception.
    String resourceName = root.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // dispose() ends the container for good and cancels anything still added, while onDestroyView
    // only clears it, so it stays usable.
    disposables.dispose();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // clear() cancels pending subscriptions, such as an update still in flight, but keeps the
    // container open for new ones.
    disposables.clear();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both keys are read back in onCreateView when savedInstanceState is not null.
    outState.putSerializable("date", selectedDate);
    outState.putParcelable("reminder", reminder);
  }

  /**
   * Builds one RadioButton per map entry, in the map's iteration order, inside a full-width dialog
   * with a transparent background. The entry key is stored as the button tag, and the value is its
   * text.
   */
  public final <T> void showRadioDialog(Context context, Map<T, String> items, T current, SelectionListener<T> listener) {
    View view = getLayoutInflater().inflate(R.layout.dialog_reminders_radio_group, null, false);
    Objects.requireNonNull(view, "rootView");
    RadioGroup rootView = (RadioGroup) view;

    final Dialog dialog = new Dialog(context);
    dialog.setContentView(rootView);
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // current must be non-null and one of the keys, or the dialog cannot preselect anything;
    // either failure throws IllegalStateException.
    if (!items.containsKey(current) || current == null) {
      throw new IllegalStateException("current selection " + current + " is incorrect");
    }

    for (Map.Entry<T, String> item : items.entrySet()) {
      RadioButton button = new RadioButton(context);
      button.setText(item.getValue());
      button.setTextSize(20);
      button.setPadding(dpToPx(10), dpToPx(8), dpToPx(10), dpToPx(10));
      button.setTag(item.getKey());
      rootView.addView(button);

      // The preset check happens before the listener is attached, so preselecting the current
      // value does not report a selection.
      if (current.equals(item.getKey())) {
        button.setChecked(true);
      }

      // Each button reports through CheckedDialogListener, which holds the caller's listener and
      // the dialog.
      button.setOnCheckedChangeListener(new CheckedDialogListener(listener, dialog));
    }

    dialog.show();
  }

  /**
   * Callback that receives the key of the chosen entry from showRadioDialog.
   */
  public interface SelectionListener<T> {
    void onSelected(T selection);
  }
}
