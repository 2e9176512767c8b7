package com.telleria.circlehome.filter.logic;

import androidx.recyclerview.widget.RecyclerView;

/** Shared set-up of the filter screens' lists. */
public final class FilterLogic {

    private FilterLogic() {
    }

    /** Shows a filter page's list (apps or categories) through its adapter. */
    public static void initFilterRv(RecyclerView rv, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        rv.setAdapter(adapter);
    }
}
