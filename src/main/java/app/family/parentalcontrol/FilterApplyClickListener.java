/*
 * Apply-button handler for the category screen. When the utility check on the categories returns
 * true, it only passes a dialog action to activity.transform. Otherwise it saves the categories
 * and builds a FilterType label from the age group. It sends a FilterSuccess event through the
 * analytics delegate when analytics is enabled, then logs the same event through the activity's
 * eventLogger.
 */
package app.family.parentalcontrol;

import android.os.Bundle;
import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.device.settings.DeviceSettings;
import com.dallenia.safepath.family.core.activity.parentalcontrol.ParentalControlCategoryListActivity;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileData;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlCategoryUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class FilterApplyClickListener implements View.OnClickListener
{
    public final ParentalControlCategoryListActivity activity;

    public FilterApplyClickListener(ParentalControlCategoryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        // The wrapper is a read-only view of the adapter's list, so any attempt to add or remove
        // through it throws UnsupportedOperationException.
        List<ParentalControlCategory> categories = Collections.unmodifiableList(this.activity.categoryAdapter.categories);
        if (ParentalControlCategoryUtils.checkFacebookAndInstagramConditions(categories))
        {
            // On this path nothing is saved and no analytics event is sent from this handler.
            this.activity.transform(new FacebookInstagramDialogAction(this.activity, categories));
        }
        else
        {
            this.activity.saveCategories(categories);
            Bundle bundle = new Bundle();

            // Analytics label of the selected age group
            String filterType;
            switch (this.activity.ageGroup.ordinal())
            {
                case 0:
                    filterType = "Young child";
                    break;
                case 1:
                    filterType = "Pre teen";
                    break;
                case 2:
                    filterType = "Teen";
                    break;
                case 5:
                    filterType = "None";
                    break;
                // Any other ordinal, for example 3 or 4, logs an error and leaves the label empty.
                default:
                    timber.log.Timber.e("Unknown selectedAgeGroup: %s", new Object[]{this.activity.ageGroup.toString()});
                    filterType = "";
                    break;
            }

            Profile profile = this.activity.service.findProfile(this.activity.profileId);
            if (profile != null)
            {
                ProfileData data = profile.getData();
                // The suffix step runs only when the profile has a non-empty site list and the
                // label is not "None". The empty label from the default case also qualifies.
                if (data != null && data.getSites() != null && !data.getSites().isEmpty() && !filterType.equals("None"))
                {
                    filterType = b.d.b.a.a.F(filterType, " custom");
                }
            }
            bundle.putString("FilterType", filterType);

            AnalyticsTracker analyticsTracker = this.activity.analytics;
            // The delegate is refreshed before its field is read. A null delegate skips the
            // Firebase send, but the eventLogger call at the end still runs.
            analyticsTracker.refreshDelegate();
            AnalyticsTracker.Delegate delegate = analyticsTracker.delegate;
            if (delegate != null)
            {
                // This cast requires the delegate to be a FirebaseEventLogger; any other
                // delegate type throws ClassCastException.
                FirebaseEventLogger firebaseDelegate = (FirebaseEventLogger) delegate;
                if (firebaseDelegate.settings.isAnalyticsEnabled())
                {
                    firebaseDelegate.firebaseAnalytics.a.d(null, "FilterSuccess", bundle, false, true, null);
                    // When device-side event logging is on, each key from the iterator is logged
                    // at debug level with its value from the bundle.
                    if (DeviceSettings.isAnalyticsEventsLogging())
                    {
                        Iterator iterator = b.d.b.a.a.f0(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent",
                                new Object[]{"FilterSuccess"}, bundle);
                        while (iterator.hasNext())
                        {
                            String key = (String) iterator.next();
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                    new Object[]{"FilterSuccess", key, bundle.get(key)});
                        }
                    }
                }
            }
            // Runs on every save path, whatever the delegate or the analytics setting.
            this.activity.eventLogger.logEvent("FilterSuccess", null);
        }
    }
}
