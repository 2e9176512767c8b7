/*
 * Inflates a success screen and checks that its three required child views exist before wrapping
 * them in a binding that exposes the continue button. If any lookup fails, inflate throws a
 * NullPointerException naming the resource of the first view that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ConnectHomeBaseSuccessBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Button continueButton;

    public ConnectHomeBaseSuccessBinding(ConstraintLayout rootView, TextView connectHomeBaseSuccessDescription,
            ImageView connectHomeBaseSuccessImage, Button continueButton) {
        this.root = rootView;
        this.continueButton = continueButton;
    }

    /**
     * The layout is inflated with no parent and attachToRoot false, so the returned root is
     * detached. Its layout parameters are not resolved against a parent until the caller attaches
     * it, for example through setContentView.
     */
    public static ConnectHomeBaseSuccessBinding inflate(LayoutInflater inflater) {
        final View root = inflater.inflate(LayoutIds.activity_home_base_connect_success, null, false);
        // id always holds the last id looked up, so after a failed lookup it names the missing
        // view. For example, if the image is absent, id is the image id and the button is never
        // searched for.
        int id;
        TextView connectHomeBaseSuccessDescription = root.findViewById((id = ViewIds.connect_home_base_success_description));
        if (connectHomeBaseSuccessDescription != null) {
            ImageView connectHomeBaseSuccessImage = root.findViewById((id = ViewIds.connect_home_base_success_image));
            if (connectHomeBaseSuccessImage != null) {
                Button continueButton = root.findViewById((id = ViewIds.continue_button));
                if (continueButton != null) {
                    // The root is cast to ConstraintLayout, so a layout whose top element is
                    // another type fails here with ClassCastException instead of the missing-view
                    // error.
                    return new ConnectHomeBaseSuccessBinding(
                        (ConstraintLayout) root, connectHomeBaseSuccessDescription,
                        connectHomeBaseSuccessImage, continueButton);
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
