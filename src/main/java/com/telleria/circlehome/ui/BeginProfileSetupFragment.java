package com.telleria.circlehome.ui;

import com.valsaro.familycontrols.R;

/** The landing while the Circle has no profile of its own yet: it asks to add the first one. */
public class BeginProfileSetupFragment extends ProfileSetupLandingFragment {

    @Override
    protected int getDoneResId() {
        return R.string.skip;
    }
}
