/*
 * Shows a bottom-sheet list of the current profile's go devices and opens the map screen for the
 * device the user taps. The adapter copies the profile's devices marked as go into goDevices,
 * behind a placeholder entry. Position 0 therefore renders as a header with the select-device
 * prompt, and every later position renders as a device row. Each row view stores its holder as its
 * tag, and the device click listener reads the tag back to find the adapter position and the
 * matching DeviceInfo. The chosen device's uid goes to MapsActivity as the device-id extra.
 */
package com.telleria.circlehome.ui.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.net.RouterUtils;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.shared.base.app.RecyclerBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceSelectorActivity extends RecyclerBaseActivity {
    private static final String TAG = DeviceSelectorActivity.class.getCanonicalName();

    @Override
    protected int getRVResId() {
        return R.id.rvBottomSheetOptions;
    }

    @Override
    protected RecyclerView.Adapter<?> getRVAdapter() {
        // Each call builds a new adapter that reads the profile at that moment, so devices added
        // later show up only when the list is rebuilt.
        return new DeviceListAdapter();
    }
    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_bottomsheet;
    }

    private class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.BaseViewHolder> {
        /**
         * Holds the header placeholder at index 0, followed by the go devices in profile order;
         * item positions index it directly.
         */
        List<DeviceInfo> goDevices;
        public DeviceListAdapter() {
            CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
            Logger2.d(TAG, "currProfile: " + profile.getName());
            List<DeviceInfo> deviceList = profile.getDeviceList();
            Logger2.d(TAG, "profile's device list: " + profile.getDeviceList().toString());

            goDevices = new ArrayList<>();
            // Placeholder entry at position 0 for the header row
            goDevices.add(0, new DeviceInfo());
            // Example: devices A (go), B (not go) and C (go) give goDevices of placeholder, A, C,
            // so position 2 shows C.
            for (int i = 0; i < deviceList.size(); i++) {
                DeviceInfo d = deviceList.get(i);
                boolean deviceIsGo = d.getIsGo();
                if (deviceIsGo) {
                    Logger2.d(TAG, "device d: " + d.getDisplayName() + " is a go device");
                    goDevices.add(d);
                }

            }
            Logger2.d(TAG, "mDeviceList after: " + goDevices.toString());
        }

        @Override
        public int getItemCount() {
            // With no go devices the list still has one item, the header.
            return goDevices == null ? 0 : goDevices.size();
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Logger2.d(TAG, "onCreateViewHolder viewType: " + viewType);
            BaseViewHolder holder = null;
            LayoutInflater inflater = ((LayoutInflater) getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            // Both row kinds inflate the same item layout; they differ only in how they are bound
            // and in their click listener.
            View v = inflater.inflate(R.layout.item_list, parent, false);

            switch (viewType) {

                case 0:
                    holder = new HeaderViewHolder(v);
                    break;
                case 1:
                    holder = new DeviceViewHolder(v);
                    break;
                default:
                    break;
            }
            // The tag lets the click listener get from the clicked view back to its holder.
            v.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final int type = getItemViewType(position);
            Logger2.d(TAG, "onBindViewHolder type=" + type);
            final Context applicationContext = getApplicationContext();

            switch (type) {

                case 0: {
                    HeaderViewHolder hholder = (HeaderViewHolder) holder;
                    // The header hides the icon, separator and description and shows a plain,
                    // multi-line prompt in the label.
                    hholder.icon.setVisibility(View.GONE);
                    hholder.separator.setVisibility(View.GONE);
                    hholder.description.setVisibility(View.GONE);
                    hholder.label.setTypeface(Typeface.DEFAULT);
                    hholder.label.setText(getString(R.string.selectdevice));
                    hholder.label.setSingleLine(false);
                    break;

                }
                case 1: {
                    DeviceViewHolder dholder = (DeviceViewHolder) holder;
                    final DeviceInfo data = goDevices.get(position);
                    // The description line appears only when RouterUtils.isOnRouter is true and
                    // the helper returns non-empty text; in every other case it is explicitly
                    // hidden.
                    if (RouterUtils.isOnRouter(applicationContext)) {
                        String descr = UiHelper.getDeviceDisplayDescription(data, applicationContext);
                        if (Validation.isNotNullOrEmpty(descr)) {
                            dholder.description.setText(descr);
                            dholder.description.setVisibility(View.VISIBLE);
                        } else {
                            dholder.description.setVisibility(View.GONE);
                        }
                    } else {
                        dholder.description.setVisibility(View.GONE);
                    }
                    dholder.icon.setImageResource(R.drawable.ic_device);
                    final int selectedColor = ContextCompat.getColor(applicationContext,
                            R.color.text_over_light);
                    final int unselectedColor = ContextCompat.getColor(applicationContext,
                            R.color.transparent);
                    // Tints the device icon with the text color over a transparent background.
                    dholder.icon.setColorFilter(selectedColor);
                    dholder.icon.setBackgroundColor(unselectedColor);
                    dholder.label.setText(data.getDisplayName());
                    dholder.label.setSelected(true);
                    break;

                }
                default:
                    break;
            }

        }

        @Override
        public int getItemViewType(int pos) {
            // Only the first position is the header; every other position is a device row.
            return pos == 0 ? 0 : 1;
        }

        /**
         * Finds the shared row views once and installs the subclass's click listener on the whole
         * row view.
         */
        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            View separator;
            TextView label;
            TextView description;

            public BaseViewHolder(View v) {
                super(v);
                icon = (ImageView) v.findViewById(com.google.firebase.R.id.icon);
                LinearLayout listitem = (LinearLayout) v.findViewById(R.id.listitem);
                label = (TextView) listitem.findViewById(R.id.label);
                description = (TextView) listitem.findViewById(R.id.description);
                separator = (View) v.findViewById(R.id.separator);
                // This call runs inside the base constructor, so getClickListener must not rely on
                // fields that a subclass sets afterwards.
                v.setOnClickListener(getClickListener());
            }

            public abstract View.OnClickListener getClickListener();
        }

        public class HeaderViewHolder extends BaseViewHolder {


            public HeaderViewHolder(View v) {
                super(v);
            }

            @Override
            public View.OnClickListener getClickListener() {
                // Returns no listener, so the header row does not react to taps.
                return null;
            }
        }

        public class DeviceViewHolder extends BaseViewHolder {

            public DeviceViewHolder(View v) {
                super(v);

            }

            @Override
            public View.OnClickListener getClickListener() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BaseViewHolder holder = (BaseViewHolder) view.getTag();
                        // The adapter position counts the header, so it indexes goDevices directly
                        // with no offset.
                        int pos = holder.getAdapterPosition();
                        final DeviceInfo data = goDevices.get(pos);
                        final Context applicationContext = getApplicationContext();

                        Intent intent = new Intent();
                        intent.setClass(applicationContext, MapsActivity.class);
                        // MapsActivity reads this extra to look up the device in the cache.
                        intent.putExtra("com.telleria.circlehome.EXTRA_DEVICEID", data.getUid());
                        startActivity(intent);

                    }
                };
            }

        }
    }

}
