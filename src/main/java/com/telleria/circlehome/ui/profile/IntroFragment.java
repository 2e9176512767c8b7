package com.telleria.circlehome.ui.profile;

import com.telleria.circlehome.ui.ob.FeatureListFragment;

/** The features that the profile setup goes through, shown before it starts. */
public class IntroFragment extends FeatureListFragment {
}
