/*
 * Binds the error screen's views: bind looks up a description text, an image, a screen title, an
 * error title and a try-again button under the root, in that order, and throws on the first one
 * missing. Only the root, one title and the button are kept as fields; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import s2.f0.a;

public final class ErrorScreenBinding implements a {
    public final ConstraintLayout rootView;
    public final Button tryAgainButton;
    public final TextView tryAgainTitleTextView;

    @Override
    public View a() {
        return this.rootView;
    }

    public ErrorScreenBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3, ConstraintLayout container, Button button) {
        this.rootView = constraintLayout;
        // tryAgainTitleTextView is the fourth argument, which bind fills with the view found by
        // error_screen_title.
        this.tryAgainTitleTextView = textView2;
        this.tryAgainButton = button;
    }

    public static ErrorScreenBinding bind(View view) {
        // Holds the id looked up last, reported when that view is missing
        int missingId = ViewIds.error_description;
        TextView textView = (TextView) view.findViewById(missingId);
        if (textView != null) {
            missingId = ViewIds.error_image;
            ImageView imageView = (ImageView) view.findViewById(missingId);
            if (imageView != null) {
                missingId = ViewIds.error_screen_title;
                TextView textView2 = (TextView) view.findViewById(missingId);
                if (textView2 != null) {
                    missingId = ViewIds.error_title;
                    TextView textView3 = (TextView) view.findViewById(missingId);
                    if (textView3 != null) {
                        // The root is cast only after four lookups succeed; a root of another type
                        // throws ClassCastException, and the same object is passed twice, as root
                        // and as container.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        missingId = ViewIds.try_again_button;
                        Button button = (Button) view.findViewById(missingId);
                        if (button != null) {
                            return new ErrorScreenBinding(constraintLayout, textView, imageView, textView2, textView3, constraintLayout, button);
                        }
                    }
                }
            }
        }
        // missingId names the lookup that failed; for example, when the first three views exist
        // but the error title does not, the message reports error_title and the button is never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
