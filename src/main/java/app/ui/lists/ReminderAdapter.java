/*
 * Lists reminders, each row showing the title, the next occurrence date and time, a repeat label,
 * the description and an enabled switch. The list starts empty and is replaced through the public
 * reminders field. The next occurrence is computed against one Calendar shared by all rows. Each
 * bind sets three click listeners carrying the holder and the current reminder, so a recycled row
 * never acts on the reminder it showed before. The listener interface declares no methods, and the
 * click listeners cast it to the concrete screen.
 */
package app.ui.lists;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.ui.binding.StatsPanelBinding;

import com.dallenia.safepath.family.core.data.model.Reminder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReminderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ReminderListener listener;
    public List<Reminder> reminders;

    /**
     * Created once with the default time zone and locale, then handed to every reminder's
     * next-occurrence calculation, so all rows use the same calendar object.
     */
    public final Calendar calendar;

    public interface ReminderListener {
    }

    /**
     * An inner class, so each holder reaches its adapter, and through it the listener and
     * calendar, without extra fields.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listeners
        public final ReminderAdapter adapter = ReminderAdapter.this;
        public TextView noteText;
        public TextView repeatText;
        public TextView timeText;
        public TextView titleText;
        public SwitchCompat toggleSwitch;
        public View editableArea;
        public FrameLayout toggleSwitchArea;

        /**
         * The binding's field names do not match their roles here: division is the edit tap target,
         * wrapper wraps the switch, and required, locationCaption, linksCount and linksCaption are
         * title, time, repeat and note.
         */
        public ReminderViewHolder(StatsPanelBinding binding) {
            super(binding.rootView);
            editableArea = binding.division;
            toggleSwitchArea = binding.wrapper;

            titleText = binding.required;
            timeText = binding.locationCaption;
            repeatText = binding.linksCount;
            noteText = binding.linksCaption;
            toggleSwitch = binding.toggle;
        }
    }

    public ReminderAdapter(ReminderListener listener) {
        this.listener = listener;
        // Starts empty, so the list shows no rows until this field is replaced and the adapter
        // notified.
        this.reminders = new ArrayList<>();
        this.calendar = Calendar.getInstance();
    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String repeatLabel;
        final ReminderViewHolder rh = (ReminderViewHolder) holder;
        Reminder reminder = this.reminders.get(position);
        rh.titleText.setText(reminder.getTitle());
        TextView textView = rh.timeText;
        Context context = rh.itemView.getContext();
        Date nextOccurrenceDate = reminder.getNextOccurrenceDate(rh.adapter.calendar);
        // The date part uses the pattern "EEEE. d MMM yyyy." in the default locale, giving the
        // full weekday, day, short month and year. Flag 1 is DateUtils.FORMAT_SHOW_TIME, so the
        // appended part is only the time, in the device's 12- or 24-hour style.
        textView.setText(new SimpleDateFormat("EEEE. d MMM yyyy.", Locale.getDefault()).format(nextOccurrenceDate) + " " + DateUtils.formatDateTime(context, nextOccurrenceDate.getTime(), 1));

        TextView textView2 = rh.repeatText;
        Context context2 = rh.itemView.getContext();
        // Uses the recurrence type's ordinal: 1 is daily, 2 weekly, 3 monthly and 4 yearly, and
        // any other ordinal, including 0, reads as not repeating. Reordering that enum's constants
        // changes these labels. Each repeating case formats reminders_repeats with its frequency
        // string.
        switch (reminder.getRecurrence().getType().ordinal()) {
            case 1:
                String string = context2.getResources().getString(StringResources.reminders_every_day);
                repeatLabel = context2.getResources().getString(StringResources.reminders_repeats, string);
                break;
            case 3:
                String string1 = context2.getResources().getString(StringResources.reminders_every_month);
                repeatLabel = context2.getResources().getString(StringResources.reminders_repeats, string1);
                break;
            case 4:
                String string2 = context2.getResources().getString(StringResources.reminders_every_year);
                repeatLabel = context2.getResources().getString(StringResources.reminders_repeats, string2);
                break;
            case 2:
                String string3 = context2.getResources().getString(StringResources.reminders_every_week);
                repeatLabel = context2.getResources().getString(StringResources.reminders_repeats, string3);
                break;
            default:
                repeatLabel = context2.getResources().getString(StringResources.reminders_does_not_repeat);
                break;
        }
        textView2.setText(repeatLabel);
        rh.noteText.setText(reminder.getDescription());
        // A null enabled flag shows as off.
        boolean isEnabled = reminder.getEnabled() != null ? reminder.getEnabled().booleanValue() : false;
        rh.toggleSwitch.setChecked(isEnabled);
        // The switch, the area around it and the edit area each get a listener. They are
        // reassigned on every bind rather than at creation because the reminder changes with each
        // bind.
        rh.toggleSwitch.setOnClickListener(new ReminderClickListener(rh, reminder));
        rh.toggleSwitchArea.setOnClickListener(new ReminderSwitchListener(rh, reminder));
        rh.editableArea.setOnClickListener(new ReminderOptionsClickListener(rh, reminder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the reminder entry layout.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.cell_reminders_reminder_entry, parent, false);
        // i always holds the ID being looked up, so the exception names the first missing view.
        // The divider is required even though the holder does not keep it.
        int i = ViewIds.cell_reminders_editable_area;
        View findViewById = inflate.findViewById(i);
        if (findViewById != null) {
            i = ViewIds.cell_reminders_reminder_note_text_view;
            TextView textView = (TextView) inflate.findViewById(i);
            if (textView != null) {
                i = ViewIds.cell_reminders_reminder_repeat_text_view;
                TextView textView1 = (TextView) inflate.findViewById(i);
                if (textView1 != null) {
                    i = ViewIds.cell_reminders_reminder_time_text_view;
                    TextView textView2 = (TextView) inflate.findViewById(i);
                    if (textView2 != null) {
                        i = ViewIds.cell_reminders_reminder_title_text_view;
                        TextView textView3 = (TextView) inflate.findViewById(i);
                        if (textView3 != null) {
                            i = ViewIds.cell_reminders_reminder_toggle_switch;
                            SwitchCompat switchCompat = (SwitchCompat) inflate.findViewById(i);
                            if (switchCompat != null) {
                                i = ViewIds.cell_reminders_reminder_toggle_switch_area;
                                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(i);
                                if (frameLayout != null) {
                                    i = ViewIds.divider_header;
                                    View findViewById2 = inflate.findViewById(i);
                                    if (findViewById2 != null) {
                                        // The root must be a ConstraintLayout or the cast throws
                                        // ClassCastException.
                                        return new ReminderViewHolder(new StatsPanelBinding((ConstraintLayout) inflate, findViewById, textView, textView1, textView2, textView3, switchCompat, frameLayout, findViewById2));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
