package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Views of the contact details screen (layout activity_contact_details): the contact's avatar,
 * name, phone number block and the save button.
 */
public final class ActivityContactDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CircularImageView avatarImage;
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final RelativeLayout phoneNumberContainer;
    @NonNull
    public final Button saveButton;

    public ActivityContactDetailsBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
            @NonNull CircularImageView avatarImage, @NonNull EditText nameInput,
            @NonNull RelativeLayout phoneNumberContainer, @NonNull Button saveButton) {
        this.root = root;
        this.toolbar = toolbar;
        this.avatarImage = avatarImage;
        this.nameInput = nameInput;
        this.phoneNumberContainer = phoneNumberContainer;
        this.saveButton = saveButton;
    }

    @NonNull
    public static ActivityContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_contact_details, null, false);
        return new ActivityContactDetailsBinding((LinearLayout) root,
                (Toolbar) root.findViewById(R.id.toolbar),
                (CircularImageView) root.findViewById(R.id.contact_details_avatar_image),
                (EditText) root.findViewById(R.id.contact_details_name_edit_text),
                (RelativeLayout) root.findViewById(R.id.contact_details_phone_number),
                (Button) root.findViewById(R.id.contact_details_save_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
