package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.ui.profile.ProfileActivity;

/**
 * One section of HomeActivity, chosen by the "section_number" argument: 1 home (the profiles,
 * each opening its profile screen), 2 devices (the router's devices), 3 manage (the router
 * setup, handed to the activity's HardwareActionListener), 4 about (the app's version).
 */
public class HomeFragment extends Fragment {

    protected static final String ARG_SECTION_NUMBER = "section_number";

    public static HomeFragment newInstance(int sectionNumber) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    protected int getSectionNumber() {
        Bundle args = getArguments();
        return args == null ? 1 : args.getInt(ARG_SECTION_NUMBER, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        CacheMediator cm = CacheMediator.getInstance();
        switch (getSectionNumber()) {
            case 1:
                for (final CircleProfile profile : cm.getCachedProfiles()) {
                    addRow(list, profile.getName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Activity activity = getActivity();
                            CircleProfile.setEditableInstance(profile, activity);
                            startActivity(new Intent(activity, ProfileActivity.class));
                        }
                    });
                }
                break;
            case 2:
                for (DeviceInfo device : cm.getCachedDevices()) {
                    addRow(list, device.getDisplayName(), null);
                }
                break;
            case 3:
                addRow(list, getString(com.valsaro.familycontrols.R.string.home_base_banner), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() instanceof HardwareActionListener) {
                            ((HardwareActionListener) getActivity()).onClickHwSetup();
                        }
                    }
                });
                break;
            case 4:
                try {
                    addRow(list, context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionName, null);
                } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                    addRow(list, context.getPackageName(), null);
                }
                break;
            default:
                break;
        }
        return scroll;
    }

    private static void addRow(LinearLayout list, String text, View.OnClickListener listener) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        int pad = (int) (16 * list.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        if (listener != null) {
            row.setOnClickListener(listener);
        }
        list.addView(row);
    }
}
