package com.dallenia.safepath.family.core.activity.auth.changepassword;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dallenia.safepath.family.core.R;

import javax.inject.Inject;

import activitybase.BaseActivity;
import app.account.factory.ChangePasswordViewModel;
import app.account.factory.NewChangePasswordErrorFunction;
import app.account.factory.NewChangePasswordProgressConsumer;
import app.account.factory.NewChangePasswordSuccessAction;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devicetracking.ToolbarBuilder;
import app.resources.StringResources;
import app.ui.binding.ActivityNewChangePasswordBinding;

/**
 * The newer change-password screen: current and new password; a new password under the minimum
 * length is refused before anything is sent, and success is confirmed in a dialog that closes the
 * screen.
 */
public class NewChangePasswordActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1001;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public AnalyticsTracker analytics;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public ChangePasswordViewModel viewModel;
    public ActivityNewChangePasswordBinding binding;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = new ToolbarBuilder(this);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectNewChangePassword(this);
        super.onCreate(savedInstanceState);
        binding = ActivityNewChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        binding.forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.logEvent("ForgotPasswordBtn");
                startActivityById(StringResources.ForgotPasswordActivity);
            }
        });
    }

    public ActivityNewChangePasswordBinding getBinding() {
        return binding;
    }

    public ChangePasswordViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(getViewModelStore(), viewModelFactory).get(ChangePasswordViewModel.class);
        }
        return viewModel;
    }

    /** Sends the change unless the new password is shorter than the minimum. */
    public void submit() {
        String current = binding.currentPasswordInput.getPassword();
        String next = binding.newPasswordInput.getPassword();
        int minLength = getViewModel().getPasswordMinLength();
        if (next.length() < minLength) {
            findByPair(getString(StringResources.account_password_mismatch),
                    getString(StringResources.change_password_short_password, minLength));
            binding.newPasswordInput.setPassword("");
            binding.newPasswordInput.requestFocus();
            return;
        }
        final NewChangePasswordSuccessAction success = new NewChangePasswordSuccessAction(this);
        final NewChangePasswordErrorFunction failure = new NewChangePasswordErrorFunction(this);
        disposables.add(getViewModel().changePassword(current, next)
                .doOnSubscribe(new NewChangePasswordProgressConsumer<>(this))
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        success.invoke();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        failure.invoke(throwable);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
