package com.telleria.circlehome.ui.profile;

import com.telleria.circlehome.ui.ob.FeatureListFragment;

/** The features that the profile setup went through, shown once it is done. */
public class OutroFragment extends FeatureListFragment {
}
