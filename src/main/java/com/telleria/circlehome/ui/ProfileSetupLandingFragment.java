package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valsaro.familycontrols.R;

/**
 * The landing of the profile setup on ConfirmAddProfileActivity: a title, a button that adds a
 * profile (AddProfileActivity) and one that ends on the home screen. Back does what the second
 * button does.
 */
public class ProfileSetupLandingFragment extends Fragment {

    /** The title above the buttons. */
    protected int getTitleResId() {
        return R.string.profile_creation_landing_title;
    }

    /** The text of the button that ends on the home screen. */
    protected int getDoneResId() {
        return R.string.done;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(UiHelper.getProfileNameReplacedString(context, getTitleResId()));
        layout.addView(title);
        Button addButton = new Button(context);
        addButton.setText(R.string.addprofile);
        addButton.setOnClickListener(v -> startAddProfile());
        layout.addView(addButton);
        Button doneButton = new Button(context);
        doneButton.setText(getDoneResId());
        doneButton.setOnClickListener(v -> handleBackPress());
        layout.addView(doneButton);
        return layout;
    }

    private void startAddProfile() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        com.telleria.circlehome.utils.AppUtils.setAddProfileFlow(activity.getApplicationContext());
        startActivity(new Intent(activity, AddProfileActivity.class));
        activity.finish();
    }

    /** Ends the setup on the home screen. */
    public void handleBackPress() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        UiHelper.startHomeActivity(activity, new Intent());
        activity.finish();
    }
}
