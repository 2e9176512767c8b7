/*
 * Runs the forgot-password screen, in either phone-number or email mode as chosen by the account
 * settings. When saved preferences show a token and a completed login, it reads the account
 * synchronously and pre-fills its phone number (E.164 plus region) or its email, and it may lock
 * that value. Otherwise it subscribes to a stream that feeds ResetPhoneConsumer. One shared text
 * watcher keeps the clear icon and the reset button in step with the input: the button needs a
 * passing phone check or a well-formed email.
 */
package com.dallenia.safepath.family.core.activity.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.AccountAuthService;
import app.family.devices.AccountRepository;
import app.family.devices.AppSettings;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.FormFrameBinding;
import app.ui.binding.ToolbarBinding;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.core.PermissionChecker;
import app.device.settings.DeviceSettings;
import app.account.ClearEmailClickListener;
import app.account.ErrorLogger;
import app.account.ResetErrorMapper;
import app.account.ResetPasswordClickListener;
import app.account.ResetPhoneConsumer;
import activitybase.BaseActivity;
import app.ui.util.DispatcherProvider;

import b.l.e.x.h;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.google.i18n.phonenumbers.NumberParseException;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.ResetPasswordRequest;
import com.dallenia.safepath.family.core.data.model.UsernameType;

import java.util.NoSuchElementException;

import io.reactivex.disposables.CompositeDisposable;

public class ResetPasswordActivity extends BaseActivity implements TextWatcher {
    public static final int DEFAULT_FLAG = 0;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public DispatcherProvider resetService;
    public PermissionChecker sessionHelper;
    public AppSettings accountManager;
    public AccountRepository accountStore;
    public AccountAuthService resetPasswordService;
    public AnalyticsTracker analyticsTracker;
    public final ResetPasswordRequest resetRequest = new ResetPasswordRequest();
    public FormFrameBinding binding;
    public PhoneNumberInputHelper phoneNumberInput;
    /**
     * True only when a login token is stored and the login-completed flag is set; decided once in
     * onCreate.
     */
    public boolean hasSavedLoginToken = false;
    /**
     * Fixed in onCreate from the username type; every later branch in this class reads it.
     */
    public boolean usesPhoneNumber = false;
    /**
     * Holds the E.164 phone number in phone mode or the account email otherwise; it stays null
     * when no account value was read.
     */
    public String formattedPhoneNumber;
    /**
     * Region code of the saved number, used as the default region when parsing in showResetInput.
     */
    public String countryCode;

