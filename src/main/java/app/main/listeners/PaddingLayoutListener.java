/*
 * One-shot global layout listener that adds bottom padding to the main layout once the bottom bar
 * and the floating button have been measured.
 */
package app.main.listeners;

import android.view.ViewTreeObserver;

import com.dallenia.safepath.family.core.activity.main.MainActivity;

public class PaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public PaddingLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    // Pads the content so it clears the bottom bar and half of the floating button.
    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once. The padding change triggers another layout
        // pass, which would otherwise add the padding again each time.
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int measuredHeight = this.activity.binding.bottomNavigationView.getMeasuredHeight();
        // New bottom padding is bar height plus half the button height plus the existing bottom
        // padding, rounded. For example, 56 + 56 / 2 + 8 gives 92 pixels.
        this.activity.binding.mainConstraintLayout.setPaddingRelative(this.activity.binding.mainConstraintLayout.getPaddingStart(), this.activity.binding.mainConstraintLayout.getPaddingTop(), this.activity.binding.mainConstraintLayout.getPaddingEnd(), Math.round(((float) measuredHeight) + (((float) this.activity.binding.fabCenter.getMeasuredHeight()) / 2.0f) + ((float) this.activity.binding.mainConstraintLayout.getPaddingBottom())));
    }
}
