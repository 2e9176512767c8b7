/*
 * Shows or hides the radius warning bubble each time a radius value arrives. A radius below the
 * presenter's minimum or above its maximum shows a formatted warning with the limit distance in
 * bold, along with the nextImage view; a radius within range hides both views with GONE.
 */
package app.safezone.listeners;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.resources.StringResources;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.activity.safezone.SafeZoneManagementActivity;

import java.util.Locale;

public final class RadiusWarningConsumer implements io.reactivex.functions.Consumer<Integer> {
    public final SafeZoneManagementActivity activity;

    public RadiusWarningConsumer(SafeZoneManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Integer radius) {
        // Comparisons are strict, so a radius equal to the minimum or maximum counts as within
        // range; the Integer is unboxed here, so a null value would throw.
        if (radius < activity.presenter.getMinRadius()) {
            TextView textView = activity.binding.map.timeText;
            String template = activity.getString(StringResources.area_management_warning_bubble_minimum_radius);
            String distance = DeviceUtils.formatDistance(activity, activity.presenter.getMinRadius());
            String format = String.format(Locale.getDefault(), template, distance);
            SpannableString spannable = new SpannableString(format);
            // The bold span covers the first occurrence of the distance text: if the template
            // formats to "Minimum 50 m" with distance "50 m", start is 8 and the span runs from 8
            // to 12. The template must contain the distance, since a -1 from indexOf is not a
            // valid span start.
            int start = format.indexOf(distance);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, distance.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            activity.binding.map.timeText.setVisibility(View.VISIBLE);
            activity.binding.map.nextImage.setVisibility(View.VISIBLE);
        } else if (radius > activity.presenter.getMaxRadius()) {
            TextView textView = activity.binding.map.timeText;
            String template = activity.getString(StringResources.area_management_warning_bubble_maximum_radius);
            String distance = DeviceUtils.formatDistance(activity, activity.presenter.getMaxRadius());
            String format = String.format(Locale.getDefault(), template, distance);
            SpannableString spannable = new SpannableString(format);
            int start = format.indexOf(distance);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, distance.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannable);
            activity.binding.map.timeText.setVisibility(View.VISIBLE);
            activity.binding.map.nextImage.setVisibility(View.VISIBLE);
        } else {
            activity.binding.map.timeText.setVisibility(View.GONE);
            activity.binding.map.nextImage.setVisibility(View.GONE);
        }
    }
}
