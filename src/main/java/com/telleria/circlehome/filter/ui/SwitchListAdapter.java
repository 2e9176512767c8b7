package com.telleria.circlehome.filter.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.filter.model.CustomSwitch;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom filter screen's list: one row per site with its state button; in edit mode each row
 * shows its delete button instead.
 */
public class SwitchListAdapter extends RecyclerView.Adapter<CustomFilterActivity.CustomSwitchViewHolder> {

    private final CustomFilterActivity activity;
    private List<CustomSwitch> switches = new ArrayList<>();
    private boolean editMode;

    public SwitchListAdapter(CustomFilterActivity activity) {
        this.activity = activity;
    }

    public void setSwitches(List<CustomSwitch> switches) {
        this.switches = switches == null ? new ArrayList<>() : switches;
    }

    public List<CustomSwitch> getSwitches() {
        return switches;
    }

    public CustomSwitch getSwitch(int position) {
        return switches.get(position);
    }

    public void addSwitch(CustomSwitch custom) {
        switches.add(custom);
        notifyDataSetChanged();
    }

    public void removeSwitch(int position) {
        if (position >= 0 && position < switches.size()) {
            switches.remove(position);
            notifyDataSetChanged();
        }
    }

    public boolean isInEditMode() {
        return editMode;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public CustomFilterActivity.CustomSwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_customswitch, parent, false);
        return activity.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomFilterActivity.CustomSwitchViewHolder holder, int position) {
        CustomSwitch custom = switches.get(position);
        holder.position = position;
        holder.context = activity;
        holder.siteText.setText(custom.getSite());
        int text = custom.isOn() ? R.string.allowed : custom.isOff() ? R.string.notallowed : R.string.unmanaged;
        holder.toggleButton.setText(text);
        holder.toggleButton.setBackgroundResource(custom.isOn() ? R.drawable.ripple_filter_allowed
                : custom.isOff() ? R.drawable.ripple_filter_filtered : R.drawable.ripple_filter_unmanaged);
        holder.toggleButton.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return switches.size();
    }
}
