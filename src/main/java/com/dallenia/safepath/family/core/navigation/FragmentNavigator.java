package com.dallenia.safepath.family.core.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.family.devicetracking.ErrorDialogBuilder;

/**
 * The single-container fragment navigator under the name the profile screens use; the work is
 * ErrorDialogBuilder's.
 */
public class FragmentNavigator extends ErrorDialogBuilder {

    /** The animations of replaceFragment, one for each of ErrorDialogBuilder's transitions. */
    public enum Animation {
        SLIDE_HORIZONTAL(Transition.SLIDE_HORIZONTAL),
        FADE(Transition.FADE),
        NONE(Transition.NONE);

        public final Transition transition;

        Animation(Transition transition) {
            this.transition = transition;
        }
    }

    public FragmentNavigator(FragmentActivity activity) {
        super(activity);
    }

    public FragmentNavigator(FragmentActivity activity, int container) {
        super(activity, container);
    }

    public void addFragment(Fragment fragment) {
        add(fragment);
    }

    public void replaceFragment(Fragment fragment, Animation animation) {
        replace(fragment, animation.transition);
    }

    public Fragment findCurrentFragment() {
        return currentFragment();
    }
}
