/*
 * Runs the sign-in screen: it builds a typed binding over the login layout, wires the username,
 * phone and password fields to one shared text watcher, and enables the login button only when the
 * username check and a non-empty password both pass. Whether the username is a phone number or
 * plain text comes from accountManager.getUsernameType(), and getUsername and
 * updateLoginButtonState both branch on it. After sign-in, results arrive as events: an
 * AuthenticationResult starts device registration, and a DEVICE_REGISTERED outcome opens the main
 * screen. ErrorResult events for LOGGED_IN or DEVICE_REGISTERED either show an upgrade popup or go
 * to findByRequest.
 */
package com.dallenia.safepath.family.core.activity.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.PasswordFormBinding2;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;
import app.family.devicetracking.OnboardingRouter;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.network.api.error.ErrorType;
import app.core.PermissionChecker;
import app.account.ClearFieldsClickListener;
import app.account.ErrorLogger;
import app.account.ForgotPasswordClickListener;
import app.account.SignInClickListener;
import app.account.UsernameTypeConsumer;
import activitybase.BaseActivity;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;

import b.l.e.x.h;

import com.common.ui.dialogs.DialogHelper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import b3.d.a.EventBus;
import b3.d.a.Subscribe;

import com.google.i18n.phonenumbers.NumberParseException;
import com.dallenia.safepath.family.core.component.PasswordView;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.PricePlanUpgradeFeature;
import com.dallenia.safepath.family.core.data.model.UsernameType;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;

public class LoginActivity extends BaseActivity implements TextWatcher {
    /**
     * Holds the subscription made at the end of onCreate and is disposed in onDestroy, so that
     * subscription ends with the activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The injected fields below are null until injectLogin runs at the start of onCreate, and
     * onCreate reads several of them further down.
     */
    public DispatcherProvider loginService;
    public PermissionChecker sessionHelper;
    public AppSettings accountManager;
    public DeviceRepository userStore;
    public OnboardingRouter deviceManager;
    public AnalyticsTracker analyticsTracker;

    /**
     * Built in onCreate after the binding exists; getUsername and updateLoginButtonState read it,
     * so neither may run before onCreate has set it.
     */
    public PhoneNumberInputHelper phoneNumberInput;
    public PasswordFormBinding2 binding;

