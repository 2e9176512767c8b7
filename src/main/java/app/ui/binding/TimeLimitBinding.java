/*
 * Binds one time-limit row: bind looks up seven views under the root in a fixed order, from the
 * chevron image to the top divider, and the constructor keeps all of them alongside the root. The
 * first missing view stops the chain and raises an exception naming it; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.resources.ViewIds;

import s2.f0.a;

public final class TimeLimitBinding implements a {
    public final ImageView detailImageView;
    public final ConstraintLayout itemContainer;
    public final CircularImageView itemImageView;
    public final TextView itemLabel;
    public final TextView itemSubtitle;
    public final NumberPicker numberPickerLimitMinutesPerday;
    public final ConstraintLayout rootView;
    public final View viewItemSeparator;

    @Override
    public View a() {
        return this.rootView;
    }

    public TimeLimitBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout itemNamePlaceholder, CircularImageView circularImageView, TextView textView, TextView textView2, NumberPicker numberPicker, View view) {
        this.rootView = constraintLayout;
        this.detailImageView = imageView;
        // itemContainer is the ConstraintLayout bind finds by timelimits_container, separate from
        // the root even though both share the type.
        this.itemContainer = itemNamePlaceholder;
        this.itemImageView = circularImageView;
        this.itemLabel = textView;
        this.itemSubtitle = textView2;
        this.numberPickerLimitMinutesPerday = numberPicker;
        this.viewItemSeparator = view;
    }

    public static TimeLimitBinding bind(View rootView2) {
        // Holds the id looked up last, reported when that view is missing
        int missingId = ViewIds.timelimits_chevron;
        // Lookups run in the order chevron, container, item icon, item name, limit value, time
        // picker, top divider; each starts only after the one before it found a view.
        ImageView imageView = (ImageView) rootView2.findViewById(missingId);
        if (imageView != null) {
            missingId = ViewIds.timelimits_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView2.findViewById(missingId);
            if (constraintLayout != null) {
                missingId = ViewIds.timelimits_item_icon;
                CircularImageView circularImageView = (CircularImageView) rootView2.findViewById(missingId);
                if (circularImageView != null) {
                    missingId = ViewIds.timelimits_item_name;
                    TextView textView = (TextView) rootView2.findViewById(missingId);
                    if (textView != null) {
                        missingId = ViewIds.timelimits_limit_value;
                        TextView textView2 = (TextView) rootView2.findViewById(missingId);
                        if (textView2 != null) {
                            missingId = ViewIds.timelimits_timepicker;
                            NumberPicker numberPicker = (NumberPicker) rootView2.findViewById(missingId);
                            if (numberPicker != null) {
                                missingId = ViewIds.top_divider;
                                View findViewById = rootView2.findViewById(missingId);
                                if (findViewById != null) {
                                    // The root is cast to ConstraintLayout only once all seven
                                    // views exist; any other root type throws ClassCastException
                                    // here rather than NullPointerException.
                                    return new TimeLimitBinding((ConstraintLayout) rootView2, imageView, constraintLayout, circularImageView, textView, textView2, numberPicker, findViewById);
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the absent view; for example, if the icon and name exist but the limit
        // value does not, the message reports timelimits_limit_value and neither the picker nor
        // the divider is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(missingId)));
    }
}
