/*
 * Renders a list of days as RecyclerView cells, each a seventh of a given width, showing the
 * weekday initial and the day of the month. Tapping a cell, handled by the inner view holder,
 * picks that day, unpicks the previous one, rebinds both cells and notifies the host's listener.
 * Selection state lives in two places: the picked flag on each DaySelectorDay and selectedIndex on
 * the host. The holder treats the host as a DaySelectorRecyclerView and reads days through that
 * view's adapter. Binding restyles the date text according to the picked and clickable flags.
 */
package app.ui.dayselector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.LinearRowBinding;

import com.dallenia.safepath.family.core.component.dayselector.DaySelectorRecyclerView;
import com.dallenia.safepath.family.core.data.model.DaySelectorDay;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import r2.c.b_2;

public class DaySelectorAdapter extends RecyclerView.Adapter<DaySelectorAdapter.DayViewHolder> {

    public final DaySelectorHost host;
    /**
     * Starts empty, and getItemCount and binding read it directly, so whoever fills or replaces it
     * must notify the adapter afterwards.
     */
    public List<DaySelectorDay> days;
    /**
     * This is the pixel width the cells share. Integer division is used, so 1000 gives cells of
     * 142 each and leaves 6 pixels uncovered.
     */
    public final int totalWidth;

    public DaySelectorAdapter(DaySelectorHost hostContainer, int totalWidth) {
        this.host = hostContainer;
        this.totalWidth = totalWidth;
        days = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * An out-of-range index, including RecyclerView.NO_POSITION (-1), returns null instead of
     * throwing.
     */
    public DaySelectorDay getDay(int index) {
        if (0 <= index && index < days.size()) {
            return days.get(index);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        final DaySelectorDay day = days.get(position);

        Calendar cal = Calendar.getInstance();
        cal.setTime(day.getDate());
        // Day of month from 1 to 31, taken in the default time zone because Calendar.getInstance()
        // is used.
        int dayDate = cal.get(Calendar.DAY_OF_MONTH);

        // The weekday name follows the device locale, and a new formatter is created on every
        // bind.
        SimpleDateFormat dateWeekName = new SimpleDateFormat("EEEE", Locale.getDefault());
        final String week = dateWeekName.format(day.getDate());

        // Only the first character of the full weekday name is shown, for example M for Monday in
        // English.
        holder.weekdayView.setText(week.substring(0, 1));
        holder.dateView.setText(Integer.toString(dayDate));
        if (day.isPicked()) {
            new b_2(holder.dateView)
                    .a(StyleIds.SafePath_TextView_DaySelectorSelected);
        } else {
            new b_2(holder.dateView)
                    .a(StyleIds.SafePath_TextView_DaySelectorActive);
        }
        // This check comes after the picked or active style, so for a non-clickable day the
        // inactive style id is always applied last, even if the day is picked.
        if (!day.isClickable()) {
            new b_2(holder.dateView)
                    .a(StyleIds.SafePath_TextView_DaySelectorInactive);
        }
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.cell_day_selector, parent, false);
        // missingId tracks the id currently being looked up, so the exception below can name
        // whichever view was absent.
        int missingId = ViewIds.day_selector_day_date;
        TextView dateText = (TextView) itemView.findViewById(missingId);
        if (dateText != null) {
            missingId = ViewIds.day_selector_day_title;
            TextView titleText = (TextView) itemView.findViewById(missingId);
            if (titleText != null) {
                // Assumes the inflated root is a LinearLayout; any other root type fails this
                // cast.
                LinearLayout rootLayout = (LinearLayout) itemView;
                LinearRowBinding dayView = new LinearRowBinding(rootLayout, dateText, titleText);
                // each cell takes a seventh of the available width
                dayView.rootLayout.getLayoutParams().width = totalWidth / 7;
                return new DayViewHolder(dayView);
            }
        }
        // Reached only when the date view or the title view is missing from the inflated layout.
        String resourceName = itemView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView dateView;
        public TextView weekdayView;

        public DayViewHolder(LinearRowBinding dateCalendarBinding) {
            super(dateCalendarBinding.rootLayout);

            // The subtitle shows the weekday initial and the title shows the date number, matching
            // onBindViewHolder.
            weekdayView = dateCalendarBinding.subtitleText;
            dateView = dateCalendarBinding.titleText;

            // The listener is on the whole cell, so a tap anywhere in it counts, not only on the
            // text.
            dateCalendarBinding.rootLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            DaySelectorHost hostContainer = DaySelectorAdapter.this.host;
            // This can be NO_POSITION if the item was removed before the click is handled; getDay
            // then returns null and the click is ignored.
            int adapterPosition = getAdapterPosition();
            // Fails with ClassCastException if the host is not a DaySelectorRecyclerView.
            DaySelectorRecyclerView recyclerView = (DaySelectorRecyclerView) hostContainer;
            DaySelectorDay day = recyclerView.adapter.getDay(adapterPosition);
            // only a visible selector reacts to a new, clickable day
            if (recyclerView.state == DaySelectorVisibility.Showing
                    && adapterPosition != recyclerView.selectedIndex
                    && day != null && day.isClickable()) {
                DaySelectorDay pickedDay = recyclerView.adapter.getDay(adapterPosition);
                if (pickedDay != null) {
                    pickedDay.setPicked(true);
                }
                // notifyItemChanged makes RecyclerView rebind this cell so the picked style shows.
                recyclerView.adapter.notifyItemChanged(adapterPosition);
                // A negative selectedIndex means nothing was picked before.
                int previousPosition = recyclerView.selectedIndex;
                if (previousPosition >= 0) {
                    // unpick the previously selected day
                    DaySelectorDay previousDay = recyclerView.adapter.getDay(previousPosition);
                    if (previousDay != null) {
                        previousDay.setPicked(false);
                    }
                    // This still uses the old position because selectedIndex only moves on the
                    // next line. Swapping these steps would rebind the new cell twice and leave
                    // the old cell styled as picked.
                    recyclerView.adapter.notifyItemChanged(recyclerView.selectedIndex);
                }
                // Example: with day 2 picked and day 5 tapped, day 5 becomes picked, day 2 is
                // unpicked, both cells are rebound, and selectedIndex becomes 5.
                recyclerView.selectedIndex = adapterPosition;
                DaySelectedListener listener = recyclerView.listener;
                // The listener sees the new day already picked and selectedIndex already moved.
                if (listener != null && pickedDay != null) {
                    listener.onDaySelected(pickedDay);
                }
            }
        }
    }

}
