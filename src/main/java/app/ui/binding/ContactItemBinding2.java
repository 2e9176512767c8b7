package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * One contact entry: circular avatar and name.
 */
public final class ContactItemBinding2 implements s2.f0.a {
    public final CircularImageView avatarImage;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;

    /**
     * ProfileBinding2 keeps an instance of this as its contactItem field. Access its views through
     * these fields.
     */
    public ContactItemBinding2(ConstraintLayout rootView2, CircularImageView circularImageView, TextView textView) {
        this.rootLayout = rootView2;
        this.avatarImage = circularImageView;
        this.nameText = textView;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
