package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * The content filter screen: the four age-group buttons, the category list (or its error text in
 * its place) and the save button.
 */
public final class ActivityParentalControlCategoryListBinding implements ViewBinding {
    public final LinearLayout root;

    public final Button ageGroupKidButton;

    public final Button ageGroupTeenButton;

    public final Button ageGroupAdultButton;

    public final Button ageGroupNoneButton;

    public final TextView errorText;

    public final RecyclerView recyclerView;

    public final Button saveButton;

    public ActivityParentalControlCategoryListBinding(LinearLayout root, Button ageGroupKidButton,
            Button ageGroupTeenButton, Button ageGroupAdultButton, Button ageGroupNoneButton, TextView errorText,
            RecyclerView recyclerView, Button saveButton) {
        this.root = root;
        this.ageGroupKidButton = ageGroupKidButton;
        this.ageGroupTeenButton = ageGroupTeenButton;
        this.ageGroupAdultButton = ageGroupAdultButton;
        this.ageGroupNoneButton = ageGroupNoneButton;
        this.errorText = errorText;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
    }

    public static ActivityParentalControlCategoryListBinding inflate(LayoutInflater inflater) {
        final View root = inflater.inflate(R.layout.activity_parental_control_category_list, null, false);
        int id = R.id.age_group_kid_button;
        Button kid = root.findViewById(id);
        Button teen = root.findViewById(R.id.age_group_teen_button);
        Button adult = root.findViewById(R.id.age_group_adult_button);
        Button none = root.findViewById(R.id.age_group_none_button);
        TextView errorText = root.findViewById(R.id.category_list_error_text);
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        Button saveButton = root.findViewById(R.id.save_button);
        if (kid == null) {
            id = R.id.age_group_kid_button;
        } else if (teen == null) {
            id = R.id.age_group_teen_button;
        } else if (adult == null) {
            id = R.id.age_group_adult_button;
        } else if (none == null) {
            id = R.id.age_group_none_button;
        } else if (errorText == null) {
            id = R.id.category_list_error_text;
        } else if (recyclerView == null) {
            id = R.id.recycler_view;
        } else if (saveButton == null) {
            id = R.id.save_button;
        } else {
            return new ActivityParentalControlCategoryListBinding((LinearLayout) root, kid, teen, adult, none,
                    errorText, recyclerView, saveButton);
        }
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
