/*
 * Hosts a day selector list: setData puts the days into the adapter, refreshes it, records the
 * selected index and scrolls to that day, and getSelectedItem reads the adapter at that index. The
 * adapter field is not assigned here, so it must be set before either method is called. The
 * listener and the visibility state are only stored.
 */
package com.dallenia.safepath.family.core.component.dayselector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dayselector.DaySelectedListener;
import app.ui.dayselector.DaySelectorAdapter;
import app.ui.dayselector.DaySelectorHost;
import app.ui.dayselector.DaySelectorVisibility;

import com.dallenia.safepath.family.core.data.model.DaySelectorData;
import com.dallenia.safepath.family.core.data.model.DaySelectorDay;

public class DaySelectorRecyclerView extends RecyclerView implements DaySelectorHost,
        View.OnClickListener {

    public DaySelectorAdapter adapter;
    public DaySelectedListener listener;
    public DaySelectorVisibility state;
    /**
     * This is -1 until setData supplies the index of the day to show.
     */
    public int selectedIndex = -1;

    public DaySelectorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
    }

    public DaySelectorDay getSelectedItem() {
        return adapter.getDay(selectedIndex);
    }

    public DaySelectorVisibility getState() {
        return state;
    }

    /**
     * The adapter's day list is replaced whole and fully refreshed, and the view then scrolls so
     * that the selected day is visible.
     */
    public void setData(DaySelectorData data) {
        DaySelectorAdapter dayAdapter = adapter;
        dayAdapter.days = data.getDays();
        dayAdapter.notifyDataSetChanged();
        selectedIndex = data.getDayIndex();
        scrollToPosition(data.getDayIndex());
    }

    public void setListener(DaySelectedListener listener) {
        this.listener = listener;
    }

    public void setState(DaySelectorVisibility state) {
        this.state = state;
    }
}
