/*
 * Shows each feature from FeatureRegistry as a named switch and writes the chosen states back to
 * the registry when done is tapped. onCreate copies the registry's set into the features list,
 * which the adapter also holds. onCreate then builds a RecyclerView in code inside listContainer.
 * Toggling a switch finds the FeatureInfo by the name shown in its row and sets its enabled flag
 * on that object. saveFeatures pushes every object back to the registry under its name and closes
 * the screen. The back button leaves without calling setFeature.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleria.circlehome.logic.features.FeatureRegistry;
import com.telleria.circlehome.model.FeatureInfo;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.Set;

/**
 * Feature Toggle activity - Provides a UI to toggle features on and off
 * 
 */
public class FeatureToggleActivity extends ToolbarConfig {

    @SuppressWarnings("unused")
    private static final String logTag = FeatureToggleActivity.class
            .getCanonicalName();

    private RecyclerView recyclerView;
    private FeatureAdapter adapter;
    private RelativeLayout listContainer;
    /**
     * Working copy of the features. The same list instance is given to the adapter and searched by
     * findFeature, so switch changes and saving see the same objects.
     */
    private ArrayList<FeatureInfo> features;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listContainer = (RelativeLayout) findViewById(R.id.listContainer);

        Context context = getApplicationContext();

        // Build the feature list
        Set<FeatureInfo> featureSet = FeatureRegistry.getFeatures();
        features = new ArrayList<FeatureInfo>();
        // A null set from the registry leaves the list empty, so the screen shows no rows.
        if (featureSet != null) {
            // Row order follows whatever order the registry's set iterates in.
            features.addAll(featureSet);
        }
        recyclerView = new RecyclerView(context);
        adapter = new FeatureAdapter();
        adapter.setFeatures(features);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

        // Add the list to the container
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listContainer.addView(recyclerView, params);

    }

    @Override
    protected void setupToolbar() {

        applyToolbar(new ToolbarConfig.ToolbarBuilder().setTitle(
                R.string.toggle_features).setRightButtonText(R.string.done));
        // Left button back
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        // Right button save
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFeatures();
            }
        });
    }

    private FeatureInfo findFeature(String name) {

        // Scans the whole list, so if two features share a name, the last one wins. Returns null
        // when no name matches.
        FeatureInfo foundFeature = null;
        for (FeatureInfo feature : features) {
            if (feature.getName().equals(name)) {
                foundFeature = feature;
            }
        }
        return foundFeature;
    }

    private void saveFeatures() {

        // Each feature is stored under its own name, then finish closes the screen.
        for (FeatureInfo feature : features) {
            FeatureRegistry.setFeature(feature.getName(), feature);
        }
        finish();
    }

    private class FeatureAdapter extends RecyclerView.Adapter<FeatureViewHolder> {

        private ArrayList<FeatureInfo> features;

        @Override
        public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = (LayoutInflater) getBaseContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.item_featuretoggle, parent, false);
            FeatureViewHolder holder = new FeatureViewHolder(v);
            v.setTag(holder);
            return holder;
        }

        @Override
        public void onBindViewHolder(FeatureViewHolder holder, int position) {
            FeatureInfo feature = features.get(position);
            holder.featureName.setText(feature.getName());
            // The name is set before the checked state. If setChecked changes the state of a
            // reused row, the listener fires with the new name and writes this feature's own
            // current value back to it.
            holder.featureSwitch.setChecked(feature.getIsEnabled());
        }

        @Override
        public int getItemCount() {
            return features.size();
        }

        public void setFeatures(ArrayList<FeatureInfo> features) {
            this.features = features;
        }
    }

    private class FeatureViewHolder extends RecyclerView.ViewHolder {

        SwitchCompat featureSwitch;
        TextView featureName;

        public FeatureViewHolder(View v) {
            super(v);
            featureName = (TextView) v.findViewById(R.id.txtFeatureName);
            featureSwitch = (SwitchCompat) v.findViewById(R.id.switchToggleFeature);
            // Attached once per holder. It looks up the feature by the row's current text rather
            // than its position, so it follows rebinding.
            featureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                        boolean isChecked) {
                    FeatureInfo feature = findFeature(featureName.getText()
                            .toString());
                    feature.setEnabled(isChecked);
                }
            });

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_togglefeatures;
    }
}
