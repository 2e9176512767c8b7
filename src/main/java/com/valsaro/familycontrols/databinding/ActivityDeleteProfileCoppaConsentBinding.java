package com.valsaro.familycontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valsaro.familycontrols.R;

/** View binding of layout/activity_delete_profile_coppa_consent.xml: the root and the views its screen uses. */
public final class ActivityDeleteProfileCoppaConsentBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView profileRecyclerView;
    public final Button deleteButton;
    public final Button cancelButton;

    private ActivityDeleteProfileCoppaConsentBinding(LinearLayout root) {
        this.root = root;
        this.profileRecyclerView = root.findViewById(R.id.profile_recycler_view);
        this.deleteButton = root.findViewById(R.id.delete_button);
        this.cancelButton = root.findViewById(R.id.cancel_button);
    }

    public static ActivityDeleteProfileCoppaConsentBinding inflate(LayoutInflater inflater) {
        return new ActivityDeleteProfileCoppaConsentBinding((LinearLayout) inflater.inflate(R.layout.activity_delete_profile_coppa_consent, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
