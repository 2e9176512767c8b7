package com.telleria.circlehome.ui;

import com.valsaro.familycontrols.R;

/** The landing once a profile was added: it offers to add another one, or to finish. */
public class ConfirmAddProfileFragment extends ProfileSetupLandingFragment {

    @Override
    protected int getTitleResId() {
        return R.string.profile_creation_outro_title;
    }
}
