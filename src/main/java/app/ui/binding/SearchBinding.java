/*
 * Holds a search bar's input field, search button and clear image under a ConstraintLayout root,
 * which a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBinding implements s2.f0.a {
    public final ConstraintLayout rootLayout;
    public final ImageView clearImage;
    public final Button searchButton;
    public final EditText searchInput;

    /**
     * searchInput is the EditText, searchButton the Button and clearImage the ImageView. The
     * TextView is the fourth argument, between the Button and the ImageView.
     */
    public SearchBinding(ConstraintLayout rootView2, EditText editText, Button button, TextView textView, ImageView imageView) {
        this.rootLayout = rootView2;
        this.searchInput = editText;
        this.searchButton = button;
        this.clearImage = imageView;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
