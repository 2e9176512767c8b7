/*
 * Holds typed references to a contact list row built on a RelativeLayout: a selection check box,
 * name and email text views and a circular avatar image, with a() returning the row root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import s2.f0.a;

public final class ContactItemBinding implements a {
    public final CircularImageView imageViewAvatar;
    public final RelativeLayout rootView;
    public final CheckBox selectedCheckBox;
    public final TextView textViewEmail;
    public final TextView textViewName;

    @Override
    public View a() {
        return this.rootView;
    }

    public ContactItemBinding(RelativeLayout rootView2, CheckBox selectedCheckBox2, TextView textViewName2, TextView textViewEmail2, FrameLayout avatarPlaceholder, CircularImageView circularImageView, LinearLayout infoContainer) {
        this.rootView = rootView2;
        this.selectedCheckBox = selectedCheckBox2;
        this.textViewName = textViewName2;
        this.textViewEmail = textViewEmail2;
        // The avatar comes from the sixth argument, the CircularImageView, so callers must keep
        // the argument order when building this binding.
        this.imageViewAvatar = circularImageView;
    }
}
