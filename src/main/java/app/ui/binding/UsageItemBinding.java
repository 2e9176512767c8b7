/*
 * Binds an item view that is already inflated by finding a circular image and two text views
 * inside it and wrapping them in final fields. bind checks each child in turn and throws a
 * NullPointerException naming the first id it could not find. The constructor alone does no
 * checking and accepts whatever views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.ViewIds;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class UsageItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CircularImageView itemImage;

    public final TextView totalUsageText;

    public final TextView totalUsageLabel;

    /**
     * totalUsageText takes the third argument and totalUsageLabel the fourth.
     */
    public UsageItemBinding(ConstraintLayout rootView, CircularImageView imageView,
            TextView usageCategoryView, TextView usageNumberView) {
        this.root = rootView;
        this.itemImage = imageView;
        this.totalUsageText = usageCategoryView;
        this.totalUsageLabel = usageNumberView;
    }

    @Override public View getRoot() {
        return root;
    }

    /**
     * Nothing is inflated here. rootView must already contain the three ids and must be a
     * ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    public static UsageItemBinding bind(View rootView) {
        // id records the last lookup. If the image and total_usage are found but total_usage_label
        // is missing, id holds the label's id and the message names it.
        int id;
        final CircularImageView imageView = rootView.findViewById((id = ViewIds.item_image_view));
        if (imageView != null) {
            final TextView usageCategoryView = rootView.findViewById((id = ViewIds.total_usage));
            if (usageCategoryView != null) {
                final TextView usageNumberView = rootView.findViewById((id = ViewIds.total_usage_label));
                if (usageNumberView != null) {
                    return new UsageItemBinding((ConstraintLayout) rootView, imageView,
                        usageCategoryView, usageNumberView);
                }
            }
        }
        // This point is reached only after a null lookup, and getResourceName turns the recorded
        // id into a readable name for the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
