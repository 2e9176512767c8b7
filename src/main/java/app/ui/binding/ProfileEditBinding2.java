package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Editable profile view with nested header and footer bindings.
 */
public final class ProfileEditBinding2 implements s2.f0.a {
    public final View divider;
    public final AvatarItemBinding headerItem;
    public final Guideline guideline;
    public final TextView addressText;
    public final TextView birthdayText;
    public final TextView emailText;
    public final TextView genderText;
    public final TextView nameText;
    public final TextView phoneText;
    public final ConstraintLayout rootLayout;
    public final ToolbarTitleBinding footerItem;
    public final View attentionIndicator;

    /**
     * The six TextViews map by position: name, email, phone and address before the nested
     * bindings, then birthday and gender after them. Of the two Guidelines, only the last is kept.
     * headerItem and footerItem are bindings, not Views. attentionIndicator is the main screen's
     * drawer mark (navigation_view_viewer).
     */
    public ProfileEditBinding2(ConstraintLayout rootView2, Guideline guideline2, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4, AvatarItemBinding avatarItemBinding, ToolbarTitleBinding toolbarTitleBinding, TextView textView5, TextView textView6, Guideline guideline3, View attentionIndicator) {
        this.rootLayout = rootView2;
        this.divider = view;
        this.nameText = textView;
        this.emailText = textView2;
        this.phoneText = textView3;
        this.addressText = textView4;
        this.headerItem = avatarItemBinding;
        this.footerItem = toolbarTitleBinding;
        this.birthdayText = textView5;
        this.genderText = textView6;
        this.guideline = guideline3;
        this.attentionIndicator = attentionIndicator;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
