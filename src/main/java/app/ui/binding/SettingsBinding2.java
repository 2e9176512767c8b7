/*
 * Holds a settings screen's user name and email texts and its edit, show, delete-account and
 * logout buttons, all passed in by the caller. a() returns the ConstraintLayout given first, not
 * the ScrollView argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding2 implements s2.f0.a {
    public final Button deleteAccountButton;
    public final Button editButton;
    public final Button logoutButton;
    public final Button showButton;
    public final TextView userEmailText;
    public final TextView userNameText;
    public final ConstraintLayout rootLayout;

    /**
     * The four Buttons map in order to editButton, showButton, deleteAccountButton and
     * logoutButton. The first TextView is userNameText and the second is userEmailText.
     */
    public SettingsBinding2(ConstraintLayout rootView2, ImageView imageView, Button button, Button button2, Button button3, Button button4, ConstraintLayout constraintLayout, TextView textView, ImageView imageView2, TextView textView2, ScrollView scrollView, ToolbarBinding toolbarBinding) {
        this.rootLayout = rootView2;
        this.editButton = button;
        this.showButton = button2;
        this.deleteAccountButton = button3;
        this.logoutButton = button4;
        this.userNameText = textView;
        this.userEmailText = textView2;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
