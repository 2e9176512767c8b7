/*
 * Holds a profile screen's views as given by the caller: name, email, phone and address texts, a
 * divider, a guideline and the nested contact item binding. a() returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ProfileBinding2 implements s2.f0.a {
    public final View divider;
    public final ContactItemBinding2 contactItem;
    public final Guideline guideline;
    public final TextView addressText;
    public final TextView emailText;
    public final TextView nameText;
    public final TextView phoneText;
    public final ConstraintLayout rootLayout;

    /**
     * TextViews map by position: name and email come before contactItemBinding2, and phone and
     * address come after the ToolbarTitleBinding. guideline holds the last Guideline argument, not
     * the second argument.
     */
    public ProfileBinding2(ConstraintLayout rootView2, Guideline guideline2, View view, TextView textView, TextView textView2, ContactItemBinding2 contactItemBinding2, ToolbarTitleBinding toolbarTitleBinding, TextView textView3, TextView textView4, Guideline guideline3) {
        this.rootLayout = rootView2;
        this.divider = view;
        this.nameText = textView;
        this.emailText = textView2;
        this.contactItem = contactItemBinding2;
        this.phoneText = textView3;
        this.addressText = textView4;
        this.guideline = guideline3;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
