package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;

/** Binds the views of layout activity_welcome.xml. */
public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final EditText inviteCodeInput;
    @NonNull
    public final Button inviteCodeInfoButton;
    @NonNull
    public final Button joinFamilyButton;
    @NonNull
    public final Button createAccountButton;
    @NonNull
    public final Button loginButton;

    private ActivityWelcomeBinding(LinearLayout rootView, EditText inviteCodeInput, Button inviteCodeInfoButton,
            Button joinFamilyButton, Button createAccountButton, Button loginButton) {
        this.rootView = rootView;
        this.inviteCodeInput = inviteCodeInput;
        this.inviteCodeInfoButton = inviteCodeInfoButton;
        this.joinFamilyButton = joinFamilyButton;
        this.createAccountButton = createAccountButton;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_welcome, null, false));
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        return new ActivityWelcomeBinding((LinearLayout) rootView,
                require(rootView, R.id.welcome_invite_code_edit_text),
                require(rootView, R.id.welcome_invite_code_info_button),
                require(rootView, R.id.welcome_join_family_button),
                require(rootView, R.id.welcome_create_account_button),
                require(rootView, R.id.welcome_login_button));
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
