package unnamed;

import android.widget.TextView;

import app.ui.binding.ExpandedCardBinding;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes an address string into an ExpandedCardBinding (the trip screen's location card: its end
 * location text sits in allowanceTodayTextView, its start location text in resetTextView). Pattern 0 fills the start location and
 * pattern 1 fills the end location. Other values throw NullPointerException.
 */
public final class LocationTextConsumer<T> implements Consumer {
    // Selects which text view this instance updates.
    public final int $pattern0;
    public final Object $receiver;

    public LocationTextConsumer(int $pattern0, Object $receiver) {
        this.$pattern0 = $pattern0;
        this.$receiver = $receiver;
    }

    @Override
    public final void accept(Object s) {
        int $pattern = this.$pattern0;
        if ($pattern != 0) {
            if ($pattern == 1) {
                // The value is cast to String, so a non-null value of another type fails with
                // ClassCastException.
                String addressStr = (String) s;
                TextView textView = ((ExpandedCardBinding) this.$receiver).allowanceTodayTextView;
                Intrinsics.checkNotNull(textView, "locationBinding.endLocationTextView");
                textView.setText(addressStr);
                return;
            }
            throw null;
        }
        String addressStr2 = (String) s;
        TextView textView2 = ((ExpandedCardBinding) this.$receiver).resetTextView;
        Intrinsics.checkNotNull(textView2, "locationBinding.startLocationTextView");
        textView2.setText(addressStr2);
    }
}
