/*
 * Relays clicks on the day views of a WeekDayPickerView to WeekDayPickerView.onDayClicked, passing
 * the picker and the clicked view. Kinds 0 to 6 all run the same code, so kind changes nothing
 * about the result; only the clicked view passed along differs between days.
 */
package unnamed;

import android.view.View;

import com.dallenia.safepath.family.core.component.WeekDayPickerView;

public final class WeekDayClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a WeekDayPickerView, because every case casts it to that type.
     */
    public final Object picker;

    public WeekDayClickListener(int n, Object object) {
        this.kind = n;
        this.picker = object;
    }

    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 6 throws a NullPointerException, so a listener built with a new
        // kind needs a case here too.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 6: {
                WeekDayPickerView picker = (WeekDayPickerView)this.picker;
                // The check throws if the view is null, before the picker is called.
                kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
                WeekDayPickerView.onDayClicked(picker, view);
                return;
            }
            case 5: {
                WeekDayPickerView picker = (WeekDayPickerView)this.picker;
                kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
                WeekDayPickerView.onDayClicked(picker, view);
                return;
            }
            case 4: {
                WeekDayPickerView picker = (WeekDayPickerView)this.picker;
                kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
                WeekDayPickerView.onDayClicked(picker, view);
                return;
            }
            case 3: {
                WeekDayPickerView picker = (WeekDayPickerView)this.picker;
                kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
                WeekDayPickerView.onDayClicked(picker, view);
                return;
            }
            case 2: {
                WeekDayPickerView picker = (WeekDayPickerView)this.picker;
                kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
                WeekDayPickerView.onDayClicked(picker, view);
                return;
            }
            case 1: {
                WeekDayPickerView picker = (WeekDayPickerView)this.picker;
                kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
                WeekDayPickerView.onDayClicked(picker, view);
                return;
            }
            // Kind 0 falls through this empty label to the shared code below, which does the same
            // as the other cases.
            case 0: 
        }
        WeekDayPickerView picker = (WeekDayPickerView)this.picker;
        kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
        WeekDayPickerView.onDayClicked(picker, view);
    }
}
