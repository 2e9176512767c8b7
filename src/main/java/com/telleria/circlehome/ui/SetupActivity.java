package com.telleria.circlehome.ui;

import android.os.Bundle;

import com.telleria.circlehome.ui.ob.FeatureListFragment;
import com.valsaro.familycontrols.R;

/**
 * A screen of the profile setup: a title, a message, the list of features (the subclass's
 * fragment) and a continue button.
 */
public abstract class SetupActivity extends BaseToolbarActivity {

    public abstract FeatureListFragment getFeatureListFragment();

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_profile_setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profileSetupFeatureList, getFeatureListFragment())
                    .commit();
        }
    }
}
