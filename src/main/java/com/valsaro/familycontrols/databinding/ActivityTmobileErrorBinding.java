package com.valsaro.familycontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valsaro.familycontrols.R;

/** View binding of layout/activity_tmobile_error.xml: the root and the views its screen uses. */
public final class ActivityTmobileErrorBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView errorDescription;
    public final Button errorButton;
    public final TextView errorWebsite;

    private ActivityTmobileErrorBinding(LinearLayout root) {
        this.root = root;
        this.errorDescription = root.findViewById(R.id.error_description);
        this.errorButton = root.findViewById(R.id.error_button);
        this.errorWebsite = root.findViewById(R.id.error_website);
    }

    public static ActivityTmobileErrorBinding inflate(LayoutInflater inflater) {
        return new ActivityTmobileErrorBinding((LinearLayout) inflater.inflate(R.layout.activity_tmobile_error, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
