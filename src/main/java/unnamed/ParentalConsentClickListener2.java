/*
 * Handles the decline and accept buttons of ParentalConsentActivity, and each first logs its own
 * analytics event. Decline, index 0, opens ParentalConsentDeclinedActivity. Accept, index 1, saves
 * the profile loaded from the view model and subscribes to the resulting Single. The progress,
 * success and error consumers are all bound to the activity, and the observer is kept in the
 * activity's disposables.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.analytics.userprops.AnalyticsTracker;
import app.family.invite.callbacks.ProfileCreatedConsumer;
import app.family.invite.callbacks.ProfileRegistrationErrorConsumer;
import app.family.invite.callbacks.ParentalConsentProgressConsumer;
import app.family.profile.ProfileViewModel;

import com.dallenia.safepath.family.core.activity.invite.ParentalConsentActivity;
import com.dallenia.safepath.family.core.activity.invite.ParentalConsentDeclinedActivity;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

public final class ParentalConsentClickListener2 implements View.OnClickListener {
    public final int caseIndex;
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int index = caseIndex;
        if (index != 0) {
            if (index != 1) {
                throw null;
            }

            AnalyticsTracker analytics = ((ParentalConsentActivity) activity).analytics;
            if (analytics == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            analytics.logEvent("ParentalControlConsentAcceptedBtn");

            ParentalConsentActivity consentActivity = (ParentalConsentActivity) activity;
            CompositeDisposable disposables = consentActivity.disposables;
            ProfileViewModel viewModel = consentActivity.getViewModel();
            ProfileViewModel checkedViewModel = consentActivity.getViewModel();
            kotlin.jvm.internal.Intrinsics.checkNotNull(checkedViewModel, "viewModel");
            // saveProfile receives the loaded profile and the activity, and returns a Single that
            // is subscribed below.
            io.reactivex.SingleSource single = viewModel.saveProfile(checkedViewModel.loadProfile(), consentActivity);
            ParentalConsentProgressConsumer onSubscribe = new ParentalConsentProgressConsumer<>(consentActivity);
            ProfileCreatedConsumer onSuccess = new ProfileCreatedConsumer<>(consentActivity);
            ProfileRegistrationErrorConsumer onError = new ProfileRegistrationErrorConsumer<>(consentActivity);

            // Subscribe to the consent request and keep the subscription in the activity's disposables
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(onSuccess, onError);
            Objects.requireNonNull(observer, "observer is null");
            // A NullPointerException from subscribe is rethrown unchanged. Any other Throwable
            // goes to b.x.a.m0.e.w0 and is then rethrown wrapped in a NullPointerException with
            // the original as its cause.
            try {
                single.subscribe(new u2.d.f0.e.f.f.a<>(observer, onSubscribe));
            } catch (NullPointerException e2) {
                throw e2;
            } catch (Throwable e2) {
                b.x.a.m0.e.w0(e2);
                NullPointerException e3 = new NullPointerException("subscribeActual failed");
                e3.initCause(e2);
                throw e3;
            }

            // ConsumerSingleObserver is itself the Disposable, so adding it after subscribing lets
            // disposing the composite cancel the pending save.
            disposables.add(observer);
        } else {
            AnalyticsTracker analytics = ((ParentalConsentActivity) activity).analytics;
            if (analytics == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            analytics.logEvent("ParentalControlConsentDeclinedBtn");

            // The explicit intent targets the declined screen directly; this activity is not
            // finished here.
            Intent intent = new Intent(((ParentalConsentActivity) activity), ParentalConsentDeclinedActivity.class);
            ((ParentalConsentActivity) activity).startActivity(intent);
        }
    }

    public ParentalConsentClickListener2(int i, Object o) {
        caseIndex = i;
        activity = o;
    }
}
