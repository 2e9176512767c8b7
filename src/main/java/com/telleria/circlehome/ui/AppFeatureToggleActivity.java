/*
 * Lets the user switch feature flags on and off from a list built at creation from FeatureFlags'
 * cached feature set. The activity and its adapter hold the same ArrayList, so each switch edits
 * the shared FeatureInfo objects in memory. Those edits reach FeatureFlags only when Done runs
 * updateFeatureToggles, which then finishes the activity. The RecyclerView is created in code and
 * added to the layout's list container.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.logic.features.FeatureFlags;
import com.telleria.circlehome.model.FeatureInfo;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Settings view for toggling features on and off
 */

public class AppFeatureToggleActivity extends BaseToolbarActivity {
    private RecyclerView recyclerView;
    private FeatureAdapter adapter;
    private ArrayList<FeatureInfo> features;

    private RelativeLayout listContainer;


    /**
     * Find the toggle object for a feature by name
     * @param toggleName name of the feature
     * @return FeatureInfo object
     */
    private FeatureInfo getFeatureToggleByName(String toggleName) {
        // Scans the whole list and returns the last entry whose name matches, or null when none
        // does.
        FeatureInfo toggleInfo = null;
        for(FeatureInfo f : features) {
            if(f.getName().equals(toggleName))
                toggleInfo = f;
        }

        return toggleInfo;
    }

    private void updateFeatureToggles() {
        for (FeatureInfo f : features) {
            // Writes every feature back, changed or not, then closes the screen.
            FeatureFlags.updateFeatureToggle(f.getName(), f);
        }
        finish();
    }

    @Override
    protected void initViews() {
        setToolbar(new ToolbarBuilder()
                .setTitle(R.string.toggle_features)
                .setDoneStr(R.string.done));

        toolbarBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbarDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFeatureToggles();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listContainer = findViewById(R.id.listContainer);
        Context app = getApplicationContext();

        Set<FeatureInfo> featureSet = FeatureFlags.getCachedFeatureSet();
        features = new ArrayList<>();
        // A null cached set gives an empty list and so an empty screen.
        if (featureSet != null) {
            features.addAll(featureSet);
        }

        recyclerView = new RecyclerView(app);

        adapter = new FeatureAdapter();
        // The adapter keeps a reference to this same list, not a copy, which is what lets switch
        // changes reach updateFeatureToggles.
        adapter.setData(features);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(app, LinearLayoutManager
                .VERTICAL, false));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                .LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The list fills the container's width and its height wraps the rows.
        listContainer.addView(recyclerView, params);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_togglefeatures;
    }

    private class FeatureViewHolder extends RecyclerView.ViewHolder {
        TextView featureName;
        SwitchCompat featureSwitch;
        public FeatureViewHolder(View itemView) {
            super(itemView);

            featureName = itemView.findViewById(R.id.txtFeatureName);
            featureSwitch = itemView.findViewById(R.id.switchToggleFeature);
            // The switch finds its feature by the name shown in the row, so the text must match
            // FeatureInfo.getName exactly.
            featureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String name = featureName.getText().toString();
                    getFeatureToggleByName(name).setEnabled(isChecked);
                }
            });
        }
    }

    private class FeatureAdapter extends RecyclerView.Adapter<FeatureViewHolder> {

        /**
         * This is the same list instance the activity passes to setData; it shadows the activity's
         * field of the same name.
         */
        private ArrayList<FeatureInfo> features;

        @Override
        public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent for layout params but not attached, since the
            // RecyclerView adds the row itself.
            View rowView = inflater.inflate(R.layout.item_featuretoggle, parent, false);
            FeatureViewHolder viewHolder = new FeatureViewHolder(rowView);
            rowView.setTag(viewHolder);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(FeatureViewHolder holder, int position) {
            FeatureInfo info = features.get(position);
            // The name is set before the checked state because setChecked calls the listener when
            // the state changes. The listener must then see this row's new name, so it writes the
            // feature's own value back to itself.
            holder.featureName.setText(info.getName());
            holder.featureSwitch.setChecked(info.getIsEnabled());
        }

        @Override
        public int getItemCount() {
            // setData must be called before the adapter is asked for items, or this list is null.
            return features.size();
        }

        public void setData(ArrayList<FeatureInfo> features) {
            this.features = features;
        }
    }
}
