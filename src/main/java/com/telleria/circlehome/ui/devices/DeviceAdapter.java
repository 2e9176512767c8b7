package com.telleria.circlehome.ui.devices;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.model.devices.DeviceInfo;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices to pick for a profile, one checkable row each; checking a row sets the device's
 * checked flag, and getCheckedCountData follows how many are checked.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceHolder> {

    private final Activity activity;
    private List<DeviceInfo> devices = new ArrayList<>();
    private final MutableLiveData<Integer> checkedCount = new MutableLiveData<>(0);

    public DeviceAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(List<DeviceInfo> devices) {
        this.devices = devices == null ? new ArrayList<>() : devices;
        updateCheckedCount();
    }

    public LiveData<Integer> getCheckedCountData() {
        return checkedCount;
    }

    private void updateCheckedCount() {
        int count = 0;
        for (DeviceInfo device : devices) {
            if (device.getChecked()) {
                count++;
            }
        }
        checkedCount.setValue(count);
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_assign_device, parent, false);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        DeviceInfo device = devices.get(position);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(device.getDisplayName());
        holder.check.setChecked(device.getChecked());
        holder.info.setText(device.getInfo());
        holder.check.setOnCheckedChangeListener((button, isChecked) -> {
            device.setChecked(isChecked);
            updateCheckedCount();
        });
    }

    @Override
    public long getItemId(int position) {
        String uid = devices.get(position).getUid();
        return uid == null ? position : uid.hashCode();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static class DeviceHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView info;

        DeviceHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.assignDeviceCheck);
            info = itemView.findViewById(R.id.assignDeviceInfo);
        }
    }
}
