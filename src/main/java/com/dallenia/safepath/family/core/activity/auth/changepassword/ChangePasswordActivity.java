package com.dallenia.safepath.family.core.activity.auth.changepassword;

import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.component.PasswordView;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.account.factory.ChangePasswordClickListener;
import app.account.factory.ChangePasswordViewModel;
import app.family.devicetracking.ToolbarBuilder;

/**
 * Changes the account password: the current password and the new one typed twice; the click
 * listener checks them and sends the change through the view model.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    public ChangePasswordViewModel viewModel;
    public PasswordView oldPasswordInput;
    public PasswordView newPasswordInput;
    public PasswordView verifyPasswordInput;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectChangePassword(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPasswordInput = findViewById(R.id.old_password_input);
        newPasswordInput = findViewById(R.id.new_password_input);
        verifyPasswordInput = findViewById(R.id.verify_password_input);
        Button changeButton = findViewById(R.id.change_password_button);
        changeButton.setOnClickListener(new ChangePasswordClickListener(this));
    }

    public ChangePasswordViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(ChangePasswordViewModel.class);
        }
        return viewModel;
    }

    public String getOldPassword() {
        return oldPasswordInput.getPassword();
    }

    public String getNewPassword() {
        return newPasswordInput.getPassword();
    }

    public String getVerifyPassword() {
        return verifyPasswordInput.getPassword();
    }

    /**
     * Clears the entries to type again: the current password when it was rejected, otherwise the
     * new password and its repetition.
     */
    public void resetPasswordFields(boolean currentPasswordRejected) {
        if (currentPasswordRejected) {
            oldPasswordInput.setPassword("");
            oldPasswordInput.requestFocus();
        } else {
            newPasswordInput.setPassword("");
            verifyPasswordInput.setPassword("");
            newPasswordInput.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
