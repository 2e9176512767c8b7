package com.dallenia.safepath.family.core.activity.drive;

import android.os.Bundle;

import com.google.android.material.tabs.TabLayout;

import java.time.temporal.ChronoUnit;

import activitybase.BaseActivity;
import app.drive.ranking.DriveRankingFragment;
import app.family.devicetracking.ToolbarBuilder;

import com.dallenia.safepath.family.core.R;

/**
 * The family's drive ranking (drawer and slider card "drive ranking"): one tab for this week,
 * one for this month, each a DriveRankingFragment for that time unit (EXTRA_TIME_INTERVAL).
 */
public class DriveRankingActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private static final ChronoUnit[] INTERVALS = {ChronoUnit.WEEKS, ChronoUnit.MONTHS};

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.with(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.title = getString(R.string.drive_ranking_toolbar_title);
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_ranking);
        TabLayout tabs = findViewById(R.id.drive_ranking_tab_layout);
        tabs.addTab(tabs.newTab().setText(R.string.drive_ranking_week));
        tabs.addTab(tabs.newTab().setText(R.string.drive_ranking_month));
        if (savedInstanceState != null) {
            DriveRankingFragment restored = (DriveRankingFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.drive_ranking_fragment_container);
            if (restored != null && restored.getArguments() != null) {
                Object interval = restored.getArguments().getSerializable("EXTRA_TIME_INTERVAL");
                for (int i = 0; i < INTERVALS.length; i++) {
                    if (INTERVALS[i].equals(interval)) {
                        tabs.getTabAt(i).select();
                    }
                }
            }
        }
        tabs.addOnTabSelectedListener(this);
        if (savedInstanceState == null) {
            showInterval(0);
        }
    }

    private void showInterval(int position) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_TIME_INTERVAL", INTERVALS[position]);
        DriveRankingFragment fragment = new DriveRankingFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.drive_ranking_fragment_container, fragment)
                .commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showInterval(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
