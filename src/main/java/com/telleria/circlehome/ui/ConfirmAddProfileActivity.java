/*
 * Hosts one of two profile-setup fragments in a blank layout, chosen again on every resume from
 * the number of cached profiles. Back presses go to the hosted fragment instead of the default
 * handling, so the fragment decides what back does.
 */
package com.telleria.circlehome.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

public class ConfirmAddProfileActivity extends BaseActivity2 {

    private static final String TAG = ConfirmAddProfileActivity.class.getCanonicalName();
    private boolean beginProfileSetup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blank);
        beginProfileSetup = false;

    }

    @Override
    public void onResume() {
        Logger2.d(TAG, "onResume");
        super.onResume();

        int numProfiles = CacheMediator.getInstance().getCachedProfileCount();
        Logger2.d(TAG, "onResume numProfiles=" + numProfiles);

        // With 0, 1 or 2 cached profiles the begin-setup fragment is shown; with 3 or more, the
        // confirm-add fragment is shown.
        beginProfileSetup = (numProfiles <= 2);

        setFragment();
        int statusBarColor = getResources().getColor(R.color.status_bar_color);
        UiHelper.setStatusAndActionBarColor(ConfirmAddProfileActivity.this, statusBarColor, statusBarColor);
    }

    private void setFragment() {
        Logger2.d(TAG, "setFragment");
        ProfileSetupLandingFragment f;
        String tag;
        if (beginProfileSetup) {
            f = new BeginProfileSetupFragment();
            tag = "BeginProfileSetupFrag";
        } else {
            f = new ConfirmAddProfileFragment();
            tag = "ConfirmAddProfileFrag";
        }

        // A new fragment replaces the content view on each resume. commitAllowingStateLoss avoids
        // the IllegalStateException a normal commit throws once the activity state has been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, f, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so the activity goes back only through what
        // handleBackPress does.
        Logger2.d(TAG, "onBackPressed");

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(android.R.id.content);
        if (f == null) {
            Logger2.d(TAG, "onBackPressed f null");
            return;
        }
        if (f instanceof ProfileSetupLandingFragment) {
            ((ProfileSetupLandingFragment)f).handleBackPress();
        } else {
            Logger2.d(TAG, "onBackPressed not ProfileSetupLandingFragment");
        }
    }



}
