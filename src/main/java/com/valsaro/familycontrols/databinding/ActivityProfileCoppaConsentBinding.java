package com.valsaro.familycontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsaro.familycontrols.R;

/** View binding of layout/activity_profile_coppa_consent.xml: the root and the views its screen uses. */
public final class ActivityProfileCoppaConsentBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView profileRecyclerView;
    public final Button continueButton;

    private ActivityProfileCoppaConsentBinding(LinearLayout root) {
        this.root = root;
        this.profileRecyclerView = root.findViewById(R.id.profile_recycler_view);
        this.continueButton = root.findViewById(R.id.continue_button);
    }

    public static ActivityProfileCoppaConsentBinding inflate(LayoutInflater inflater) {
        return new ActivityProfileCoppaConsentBinding((LinearLayout) inflater.inflate(R.layout.activity_profile_coppa_consent, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
