package com.telleria.circlehome.ui.ob;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.features.FeatureFlags;

/**
 * The list of a setup screen: one line for each of the profile features (filter, time limits,
 * bedtime, off-time) that this product has switched on.
 */
public class FeatureListFragment extends Fragment {

    protected static final Constants.FEATURE[] PROFILE_FEATURES = {
            Constants.FEATURE.FILTER, Constants.FEATURE.TIMELIMITS,
            Constants.FEATURE.BEDTIME, Constants.FEATURE.OFFTIME};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Constants.FEATURE feature : PROFILE_FEATURES) {
            if (FeatureFlags.isEnabled(feature, true)) {
                TextView row = new TextView(context);
                row.setText(feature.toString());
                list.addView(row);
            }
        }
        return list;
    }
}
