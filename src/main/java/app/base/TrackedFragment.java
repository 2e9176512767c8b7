/*
 * Adds screen tracking to BaseFragment: each resume reports getScreenName to analytics unless that
 * name is null or empty, and because the default returns null, subclasses opt in by overriding it.
 */
package app.base;

import android.text.TextUtils;

import app.analytics.userprops.AnalyticsTracker;

public abstract class TrackedFragment extends BaseFragment
{
    public AnalyticsTracker analytics;

    @Override
    public void setupContent()
    {
    }

    @Override
    public void onResume()
    {
        super.onResume();

        String screenName = getScreenName();
        if (!TextUtils.isEmpty(screenName))
        {
            analytics.trackScreen(getActivity(), screenName, null);
        }
    }

    public String getScreenName()
    {
        return null;
    }

    public abstract void reloadData();
}
