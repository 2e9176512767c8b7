/*
 * Holds typed references to a progress screen on a ConstraintLayout: title, sign-release and value
 * text views, two progress bars and an image, with a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import s2.f0.a;

public final class ProgressBinding implements a {
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ProgressBar progressDeviceStep;
    public final ConstraintLayout rootView;
    public final TextView signReleaseTextView;
    public final TextView titleTextView;
    public final TextView valueTextView;

    @Override
    public View a() {
        return this.rootView;
    }

    public ProgressBinding(ConstraintLayout constraintLayout, TextView signTextView, TextView titleTextView2, TextView valueTextView2, Guideline rowGuideline2, ImageView imageView2, ProgressBar progressBar2, ImageView imageView3, ProgressBar progressBar3) {
        this.rootView = constraintLayout;
        // Field names shift against argument names: titleTextView takes signTextView and
        // signReleaseTextView takes titleTextView2, so callers must go by position, not by
        // parameter name.
        this.titleTextView = signTextView;
        this.signReleaseTextView = titleTextView2;
        this.valueTextView = valueTextView2;
        this.progressBar = progressBar2;
        // imageView takes the second ImageView argument, imageView3, and progressDeviceStep the
        // second ProgressBar, progressBar3.
        this.imageView = imageView3;
        this.progressDeviceStep = progressBar3;
    }
}
