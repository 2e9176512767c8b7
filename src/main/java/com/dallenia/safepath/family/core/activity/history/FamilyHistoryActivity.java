/*
 * Hosts the history screen for one profile. onCreate injects dependencies, inflates a layout that
 * must contain a container frame, and places a HistoryFragment into that container on a fresh
 * start only. The optional profile id from the launching intent is copied into the fragment's
 * arguments, so the fragment is the part that reads it.
 */
package com.dallenia.safepath.family.core.activity.history;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.family.core.main.common.R;
import activitybase.ProfileBaseActivity;
import app.ui.binding.AppBarDaySelectorBinding;
import app.family.history.ui.HistoryFragment;
import app.family.devicetracking.ToolbarBuilder;

import androidx.fragment.app.FragmentTransaction;

public class FamilyHistoryActivity extends ProfileBaseActivity {

    public AppBarDaySelectorBinding binding;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so the injected fields are already set when the
        // base class's onCreate runs.
        getActivityComponent().injectFamilyHistory(this);
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_family_history, null, false);
        FrameLayout container = view.findViewById(R.id.container);
        // Fails at once, naming the missing id's resource, rather than going on with a layout that
        // has no place to host the fragment.
        if (container == null) {
            String resourceName = view.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = AppBarDaySelectorBinding.bind(root);
        setContentView(root);

        // Stays null when the extra is absent, so the fragment then gets an empty Bundle instead
        // of a default id such as 0.
        Long profileId = null;
        final Bundle extras = getIntent().getExtras();
        if ((extras != null) && extras.containsKey("EXTRA_PROFILE_ID")) {
            profileId = extras.getLong("EXTRA_PROFILE_ID");
        }
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        final Bundle arguments = new Bundle();
        if (profileId != null) {
            arguments.putLong("EXTRA_PROFILE_ID", profileId);
        }
        final Fragment fragment = new HistoryFragment();
        fragment.setArguments(arguments);

        // On recreation the fragment manager restores the earlier fragment with its state, so a
        // new one is committed only on first creation.
        if (savedInstanceState == null) {
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
        }
    }
}
