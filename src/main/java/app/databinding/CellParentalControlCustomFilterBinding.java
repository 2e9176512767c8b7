package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Views of one custom-filter row (layout cell_parental_control_custom_filter): the site and its
 * state button.
 */
public final class CellParentalControlCustomFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView customFilterSiteTextView;
    @NonNull
    public final Button customFilterStateButton;

    public CellParentalControlCustomFilterBinding(@NonNull LinearLayout root,
            @NonNull TextView customFilterSiteTextView, @NonNull Button customFilterStateButton) {
        this.root = root;
        this.customFilterSiteTextView = customFilterSiteTextView;
        this.customFilterStateButton = customFilterStateButton;
    }

    @NonNull
    public static CellParentalControlCustomFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cell_parental_control_custom_filter, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new CellParentalControlCustomFilterBinding((LinearLayout) view,
                view.findViewById(R.id.custom_filter_site_text_view),
                view.findViewById(R.id.custom_filter_state_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
