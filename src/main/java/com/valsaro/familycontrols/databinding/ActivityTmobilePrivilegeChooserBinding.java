package com.valsaro.familycontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsaro.familycontrols.R;

/** View binding of layout/activity_tmobile_privilege_chooser.xml: the root and the views its screen uses. */
public final class ActivityTmobilePrivilegeChooserBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleDescriptionText;
    public final Button button;

    private ActivityTmobilePrivilegeChooserBinding(LinearLayout root) {
        this.root = root;
        this.titleDescriptionText = root.findViewById(R.id.title_description_text);
        this.button = root.findViewById(R.id.button);
    }

    public static ActivityTmobilePrivilegeChooserBinding inflate(LayoutInflater inflater) {
        return new ActivityTmobilePrivilegeChooserBinding((LinearLayout) inflater.inflate(R.layout.activity_tmobile_privilege_chooser, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
