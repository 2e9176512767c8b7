/*
 * Success callback of the send-invitation request: hides the progress indicator, logs an
 * InvitationSentSuccess analytics event tagged with the invitation type, then hands the server
 * response to the host's InviteResponseListener.
 */
package app.invite.join;

import android.os.Bundle;
import android.text.TextUtils;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.device.settings.DeviceSettings;
import app.helpers.Helpers;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;

import java.util.Iterator;

public final class InviteSuccessConsumer implements io.reactivex.functions.Consumer {
    public final InviteCodeFragment fragment;

    public InviteSuccessConsumer(InviteCodeFragment inviteCodeFragment) {
        this.fragment = inviteCodeFragment;
    }

    @Override
    public void accept(Object obj) {
        InviteCodeFragment fragment = this.fragment;
        InvitationResponse response = (InvitationResponse) obj;
        fragment.setProgressVisible(false);
        // Type is Email when the trimmed email is non-empty and passes E1, the check
        // SendInviteClickListener applies, otherwise Phone; e.g. a blank email with a phone number
        // logs Phone.
        String email = Helpers.getTextTrimmed(fragment.binding.commentInput);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(email) && b.l.e.x.h.E1(fragment.getContext(), email)) {
            bundle.putString("InvitationType", "Email");
        } else {
            bundle.putString("InvitationType", "Phone");
        }
        AnalyticsTracker analytics = fragment.analytics;
        // The event goes out only when the tracker has a logger and analytics is enabled in its
        // settings; when it is skipped, the listener below is still notified.
        analytics.ensureInitialized();
        AnalyticsTracker.EventLogger eventLogger = analytics.getEventLogger();
        if (eventLogger != null) {
            FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
            if (firebaseLogger.settings.isAnalyticsEnabled()) {
                firebaseLogger.firebaseAnalytics.a.d(null, "InvitationSentSuccess", bundle, false, true, null);
                // With logging enabled, the event name and then each bundle entry are written to
                // Timber, e.g. Parameter[InvitationType: Email].
                if (DeviceSettings.isLoggingEnabled()) {
                    Object[] eventArgs = {"InvitationSentSuccess"};
                    Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", eventArgs, bundle);
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        Object[] parameterArgs = {"InvitationSentSuccess", key, bundle.get(key)};
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", parameterArgs);
                    }
                }
            }
        }
        InviteCodeFragment.InviteResponseListener responseListener = fragment.responseListener;
        if (responseListener != null) {
            responseListener.onInviteSent(response);
        }
    }
}
