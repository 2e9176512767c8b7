package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * A family hub banner (view_hub_banner, included under its own id): the banner row, its text and
 * its close icon.
 */
public final class ViewHubBannerBinding implements ViewBinding {
    public final LinearLayout bannerLayout;

    public final TextView bannerTextView;

    public final ImageView bannerCloseImageView;

    public ViewHubBannerBinding(LinearLayout bannerLayout, TextView bannerTextView, ImageView bannerCloseImageView) {
        this.bannerLayout = bannerLayout;
        this.bannerTextView = bannerTextView;
        this.bannerCloseImageView = bannerCloseImageView;
    }

    public static ViewHubBannerBinding bind(View root) {
        int id = R.id.banner_text_view;
        TextView text = root.findViewById(id);
        if (text != null) {
            id = R.id.banner_close_image_view;
            ImageView close = root.findViewById(id);
            if (close != null) {
                return new ViewHubBannerBinding((LinearLayout) root, text, close);
            }
        }
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return bannerLayout;
    }
}
