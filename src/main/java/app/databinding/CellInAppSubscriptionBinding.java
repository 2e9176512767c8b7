package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one subscription row (layout cell_in_app_subscription): price and title.
 */
public final class CellInAppSubscriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView inAppSubscriptionPriceTextView;
    @NonNull
    public final TextView inAppSubscriptionTitleTextView;

    public CellInAppSubscriptionBinding(@NonNull ConstraintLayout root,
            @NonNull TextView inAppSubscriptionPriceTextView,
            @NonNull TextView inAppSubscriptionTitleTextView) {
        this.root = root;
        this.inAppSubscriptionPriceTextView = inAppSubscriptionPriceTextView;
        this.inAppSubscriptionTitleTextView = inAppSubscriptionTitleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
