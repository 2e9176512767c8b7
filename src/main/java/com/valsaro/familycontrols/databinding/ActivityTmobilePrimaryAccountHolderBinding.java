package com.valsaro.familycontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.valsaro.familycontrols.R;

/** View binding of layout/activity_tmobile_primary_account_holder.xml: the root and the views its screen uses. */
public final class ActivityTmobilePrimaryAccountHolderBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button continueButton;

    private ActivityTmobilePrimaryAccountHolderBinding(LinearLayout root) {
        this.root = root;
        this.continueButton = root.findViewById(R.id.continue_button);
    }

    public static ActivityTmobilePrimaryAccountHolderBinding inflate(LayoutInflater inflater) {
        return new ActivityTmobilePrimaryAccountHolderBinding((LinearLayout) inflater.inflate(R.layout.activity_tmobile_primary_account_holder, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
