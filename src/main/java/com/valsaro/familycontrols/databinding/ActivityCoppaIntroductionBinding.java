package com.valsaro.familycontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.valsaro.familycontrols.R;

/** View binding of layout/activity_coppa_introduction.xml: the root and the views its screen uses. */
public final class ActivityCoppaIntroductionBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button continueButton;

    private ActivityCoppaIntroductionBinding(LinearLayout root) {
        this.root = root;
        this.continueButton = root.findViewById(R.id.continue_button);
    }

    public static ActivityCoppaIntroductionBinding inflate(LayoutInflater inflater) {
        return new ActivityCoppaIntroductionBinding((LinearLayout) inflater.inflate(R.layout.activity_coppa_introduction, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
