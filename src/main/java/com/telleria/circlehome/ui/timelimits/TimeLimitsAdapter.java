package com.telleria.circlehome.ui.timelimits;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the time limits screen: each category's name and a picker of its daily limit
 * (Constants.timeLimitLabels). A change is written into the category's time limit and marks the
 * screen's limits as changed.
 */
public class TimeLimitsAdapter extends RecyclerView.Adapter<TimeLimitsAdapter.RowViewHolder> {
    private List<CategoryInfo> data = new ArrayList<>();
    private TimeLimitsActivity activity;
    private RecyclerView recyclerView;

    public void setActivity(TimeLimitsActivity activity) {
        this.activity = activity;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setData(List<CategoryInfo> data) {
        this.data = data;
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setMinValue(0);
        picker.setMaxValue(Constants.timeLimitLabels.length - 1);
        picker.setDisplayedValues(Constants.timeLimitLabels);
        row.addView(name);
        row.addView(picker);
        return new RowViewHolder(row, name, picker);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        CategoryInfo category = data.get(position);
        holder.name.setText(category.getName());
        holder.picker.setOnValueChangedListener(null);
        if (category instanceof TimeLimitInfo) {
            final TimeLimitInfo limit = (TimeLimitInfo) category;
            holder.picker.setValue(limit.getTimeLimitNPIdx());
            holder.picker.setOnValueChangedListener((picker, oldVal, newVal) -> {
                limit.setTimeLimitByNpIdx(newVal);
                if (activity != null) {
                    activity.setTimeLimitDirty(true);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final NumberPicker picker;

        RowViewHolder(LinearLayout row, TextView name, NumberPicker picker) {
            super(row);
            this.name = name;
            this.picker = picker;
        }
    }
}
