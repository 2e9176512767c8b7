/*
 * Inflates the profile image update dialog without a parent and binds its three text options:
 * choose avatar, choose library and take photo. It fails fast if any of them is absent. a()
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class AvatarUpdateDialogBinding implements s2.f0.a {
    public final ConstraintLayout rootLayout;
    public final TextView chooseAvatarText;
    public final TextView chooseLibraryText;
    public final TextView takePhotoText;

    public AvatarUpdateDialogBinding(ConstraintLayout rootView2, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = rootView2;
        this.chooseAvatarText = textView;
        this.chooseLibraryText = textView2;
        this.takePhotoText = textView3;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }

    public static AvatarUpdateDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent, layout attributes on the XML root are not applied.
        View root = inflater.inflate(LayoutIds.dialog_profile_image_update, null, false);
        // id always holds the id last looked up, so the exception below names the first view that
        // was missing. For example, if text_view_choose_library is absent, lookup stops there and
        // the message ends with that resource name.
        int id = ViewIds.text_view_choose_avatar;
        TextView chooseAvatarText = root.findViewById(id);
        if (chooseAvatarText != null) {
            id = ViewIds.text_view_choose_library;
            TextView chooseLibraryText = root.findViewById(id);
            if (chooseLibraryText != null) {
                id = ViewIds.text_view_take_photo;
                TextView takePhotoText = root.findViewById(id);
                if (takePhotoText != null) {
                    // The inflated root must be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new AvatarUpdateDialogBinding((ConstraintLayout) root, chooseAvatarText, chooseLibraryText, takePhotoText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