    @Override
    public void setupViews() {
        ToolbarBuilder builder = ToolbarBuilder.with(this);
        builder.showTitle = false;
        builder.homeAsUpEnabled = false;
        builder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must precede the reads of accountManager, accountStore, resetService and
        // sessionHelper below.
        getActivityComponent().injectResetPassword(this);
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(LayoutIds.activity_forgot_password, null, false);

        // Each required view is looked up in turn; the id of the first missing one is reported.
        FormFrameBinding inflated = null;
        // id tracks the last lookup, so the exception names the first missing view.
        int id = ViewIds.clear_image_view;
        ImageView clearImageView = view.findViewById(id);
        if (clearImageView != null) {
            id = ViewIds.forgot_password_button;
            Button button = view.findViewById(id);
            if (button != null) {
                id = ViewIds.forgot_password_user_email_container;
                FrameLayout emailContainer = view.findViewById(id);
                if (emailContainer != null) {
                    id = ViewIds.forgot_password_user_email_edit_text;
                    EditText emailEditText = view.findViewById(id);
                    if (emailEditText != null) {
                        id = ViewIds.forgot_password_user_phone_number_container;
                        FrameLayout phoneNumberContainer = view.findViewById(id);
                        if (phoneNumberContainer != null) {
                            id = ViewIds.text_view_forgot_password;
                            TextView titleTextView = view.findViewById(id);
                            if (titleTextView != null) {
                                id = ViewIds.text_view_forgot_password_hint;
                                TextView hintTextView = view.findViewById(id);
                                if (hintTextView != null) {
                                    id = ViewIds.toolbar;
                                    View toolbarView = view.findViewById(id);
                                    if (toolbarView != null) {
                                        // The toolbar view is cast directly, and the same Toolbar
                                        // fills both binding slots.
                                        Toolbar toolbar = (Toolbar) toolbarView;
                                        ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar, toolbar);
                                        id = ViewIds.view_phone_number;
                                        View phoneNumberView = view.findViewById(id);
                                        if (phoneNumberView != null) {
                                            CountryCodePhoneBinding phoneNumberBinding =
                                                    CountryCodePhoneBinding.bind(phoneNumberView);
                                            inflated = new FormFrameBinding((ConstraintLayout) view,
                                                    clearImageView, button, emailContainer, emailEditText,
                                                    phoneNumberContainer, titleTextView, hintTextView,
                                                    toolbarBinding, phoneNumberBinding);
                                        }
                                    }
                                }
                            }
                        }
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

        PhoneNumberInputHelper phoneNumberInput =
                new PhoneNumberInputHelper(this, false, accountManager, null);
        this.phoneNumberInput = phoneNumberInput;
        FormFrameBinding binding1 = binding;
        // The phone helper is bound to the form's containers before its phoneField is read below.
        phoneNumberInput.bindViews(binding1.secondFrameLayout, binding1.formPanel);

        EditText editText = this.phoneNumberInput.phoneField;
        // phoneField is checked for null before a watcher is attached.
        if (editText != null) {
            editText.addTextChangedListener(this);
        }

        // The watcher on newPasswordField drives both the clear icon and the email check in
        // updateResetButtonState.
        binding.newPasswordField.addTextChangedListener(this);

        // Both preferences must agree: a stored token without the completed flag, or the reverse,
        // counts as no saved login.
        this.hasSavedLoginToken = DeviceSettings.prefs.getString("X-phonenear-token", null) != null
                && DeviceSettings.prefs.getBoolean("X-phonenear-login-completed", false);

        binding.button.setOnClickListener(new ResetPasswordClickListener(this));

        this.usesPhoneNumber = accountManager.getUsernameType() == UsernameType.PHONE_NUMBER;
        if (hasSavedLoginToken) {
            try {
                // blockingFirst waits on the calling thread for the first account value, and
                // throws NoSuchElementException if the stream completes without emitting one.
                Account account = (Account) accountStore.get()
                        .onErrorResumeNext(ResetErrorMapper.instance)
                        .blockingFirst();

                if (this.usesPhoneNumber) {
                    Phonenumber.PhoneNumber number = account.getPhoneNumber();
                    // If the account has no phone number, both formattedPhoneNumber and
                    // countryCode stay null.
                    if (number != null) {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        formattedPhoneNumber = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
                        countryCode = phoneUtil.getRegionCodeForNumber(number);
                    }
                } else {
                    formattedPhoneNumber = account.getEmail();
                }
            } catch (NoSuchElementException e) {
                // An empty account stream is logged and treated like a missing value, and setup
                // continues.
                timber.log.Timber.e(e);
            }
        }

        // Evaluated before pre-filling so the button starts out matching the initially empty
        // fields.
        updateResetButtonState();

        // With a saved login the form is pre-filled immediately; without one, the subscribed
        // stream supplies the data to ResetPhoneConsumer.
        if (hasSavedLoginToken) {
            showResetInput(formattedPhoneNumber);
        } else {
            disposables.add(h.r0(this, resetService, sessionHelper)
                    .subscribe(new ResetPhoneConsumer(this), ErrorLogger.instance));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen name on every resume.
        analyticsTracker.trackScreen(this, "ForgotPasswordPgView", null);
    }

    /**
     * Phone mode takes its answer from the helper check; email mode requires a full match of the
     * field text against the Android email pattern.
     */
    public void updateResetButtonState() {
        boolean enabled;
        if (this.usesPhoneNumber) {
            enabled = h.I1(this, phoneNumberInput, false, false);
        } else {
            String email = b.d.b.a.a.q(binding.newPasswordField);
            enabled = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }

        binding.button.setEnabled(enabled);
    }

    /**
     * The argument is a phone number in phone mode and an email in email mode; each mode hides the
     * other mode's container and sets its own subtitle.
     */
    public final void showResetInput(String phoneNumber) {
        if (this.usesPhoneNumber) {
            binding.topFrameLayout.setVisibility(View.GONE);
            binding.secondFrameLayout.requestFocus();
            binding.tv.setText(StringResources.forgot_password_subtitle_from_login_phone_number);

            try {
                Phonenumber.PhoneNumber number = new Phonenumber.PhoneNumber();
                // countryCode is the region used when the string has no leading plus sign; a parse
                // failure is only logged, and the helper then shows no number.
                PhoneNumberUtil.getInstance().parse(phoneNumber, countryCode, number);
                phoneNumberInput.showParsedNumber(number);
            } catch (NumberParseException e) {
                timber.log.Timber.w(e);
            }

            // With a saved login the phone container stays hidden, so the pre-filled number cannot
            // be edited.
            binding.secondFrameLayout.setVisibility(hasSavedLoginToken ? View.GONE : View.VISIBLE);
        } else {
            binding.secondFrameLayout.setVisibility(View.GONE);
            binding.topFrameLayout.requestFocus();
            binding.tv.setText(StringResources.forgot_password_subtitle_from_login_email);

            // Tapping the clear icon runs ClearEmailClickListener.
            binding.imageView.setOnClickListener(new ClearEmailClickListener(this));

            binding.newPasswordField.setText(phoneNumber); // phone number is really an email address
            binding.newPasswordField.setEnabled(!hasSavedLoginToken || TextUtils.isEmpty(phoneNumber));
            // setText just fired the watcher, which may have shown the clear icon, so the icon is
            // hidden again afterwards.
            binding.imageView.setVisibility(View.GONE);
            binding.topFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(binding.newPasswordField.getText())) {
            // The clear icon appears only while newPasswordField has text.
            binding.imageView.setVisibility(View.GONE);
        } else {
            binding.imageView.setVisibility(View.VISIBLE);
        }

        // Runs on edits to both the email field and the phone field, keeping the button in step
        // with either mode.
        this.updateResetButtonState();
    }
}
