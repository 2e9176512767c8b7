/*
 * Runs the screen for entering and confirming a master password. It builds a four-view binding,
 * reads an optional token from the launching intent, and enables the save button only while both
 * password fields hold non-blank text. The submit listener takes it from there, and outcomes come
 * back as bus events: a DEVICE_REGISTERED server event opens the main screen, while a
 * DEVICE_REGISTERED error result shows an error dialog whose dismissal is handled by
 * BackOnDismissListener.
 */
package com.dallenia.safepath.family.core.activity.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.family.devices.AccountAuthService;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.ui.binding.TextInputFormBinding;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;
import app.family.devicetracking.ToolbarBuilder;
import app.network.api.error.ErrorType;
import app.account.BackOnDismissListener;
import com.family.safety.app.core.ui.auth.BaseAuthActivity;
import app.account.MasterPasswordSubmitClickListener;
import app.ui.util.DispatcherProvider;

import b3.d.a.EventBus;
import b3.d.a.Subscribe;

import com.google.android.material.textfield.TextInputEditText;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;

public class MasterPasswordActivity extends BaseAuthActivity implements TextWatcher {
    public DispatcherProvider sessionHelper;
    public AppSettings accountManager;
    public DeviceRepository userStore;
    public AccountAuthService sessionHelper2;
    /**
     * Despite its name this field is an EventBus instance; it is used only in onStart and onStop.
     */
    public EventBus analyticsTracker;
    public TextInputFormBinding binding;
    /**
     * Stays null unless the launching intent carries EXTRA_TOKEN.
     */
    public String authToken;
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void setupViews() {
        ToolbarBuilder builder = ToolbarBuilder.with(this);
        builder.setTitle(StringResources.master_password_toolbar_title);
        builder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate and before the fields it fills are read.
        getActivityComponent().injectMasterPassword(this);
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(LayoutIds.activity_master_password, null, false);

        // Each required view is looked up in turn; the id of the first missing one is reported.
        TextInputFormBinding inflated = null;
        // id tracks the last lookup, so the exception names the first missing view.
        int id = ViewIds.master_password_confirm_password_edit_text;
        TextInputEditText confirmPasswordEditText = view.findViewById(id);
        if (confirmPasswordEditText != null) {
            id = ViewIds.master_password_password_edit_text;
            TextInputEditText passwordEditText = view.findViewById(id);
            if (passwordEditText != null) {
                id = ViewIds.master_password_save_button;
                Button saveButton = view.findViewById(id);
                if (saveButton != null) {
                    id = ViewIds.master_password_title_text_view;
                    TextView titleTextView = view.findViewById(id);
                    if (titleTextView != null) {
                        inflated = new TextInputFormBinding((LinearLayout) view, confirmPasswordEditText,
                                passwordEditText, saveButton, titleTextView);
                    }
                }
            }
        }
        if (inflated == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        binding = inflated;

        setContentView(view);

        if (getIntent().hasExtra("EXTRA_TOKEN")) {
            this.authToken = getIntent().getStringExtra("EXTRA_TOKEN");
        }

        // Both inputs report to this activity, and their changes are handled in onTextChanged.
        binding.passwordInput.addTextChangedListener(this);
        binding.emailInput.addTextChangedListener(this);
        binding.submitButton.setOnClickListener(new MasterPasswordSubmitClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same instance is passed here and in onStop, bracketing the started period.
        analyticsTracker.k(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        analyticsTracker.m(this);
    }

    /**
     * Intentionally empty; button state is updated in onTextChanged instead.
     */
    @Override
    public void afterTextChanged(Editable s) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorException event) {
        // Only the DEVICE_REGISTERED tag hides progress and moves to the main screen.
        if ("DEVICE_REGISTERED".equals(event.tag)) {
            this.setProgressVisible(false, null);

            this.openMainActivity();
            this.finish();
            this.finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Values are trimmed first, so a field holding only spaces, such as "   ", counts as empty
        // and keeps the button disabled.
        binding.submitButton.setEnabled(
                !TextUtils.isEmpty(binding.passwordInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(binding.emailInput.getText().toString().trim())
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult result) {
        // Only DEVICE_REGISTERED results are handled; the dialog shows the carried error type.
        if ("DEVICE_REGISTERED".equals(result.message)) {
            this.setProgressVisible(false, null);

            ErrorType error = result.error;
            this.showErrorDialog(error, new BackOnDismissListener(this));
        }
    }
}
