/*
 * Handles the submit button of the rating feedback dialog. It saves the rating and logs an
 * AppRating analytics event. Then, depending on the mode chosen in RatingChangeListener, it either
 * opens the app's store page or queues the typed comment to FeedbackJobIntentService. Both paths
 * end by dismissing the owner's pendingDialog.
 */
package app.permission.prompts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.device.settings.DeviceSettings;
import app.helpers.Helpers;
import app.ui.util.DeviceHistoryHelper;

import com.dallenia.safepath.family.core.jobintentservice.FeedbackJobIntentService;

import java.util.Iterator;

public final class RatingSubmitClickListener implements View.OnClickListener
{
    public final RateAppDialogController owner;
    public final int rating;
    public final boolean showFeedback;
    public final EditText feedbackField;

    public RatingSubmitClickListener(final RateAppDialogController owner,
                                     final int rating,
                                     final boolean showFeedback,
                                     final EditText feedbackField)
    {
        this.owner = owner;
        this.rating = rating;
        this.showFeedback = showFeedback;
        this.feedbackField = feedbackField;
    }

    @Override
    public final void onClick(final View v)
    {
        // apply writes the preference asynchronously, so the click does not wait on storage.
        DeviceSettings.prefs.edit().putInt("PREFS_RATE_APP_VALUE", rating).apply();

        final Bundle events = new Bundle();
        events.putInt("Rating", rating);
        final AnalyticsTracker analytics = owner.tracker;
        analytics.refreshDelegate();
        final AnalyticsTracker.Delegate delegate = analytics.delegate;
        // The same gating as the other analytics events applies: the event needs a non-null
        // FirebaseEventLogger delegate with analytics enabled, and each parameter is logged only
        // when logging is on.
        if (delegate != null)
        {
            final FirebaseEventLogger logger = (FirebaseEventLogger) delegate;
            if (logger.settings.isAnalyticsEnabled())
            {
                logger.firebaseAnalytics.a.d(null, "AppRating", events, false, true, null);
                if (DeviceSettings.isLoggingEnabled())
                {
                    final Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", new Object[]{"AppRating"}, events);
                    while (iterator.hasNext())
                    {
                        final String key = (String) iterator.next();
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", "AppRating", key, events.get(key));
                    }
                }
            }
        }

        if (!showFeedback)
        {
            final String appPackageName = owner.activity.getPackageName();
            try
            {
                // The market URI is tried first. When no activity can handle it, the
                // ActivityNotFoundException falls back to the intent from
                // DeviceHistoryHelper.createPlayStoreIntent for the same package.
                owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
            }
            catch (final ActivityNotFoundException anfe)
            {
                owner.activity.startActivity(DeviceHistoryHelper.createPlayStoreIntent(appPackageName));
            }
        }
        else
        {
            // The comment is read at click time and is sent along with the integer rating even
            // when it is empty.
            final String formComment = feedbackField.getText().toString();

            final s2.b.k.f context = owner.activity;
            final Intent workIntent = new Intent(context, FeedbackJobIntentService.class);
            workIntent.setAction("SEND_FEEDBACK");
            workIntent.putExtra("EXTRA_RATING", rating);
            workIntent.putExtra("EXTRA_COMMENT", formComment);

            // The work intent goes to s2.j.d.e.a with the service class and the fixed id 10024.
            // The field is then passed to b.l.e.x.h.z0, as on the cancel path.
            s2.j.d.e.a(context, FeedbackJobIntentService.class, 10024, workIntent);

            b.l.e.x.h.z0(owner.activity, feedbackField);
        }
        owner.pendingDialog.dismiss();
    }
}
