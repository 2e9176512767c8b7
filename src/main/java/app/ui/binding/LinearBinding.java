/*
 * Holds typed references to a network-state panel on a LinearLayout: a title, an image and a
 * message, with a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import s2.f0.a;

public final class LinearBinding implements a {
    public final ImageView imageViewNetworkStateImage;
    public final LinearLayout rootView;
    public final TextView textViewNetworkStateMessage;
    public final TextView textViewNetworkStateTitle;

    @Override
    public View a() {
        return this.rootView;
    }

    public LinearBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, TextView textView2, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        // Title, image and message come from the second, third and fourth arguments, in that
        // order.
        this.textViewNetworkStateTitle = textView;
        this.imageViewNetworkStateImage = imageView;
        this.textViewNetworkStateMessage = textView2;
    }
}
