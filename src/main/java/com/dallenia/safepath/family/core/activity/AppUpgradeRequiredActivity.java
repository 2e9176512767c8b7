package com.dallenia.safepath.family.core.activity;

import android.os.Bundle;

import activitybase.BaseActivity;
import app.family.devicetracking.ToolbarBuilder;
import app.ui.util.DeviceHistoryHelper;

import com.dallenia.safepath.family.core.R;

/**
 * Shown when the server answers 426 (upgrade required) while the app is in the foreground
 * (ErrorStatusInterceptor): this version is no longer served. The button opens the app's store
 * page, as the update notification does in the background.
 */
public class AppUpgradeRequiredActivity extends BaseActivity {

    @Override
    public void setupViews() {
        // The layout has no toolbar, so none is shown.
        ToolbarBuilder.with(this).apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectAppUpgradeRequired(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_upgrade_required);
        findViewById(R.id.app_upgrade_required_button).setOnClickListener(
                v -> startActivity(DeviceHistoryHelper.createPlayStoreIntent(getPackageName())));
    }
}