    @Override
    public void setupViews() {
        // Hides both the toolbar title and the up arrow.
        ToolbarBuilder builder = ToolbarBuilder.with(this);
        builder.showTitle = false;
        builder.homeAsUpEnabled = false;
        builder.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first because later steps in onCreate read accountManager, loginService
        // and sessionHelper, and the event handlers use userStore and deviceManager.
        getActivityComponent().injectLogin(this);
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(LayoutIds.activity_login, null, false);

        // Each required view is looked up in turn; the id of the first missing one is reported.
        PasswordFormBinding2 inflated = null;
        // id always holds the last id looked up, so when a lookup fails the message names that
        // view; for example, a missing guideline2 stops the chain with id still set to guideline2
        // and inflated still null.
        int id = ViewIds.clear_image_view;
        ImageView clearImageView = view.findViewById(id);
        if (clearImageView != null) {
            id = ViewIds.guideline2;
            Guideline guideline = view.findViewById(id);
            if (guideline != null) {
                id = ViewIds.login_button;
                Button loginButton = view.findViewById(id);
                if (loginButton != null) {
                    id = ViewIds.login_forgot_password_button;
                    TextView forgotPasswordButton = view.findViewById(id);
                    if (forgotPasswordButton != null) {
                        id = ViewIds.login_user_email_edit_text;
                        EditText userEmailEditText = view.findViewById(id);
                        if (userEmailEditText != null) {
                            id = ViewIds.login_user_email_edit_text_frame;
                            FrameLayout userEmailFrame = view.findViewById(id);
                            if (userEmailFrame != null) {
                                id = ViewIds.login_user_phone_number_container;
                                FrameLayout userPhoneNumberContainer = view.findViewById(id);
                                if (userPhoneNumberContainer != null) {
                                    id = ViewIds.password_view;
                                    PasswordView passwordView = view.findViewById(id);
                                    if (passwordView != null) {
                                        id = ViewIds.text_view_login_safepath;
                                        TextView loginTitleTextView = view.findViewById(id);
                                        if (loginTitleTextView != null) {
                                            id = ViewIds.text_view_welcome_back;
                                            TextView welcomeBackTextView = view.findViewById(id);
                                            if (welcomeBackTextView != null) {
                                                id = ViewIds.view_phone_number;
                                                View phoneNumberView = view.findViewById(id);
                                                if (phoneNumberView != null) {
                                                    CountryCodePhoneBinding phoneNumberBinding =
                                                            CountryCodePhoneBinding.bind(phoneNumberView);
                                                    inflated = new PasswordFormBinding2((ConstraintLayout) view,
                                                            clearImageView, guideline, loginButton,
                                                            forgotPasswordButton, userEmailEditText, userEmailFrame,
                                                            userPhoneNumberContainer, passwordView,
                                                            loginTitleTextView, welcomeBackTextView,
                                                            phoneNumberBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A null binding here means some required view was absent, and the activity stops with the
        // failing view's resource name rather than continuing with a partial form.
        if (inflated == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        binding = inflated;

        setContentView(view);

        if (getWindow() != null) {
            // Adjust-resize shrinks the window when the keyboard opens, so the form and login
            // button stay reachable.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The phone helper reads the account settings and is attached to two binding containers
        // before its phoneField is used below.
        this.phoneNumberInput =
                new PhoneNumberInputHelper(this, false, accountManager, null);
        this.phoneNumberInput.bindViews(binding.secondaryFrame, binding.footerSection);

        binding.nextButton.setOnClickListener(new SignInClickListener(this));
        binding.title.setOnClickListener(new ForgotPasswordClickListener(this));
        // All three text sources share this activity as watcher, so an edit in any of them reaches
        // afterTextChanged and re-evaluates the button.
        binding.passwordInput.addTextChangedListener(this);
        binding.passwordView.getBinding().editText.addTextChangedListener(this);
        phoneNumberInput.phoneField.addTextChangedListener(this);
        binding.logo.setOnClickListener(new ClearFieldsClickListener(this));

        // Sets the button state before any typing, so a form that starts with an empty password
        // starts with the button disabled.
        updateLoginButtonState();
        handleErrorIntent();

        // Values from this stream go to UsernameTypeConsumer and errors to ErrorLogger.instance;
        // the disposable is kept so onDestroy can end it.
        disposables.add(h.r0(this, loginService, sessionHelper)
                .subscribe(new UsernameTypeConsumer(this), ErrorLogger.instance));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The same activity instance is handed to the bus here and again in onStop, bracketing the
        // time the screen is started.
        EventBus.b().k(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name is reported on every resume, not once per creation.
        analyticsTracker.trackScreen(this, "SignInPgView", null);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.b().m(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthenticationResult result) {
        // Registration uses the stored device name, or the device model when that name is null or
        // empty.
        String name = userStore.get().getName();

        RegisterJobIntentService.enqueueRegister(this, TextUtils.isEmpty(name) ? WearHelper.deviceModel() : name, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorException event) {
        // Only the DEVICE_REGISTERED tag is handled; other tags are ignored.
        if ("DEVICE_REGISTERED".equals(event.tag)) {
            this.setProgressVisible(false, null);

            // The privacy statement is marked as checked before the main screen opens.
            deviceManager.markPrivacyStatementChecked();

            this.openMainActivity();
            this.finish();
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult result) {
        String message = result.message;
        // Any other message leaves the progress indicator and dialogs untouched.
        if ("LOGGED_IN".equals(message) || "DEVICE_REGISTERED".equals(message)) {
            this.setProgressVisible(false, null);

            ErrorType error = result.error;
            // A subscription limit gets the price-plan upgrade popup for device registration;
            // every other error type goes to findByRequest.
            if (error == ErrorType.SUBSCRIPTION_FEATURE_NOT_ALLOWED) {
                DialogHelper.showUpgradePricePlanPopup(
                        this,
                        StringResources.upgrade_price_plan_popup_title,
                        StringResources.error_device_limit_reached,
                        PricePlanUpgradeFeature.REGISTER_DEVICE,
                        null
                );
            } else {
                findByRequest(error);
            }
        }
    }

    /**
     * Passes the phone helper or the typed username to the same check, depending on the username
     * type, then combines that result with the password state.
     */
    public void updateLoginButtonState() {
        boolean enabled;
        if (this.accountManager.getUsernameType() == UsernameType.PHONE_NUMBER) {
            enabled = h.M0(null, this.phoneNumberInput);
        } else {
            enabled = h.M0(this.getUsername(), null);
        }

        // For example, a username check that passes with an empty password still leaves the button
        // disabled; both conditions must hold.
        binding.nextButton.setEnabled(enabled && !TextUtils.isEmpty(binding.passwordView.getPassword()));
    }

    /**
     * In phone mode, returns the helper's number in E.164 form (plus sign, country code and digits
     * with no spaces), or null when parsing throws.
     */
    public String getUsername() {
        if (this.accountManager.getUsernameType() == UsernameType.PHONE_NUMBER) {
            String phoneNumber = null;
            try {
                Phonenumber.PhoneNumber number = this.phoneNumberInput.getPhoneNumber();
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                phoneNumber = phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
            } catch (NumberParseException e) {
                // A parse failure is logged as a warning and leaves phoneNumber null, which is
                // then returned.
                timber.log.Timber.w(e);
            }

            return phoneNumber;
        } else {
            // Outside phone mode the username is read from binding.passwordInput.
            return b.d.b.a.a.q(binding.passwordInput);
        }
    }

    /**
     * Unused; all text handling happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(binding.passwordInput.getText())) {
            // The logo carries the clear-fields listener, so it is hidden while passwordInput is
            // empty and shown once it has text.
            binding.logo.setVisibility(View.GONE);
        } else {
            binding.logo.setVisibility(View.VISIBLE);
        }

        // Runs after every edit in any watched field so the button follows the current input.
        this.updateLoginButtonState();
    }
}
