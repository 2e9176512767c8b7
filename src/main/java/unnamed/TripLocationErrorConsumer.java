/*
 * RxJava error consumer for the trip details screen's location card. Code 0 hides the view that
 * its null-check message calls the start location, and code 1 hides the end location view. Each
 * makes its view invisible and logs the throwable.
 */
package unnamed;

import android.view.View;

import app.ui.binding.ExpandedCardBinding;

import com.dallenia.safepath.family.core.activity.detail.TripDetailsActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TripLocationErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public final int branch;
    public final Object activity;
    public final Object binding;


    public TripLocationErrorConsumer(int branch, Object tripDetailsActivity, Object expandedCardBinding) {
        this.branch = branch;
        this.activity = tripDetailsActivity;
        this.binding = expandedCardBinding;
    }

    @Override
    public final void accept(Object object) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            Throwable throwable = (Throwable)object;
            TripDetailsActivity tripDetailsActivity = (TripDetailsActivity)this.activity;
            View view = ((ExpandedCardBinding)this.binding).text1;
            Intrinsics.checkNotNull(view, "locationBinding.endLocationTextView");
            Intrinsics.checkNotNull(throwable, "throwable");
            int requestCode = TripDetailsActivity.requestCode;
            Objects.requireNonNull(tripDetailsActivity);
            // 4 is View.INVISIBLE, so the view keeps its layout space and the card does not reflow
            // when the text disappears.
            view.setVisibility(4);
            timber.log.Timber.e(throwable);
            return;
        }
        Throwable throwable = (Throwable)object;
        TripDetailsActivity tripDetailsActivity = (TripDetailsActivity)this.activity;
        View view = ((ExpandedCardBinding)this.binding).text3;
        Intrinsics.checkNotNull(view, "locationBinding.startLocationTextView");
        // Both the view and the throwable are null-checked before anything changes, so a null
        // error throws and leaves the view visible.
        Intrinsics.checkNotNull(throwable, "throwable");
        int requestCode = TripDetailsActivity.requestCode;
        Objects.requireNonNull(tripDetailsActivity);
        view.setVisibility(4);
        timber.log.Timber.e(throwable);
    }
}
