/*
 * Binds an already inflated contact card. bind looks up each required child of the given root,
 * stops at the first one missing, and otherwise builds the binding through the constructor. The
 * card holds the contact's image, name and number, a message-availability image, a delete image
 * and an edit text. a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.resources.ViewIds;

public final class ContactCardBinding2 implements s2.f0.a {
    public final ImageView canMessageImage;
    public final ConstraintLayout editableArea;
    public final CircularImageView contactImage;
    public final TextView contactNameText;
    public final TextView contactNumberText;
    public final ImageView deleteContactImage;
    public final TextView editPrimaryContactText;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments follow the lookup order in bind. editableArea takes the first ConstraintLayout,
     * and the second one, delete_edit_contact_layout, comes after deleteContactImage.
     */
    public ContactCardBinding2(ConstraintLayout rootView2, ImageView imageView, ConstraintLayout constraintLayout, CircularImageView circularImageView, TextView textView, TextView textView2, ImageView imageView2, ConstraintLayout constraintLayout2, TextView textView3) {
        this.rootLayout = rootView2;
        this.canMessageImage = imageView;
        this.editableArea = constraintLayout;
        this.contactImage = circularImageView;
        this.contactNameText = textView;
        this.contactNumberText = textView2;
        this.deleteContactImage = imageView2;
        this.editPrimaryContactText = textView3;
    }

    /**
     * rootView must be a ConstraintLayout, since the result casts it.
     */
    public static ContactCardBinding2 bind(View rootView) {
        // id is reassigned before every lookup, so on failure it names the first missing view. For
        // example, if contact_name_text_view is absent, the first three checks pass, id stays at
        // that name, and the nested ifs fall through to the throw.
        int id = ViewIds.can_message_image_view;
        ImageView canMessageImage = rootView.findViewById(id);
        if (canMessageImage != null) {
            id = ViewIds.contact_editable_area_constraint_layout;
            ConstraintLayout editableArea = rootView.findViewById(id);
            if (editableArea != null) {
                id = ViewIds.contact_image_view;
                CircularImageView contactImage = rootView.findViewById(id);
                if (contactImage != null) {
                    id = ViewIds.contact_name_text_view;
                    TextView contactNameText = rootView.findViewById(id);
                    if (contactNameText != null) {
                        id = ViewIds.contact_number_text_view;
                        TextView contactNumberText = rootView.findViewById(id);
                        if (contactNumberText != null) {
                            id = ViewIds.delete_contact_image_view;
                            ImageView deleteContactImage = rootView.findViewById(id);
                            if (deleteContactImage != null) {
                                // delete_edit_contact_layout must also exist, or bind throws.
                                id = ViewIds.delete_edit_contact_layout;
                                ConstraintLayout deleteContactLayout = rootView.findViewById(id);
                                if (deleteContactLayout != null) {
                                    id = ViewIds.edit_primary_contact_text_view;
                                    TextView editPrimaryContactText = rootView.findViewById(id);
                                    if (editPrimaryContactText != null) {
                                        return new ContactCardBinding2((ConstraintLayout) rootView, canMessageImage, editableArea, contactImage, contactNameText, contactNumberText, deleteContactImage, deleteContactLayout, editPrimaryContactText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the integer id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
