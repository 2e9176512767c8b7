package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * A choice between two options (activity_double_chooser): the title, the two options with their
 * descriptions, and the confirm button.
 */
public final class ActivityDoubleChooserBinding implements ViewBinding {
    public final LinearLayout root;

    public final Toolbar toolbar;

    public final TextView titleDescriptionText;

    public final RadioButton firstOption;

    public final TextView firstDescription;

    public final RadioButton secondOption;

    public final TextView secondDescription;

    public final Button button;

    private ActivityDoubleChooserBinding(View root) {
        this.root = (LinearLayout) root;
        this.toolbar = find(root, R.id.toolbar);
        this.titleDescriptionText = find(root, R.id.double_chooser_title);
        this.firstOption = find(root, R.id.double_chooser_first_option);
        this.firstDescription = find(root, R.id.double_chooser_first_description);
        this.secondOption = find(root, R.id.double_chooser_second_option);
        this.secondDescription = find(root, R.id.double_chooser_second_description);
        this.button = find(root, R.id.double_chooser_button);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static ActivityDoubleChooserBinding inflate(LayoutInflater inflater) {
        return new ActivityDoubleChooserBinding(inflater.inflate(R.layout.activity_double_chooser, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
