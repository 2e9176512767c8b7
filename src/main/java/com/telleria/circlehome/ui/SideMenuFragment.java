package com.telleria.circlehome.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A page opened from a screen's side menu, shown over the screen's content. As a feature
 * component it learns the screen it belongs to; the screen asks whether it shows and closes it.
 */
public class SideMenuFragment extends Fragment implements FeatureComponent {

    private Activity host;

    @Override
    public void setUXForActivity(Activity activity) {
        host = activity;
    }

    public Activity getHostActivity() {
        return host;
    }

    /** Whether this page is shown on the activity. */
    public boolean isFragmentVisible(FragmentActivity activity) {
        return isAdded() && getActivity() == activity && isVisible();
    }

    /** Closes this page if the activity shows it. */
    public void removeFragment(FragmentActivity activity) {
        if (isAdded() && getActivity() == activity) {
            activity.getSupportFragmentManager().beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss();
        }
    }
}
