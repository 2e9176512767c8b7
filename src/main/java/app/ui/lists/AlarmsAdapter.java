/*
 * Shows one row per map entry holding an Alarm: the alarm time, formatted through DateHelper, as
 * the title, the alarm title as the subtitle and the enabled flag on a switch. Rows come from the
 * public entries list, which starts empty and which AlarmDiffCallback also reads as the old list.
 * onCreateViewHolder inflates the row layout and wires its views into a ToggleRowBinding. Each
 * bind attaches fresh click listeners to the content area and the switch, and these carry the
 * holder and the entry being bound.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.ToggleRowBinding;
import app.ui.util.DateHelper;

import com.dallenia.safepath.family.core.data.model.Alarm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Displays each alarm from a map.
 */
public class AlarmsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods; the adapter only stores the instance it is given.
     */
    public interface AlarmActionListener {
    }

    public final Context context;
    public final AlarmActionListener listener;

    public class AlarmViewHolder extends RecyclerView.ViewHolder {

        public ToggleRowBinding binding;
        /** The adapter this row belongs to, for the click listeners. */
        public final AlarmsAdapter adapter = AlarmsAdapter.this;

        public AlarmViewHolder(ToggleRowBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    /**
     * Row order follows this list's order; each element pairs a string key with the Alarm shown in
     * that row.
     */
    public List<Map.Entry<String, Alarm>> entries;

    public AlarmsAdapter(Context context, AlarmActionListener listener) {
        this.context = context;
        this.listener = listener;
        entries = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AlarmViewHolder.
        final AlarmViewHolder cellHolder = (AlarmViewHolder) holder;
        final Map.Entry<String, Alarm> entry = entries.get(position);
        cellHolder.binding.title.setText(DateHelper.formatTime(context, entry.getValue()
                .getTime()));
        cellHolder.binding.subtitle.setText(entry.getValue().getTitle());
        // A null enabled flag shows the switch as off.
        final boolean enabled = entry.getValue().getEnabled() != null ? entry.getValue()
                .getEnabled() : false;
        cellHolder.binding.toggle.setChecked(enabled);

        // New listeners are made on every bind, so a recycled row acts on the entry it now shows
        // and not on one it showed earlier.
        cellHolder.binding.content.setOnClickListener(
                new AlarmDetailsClickListener(cellHolder, entry));
        cellHolder.binding.toggle.setOnClickListener(
                new AlarmToggleListener(cellHolder, entry));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.cell_alarms_alarm_entry, parent, false);
        // missingId always holds the ID of the latest lookup, so when a lookup fails the exception
        // below names exactly that view.
        int missingId = ViewIds.alarm_editable_area;
        ConstraintLayout content = itemView.findViewById(missingId);
        if (content != null) {
            missingId = ViewIds.cell_alarms_alarm_time_text_view;
            TextView timeText = itemView.findViewById(missingId);
            if (timeText != null) {
                missingId = ViewIds.cell_alarms_alarm_title_text_view;
                TextView titleText = itemView.findViewById(missingId);
                if (titleText != null) {
                    missingId = ViewIds.cell_alarms_alarm_toggle_switch;
                    SwitchCompat toggle = itemView.findViewById(missingId);
                    if (toggle != null) {
                        // The inflated layout's root must be a ConstraintLayout; it is passed to
                        // the binding both as its root and in a later slot.
                        ConstraintLayout root = (ConstraintLayout) itemView;
                        missingId = ViewIds.divider_header;
                        View divider = itemView.findViewById(missingId);
                        if (divider != null) {
                            final ToggleRowBinding cellBinding = new ToggleRowBinding(root, content,
                                    timeText, titleText, toggle, root, divider);
                            return new AlarmViewHolder(cellBinding);
                        }
                    }
                }
            }
        }
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
