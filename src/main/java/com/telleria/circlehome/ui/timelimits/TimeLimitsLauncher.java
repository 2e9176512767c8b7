package com.telleria.circlehome.ui.timelimits;

import android.content.Context;
import android.os.Bundle;

import com.telleria.circlehome.ui.OptionItem;
import com.telleria.circlehome.ui.PlatformOptionsActivity;
import com.telleria.circlehome.ui.PlatformOptionsDelegate;
import com.telleria.circlehome.utils.FeatureLauncher;
import com.valsaro.familycontrols.R;

/**
 * The time-limit row of a platform's options sheet (view type 2), offered while the profile
 * lists the platform, and the start of the screen that sets the platform's limit.
 */
public class TimeLimitsLauncher implements PlatformOptionsDelegate {
    private PlatformOptionsActivity.PlatformOptionsAdapter adapter;

    @Override
    public void setAdapter(PlatformOptionsActivity.PlatformOptionsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleInitData(String platformState) {
        if (platformState != null) {
            adapter.getData().add(new OptionItem(R.string.timelimits, 2));
        }
    }

    /** Opens the set-time-limit screen of the platform (through the time limits feature). */
    public void startSetTimeLimits(Context context, String platformName, String platformId) {
        Bundle extras = new Bundle();
        extras.putString("com.telleria.circlehome.EXTRA_PLATFORM", platformName);
        extras.putString("com.telleria.circlehome.EXTRA_PLATFORMID", platformId);
        FeatureLauncher.startFeature(context, "com.telleria.circlehome.ACTION_START_TIMELIMITS_PLATFORM_OPTION", extras);
    }
}
