/*
 * Handles clicks inside a SliderCardsViewContainer by action code. Code 2 steps the container's
 * bottom sheet to its next state and updates the pill image's content description to match. Code 1
 * is a single call with the container's activity. Code 0 falls past the switch and opens
 * DriveRankingActivity through openActivity. Any other code throws NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import app.resources.StringResources;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dallenia.safepath.family.core.activity.drive.DriveRankingActivity;
import com.dallenia.safepath.family.core.activity.profile.SliderCardsViewContainer;

public final class SliderCardsClickListener implements View.OnClickListener {
    public final int action;
    public final Object container;

    public SliderCardsClickListener(int action, Object container) {
        this.action = action;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 2: {
                // Bottom sheet states: 3 = expanded, 4 = collapsed, 6 = half expanded
                Integer state = null;
                BottomSheetBehavior behavior = ((SliderCardsViewContainer) this.container).bottomSheetBehavior;
                if (behavior != null) {
                    state = behavior.getState();
                }
                // Expanded goes to half expanded, half expanded to collapsed, and collapsed back
                // to half expanded; any other state changes nothing. Repeated taps from expanded
                // give 3, 6, 4, 6, 4 and never return to 3. The accessibility event after this
                // chain is sent on every path, even when nothing changed.
                if (state == null || state.intValue() != 3) {
                    if (state == null || state.intValue() != 6) {
                        if (state != null && state.intValue() == 4) {
                            // The field is read again instead of reusing behavior; a null here
                            // skips setState, but the description still changes.
                            BottomSheetBehavior<NestedScrollView> bottomSheetBehavior = ((SliderCardsViewContainer) this.container).bottomSheetBehavior;
                            if (bottomSheetBehavior != null) {
                                bottomSheetBehavior.setState(6);
                            }
                            ImageView pillImageView = ((SliderCardsViewContainer) this.container).getBinding().pillImageView;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(pillImageView, "binding.pillImageView");
                            // Landing on half expanded sets expand_map, as the expanded branch
                            // below also does.
                            pillImageView.setContentDescription(((SliderCardsViewContainer) this.container).activity.getString(StringResources.expand_map));
                        }
                    } else {
                        BottomSheetBehavior<NestedScrollView> bottomSheetBehavior = ((SliderCardsViewContainer) this.container).bottomSheetBehavior;
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(4);
                        }
                        ImageView pillImageView = ((SliderCardsViewContainer) this.container).getBinding().pillImageView;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(pillImageView, "binding.pillImageView");
                        // Only the collapse step sets collapse_map.
                        pillImageView.setContentDescription(((SliderCardsViewContainer) this.container).activity.getString(StringResources.collapse_map));
                    }
                } else {
                    BottomSheetBehavior<NestedScrollView> bottomSheetBehavior = ((SliderCardsViewContainer) this.container).bottomSheetBehavior;
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setState(6);
                    }
                    ImageView pillImageView = ((SliderCardsViewContainer) this.container).getBinding().pillImageView;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(pillImageView, "binding.pillImageView");
                    pillImageView.setContentDescription(((SliderCardsViewContainer) this.container).activity.getString(StringResources.expand_map));
                }
                ((SliderCardsViewContainer) this.container).getBinding().pillImageView.sendAccessibilityEvent(32768);
                return;
            }
            case 1: {
                // Passes the container's activity, false and 2; nothing else happens for this
                // code.
                b.l.e.x.h.u1(((SliderCardsViewContainer) this.container).activity, false, 2);
                return;
            }
            case 0:
        }
        // openActivity is static on SliderCardsViewContainer and takes the container explicitly.
        SliderCardsViewContainer.openActivity((SliderCardsViewContainer) this.container, DriveRankingActivity.class);
    }
}
