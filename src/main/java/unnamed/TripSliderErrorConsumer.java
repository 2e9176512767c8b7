/*
 * RxJava error consumer for a trip card held in $this as a SliderCardViewHolder: id 0 serves the
 * start address lookup and id 1 the end address lookup. The error value passed in is ignored; only
 * views change. Id 0 hides startDescription, while id 1 hides endDescription and sets the title to
 * an HTML-rendered unknown address string. Other ids throw NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import app.resources.StringResources;
import app.trips.history.list.holder.SliderCardViewHolder;
import app.ui.util.DeviceUtils;

// Error handler for the start (0) and end (1) address lookups of a trip card.
public final class TripSliderErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final int $id;
    public final Object $this;

    public TripSliderErrorConsumer(int $id, Object $this) {
        this.$id = $id;
        this.$this = $this;
    }
    
    @Override
    public final void accept(Object it) {
        final int id = this.$id;
        switch (id) {
            case 0:
                TextView startDescription = ((SliderCardViewHolder)this.$this).getBinding().startDescription;
                kotlin.jvm.internal.Intrinsics.checkNotNull(startDescription, "binding.startDescription");
                // 4 is View.INVISIBLE, so the view keeps its space in the layout instead of
                // collapsing as it would with GONE.
                startDescription.setVisibility(4);
                return;
            case 1:
                TextView endDescription = ((SliderCardViewHolder)this.$this).getBinding().endDescription;
                kotlin.jvm.internal.Intrinsics.checkNotNull(endDescription, "binding.endDescription");
                endDescription.setVisibility(4);
                TextView titleView = ((SliderCardViewHolder)this.$this).getBinding().titleTextView;
                kotlin.jvm.internal.Intrinsics.checkNotNull(titleView, "binding.titleTextView");
                Context context = ((SliderCardViewHolder)this.$this).getBinding().titleTextView.getContext();
                // Only a failed end lookup replaces the title; a failed start lookup leaves it as
                // it was.
                titleView.setText(DeviceUtils.fromHtml(context.getString(StringResources.slider_trip_title_unknown_address)));
                return;
            default:
                throw null;
        }
    }
}
