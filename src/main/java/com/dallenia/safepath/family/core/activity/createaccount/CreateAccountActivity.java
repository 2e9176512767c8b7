/*
 * Runs the sign-up form: onCreate gathers the required views into a PasswordFormBinding, wires a
 * phone-number helper, text watchers and click listeners, and subscribes to a username source.
 * Every text edit and terms-box toggle goes back through updateSubmitButton, which enables the
 * submit button only for a valid username, an acceptable password and a ticked terms box. Progress
 * is driven by event-bus events: a SIGN_UP event leads to device registration or to number
 * confirmation, a DEVICE_REGISTERED event logs success and opens the own-profile screen, and an
 * ErrorResult with either tag shows an error dialog. The bus is hooked up in onStart and onStop,
 * and the layout listener in onResume and onPause.
 */
package com.dallenia.safepath.family.core.activity.createaccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;
import activitybase.BaseActivity;
import app.createaccount.listeners.ConflictErrorDialog;
import app.createaccount.listeners.InvalidNumberErrorDialog;
import app.createaccount.listeners.ClearFieldsClickListener;
import app.createaccount.listeners.SignUpClickListener;
import app.createaccount.listeners.CheckedChangeListener;
import app.createaccount.listeners.UsernameFieldConsumer;
import app.createaccount.listeners.ErrorLogger;
import app.device.settings.DeviceSettings;
import app.family.devicetracking.OnboardingRouter;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.family.devices.LegalDocumentSource;
import app.family.devices.DeviceRepository;
import app.family.devices.AccountRepository;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.binding.PasswordFormBinding;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.model.result.ErrorResult;
import app.model.result.ServerErrorException;
import app.apptentive.ApptentiveHelper;

import b.l.e.x.h;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import b3.d.a.c;
import b3.d.a.l;

import com.google.i18n.phonenumbers.NumberParseException;
import com.dallenia.safepath.family.core.component.PasswordView;
import com.dallenia.safepath.family.core.data.model.UsernameType;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;

import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity for creating a new account
 */
public class CreateAccountActivity extends BaseActivity implements TextWatcher, CompoundButton.OnCheckedChangeListener {
    /**
     * These injected fields are filled by injectCreateAccount at the start of onCreate and must
     * not be read before it.
     */
    public LegalDocumentSource termsLinkFactory;
    public AppSettings accountService;
    public DispatcherProvider usernameValidator;
    public AnalyticsTracker analyticsTracker;
    public c eventBus;
    public PermissionChecker sessionManager;
    public OnboardingRouter jobScheduler;
    public ApptentiveHelper trackingHelper;
    public DeviceRepository sessionDeviceSource;
    public AccountRepository credentialsStore;
    /**
     * Assigned in onCreate only when every required view is found.
     */
    public PasswordFormBinding views;
    /**
     * Created in onCreate after views is bound, because bindViews needs views.contactBottom and
     * views.toolbar.
     */
    public PhoneNumberInputHelper phoneNumberField;
    /**
     * Holds the username subscription made in onCreate; cleared in onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Fires on every global layout pass while the activity is resumed, because it is added in
     * onResume and removed in onPause; the scroll depends only on what h.E0 returns for the root.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        if (h.E0(getApplicationContext(), views.root)) {
            // keep the bottom of the form in view
            views.root.scrollTo(0, views.root.getBottom());
        }
    };

    @Override
    public void setupViews() {
        // Shows the up arrow and hides the title.
        ToolbarBuilder builder = ToolbarBuilder.from(this);
        builder.homeAsUpEnabled = true;
        builder.showTitle = false;
        builder.apply();
    }

    /**
     * Called from onCreate, afterTextChanged and onCheckedChanged, so the button state is worked
     * out again after every edit or toggle.
     */
    public void updateSubmitButton() {
        boolean accountValid;

        // h.M0 is given only one input: in phone mode it gets the helper and a null text,
        // otherwise it gets the trimmed text and a null helper.
        if (accountService.getUsernameType() == UsernameType.PHONE_NUMBER) {
            accountValid = h.M0(null, phoneNumberField);
        } else {
            accountValid = h.M0(views.inputPhone.getText().toString().trim(), null);
        }

        String pwd = views.inputPassword.getPassword();

        // An empty password is accepted only while onboarding is not done. For example, a valid
        // username, an empty password and a ticked box give a disabled button after onboarding and
        // an enabled button before it; an unticked box always disables it.
        if (accountValid
                && (!pwd.isEmpty() || !accountService.isOnboardingDone())
                && views.termsText.isChecked()) {
            views.buttonSignIn.setEnabled(true);
        } else {
            views.buttonSignIn.setEnabled(false);
        }
    }

    /**
     * Returns the username that goes with the sign-up flow. The value comes from the phone helper
     * or from the text field, depending on the username type.
     */
    public String getUsername() {
        if (accountService.getUsernameType() == UsernameType.PHONE_NUMBER) {
            try {
                // In phone mode the parsed number is formatted as E.164. For example, country code
                // 44 with national number 7700900123 becomes +447700900123.
                Phonenumber.PhoneNumber p = phoneNumberField.parseNumber();
                // this method guarantees to contain '+' prefix
                return PhoneNumberUtil.getInstance().format(p, PhoneNumberUtil.PhoneNumberFormat.E164);
            } catch (NumberParseException e) {
                // A number that cannot be parsed is logged and turned into a null username, not an
                // exception, so callers must accept null.
                timber.log.Timber.w(e);
                return null;
            }
        }

        // In any mode other than phone, the trimmed text of views.inputPhone is used as is.
        return views.inputPhone.getText().toString().trim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so every injected field is set before base-class
        // setup code runs.
        getActivityComponent().injectCreateAccount(this);

        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(LayoutIds.activity_create_account, null, false);

        // Each lookup stores its id in id before searching, so the exception at the end names
        // whichever required view was missing first.
        int id = ViewIds.clear_image_view;
        ImageView clearImageView = (ImageView) rootView.findViewById(id);
        if (clearImageView != null) {
            id = ViewIds.password_view;
            PasswordView passwordView = (PasswordView) rootView.findViewById(id);
            if (passwordView != null) {
                id = ViewIds.register_user_continue_button;
                Button submitButton = (Button) rootView.findViewById(id);
                if (submitButton != null) {
                    id = ViewIds.register_user_email_edit_text;
                    EditText emailEditText = (EditText) rootView.findViewById(id);
                    if (emailEditText != null) {
                        id = ViewIds.register_user_email_edit_text_frame;
                        FrameLayout emailFrame = (FrameLayout) rootView.findViewById(id);
                        if (emailFrame != null) {
                            id = ViewIds.register_user_phone_edit_text_frame;
                            FrameLayout phoneFrame = (FrameLayout) rootView.findViewById(id);
                            if (phoneFrame != null) {
                                id = ViewIds.register_user_terms_policy;
                                TextView errorText = (TextView) rootView.findViewById(id);
                                if (errorText != null) {
                                    id = ViewIds.register_user_terms_policy_check_box;
                                    CheckBox rememberCheck = (CheckBox) rootView.findViewById(id);
                                    if (rememberCheck != null) {
                                        id = ViewIds.scroll_view;
                                        NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
                                        if (scrollView != null) {
                                            id = ViewIds.text_view_create_family_description;
                                            TextView text_view_create_family_description = (TextView) rootView.findViewById(id);
                                            if (text_view_create_family_description != null) {
                                                id = ViewIds.text_view_create_family_title;
                                                TextView text_view_create_family_title = (TextView) rootView.findViewById(id);
                                                if (text_view_create_family_title != null) {
                                                    id = ViewIds.toolbar;
                                                    View toolbar = rootView.findViewById(id);
                                                    if (toolbar != null) {
                                                        // The toolbar view is cast and passed twice, once as
                                                        // the binding root and once as its toolbar.
                                                        ToolbarBinding toolbar_binding = new ToolbarBinding((Toolbar) toolbar, (Toolbar) toolbar);
                                                        id = ViewIds.view_phone_number;
                                                        View view_phone_number = rootView.findViewById(id);
                                                        if (view_phone_number != null) {
                                                            // The phone-number sub-layout gets its own binding,
                                                            // which is passed as the last part of
                                                            // PasswordFormBinding.
                                                            CountryCodePhoneBinding phoneNumber = CountryCodePhoneBinding.bind(view_phone_number);
                                                            ConstraintLayout root = (ConstraintLayout) rootView;

                                                            views = new PasswordFormBinding(
                                                                    root,
                                                                    clearImageView,
                                                                    passwordView,
                                                                    submitButton,
                                                                    emailEditText,
                                                                    emailFrame,
                                                                    phoneFrame,
                                                                    errorText,
                                                                    rememberCheck,
                                                                    scrollView,
                                                                    text_view_create_family_description,
                                                                    text_view_create_family_title,
                                                                    toolbar_binding,
                                                                    phoneNumber);

                                                            setContentView(root);

                                                            // With ADJUST_RESIZE the window shrinks when the
                                                            // keyboard opens, which is the layout change the
                                                            // layout listener reacts to.
                                                            if (getWindow() != null) {
                                                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                            }

                                                            // The legal text is built from a string resource and
                                                            // the link factory, then set as HTML.
                                                            DeviceUtils.setHtmlText(views.drawerDescription, h.s0(this, StringResources.legal_checkbox_description, termsLinkFactory));

                                                            // The helper is bound to the country-code and phone
                                                            // views before its phoneField is read below.
                                                            phoneNumberField = new PhoneNumberInputHelper(this, false, this.accountService, null);
                                                            phoneNumberField.bindViews(views.contactBottom, views.toolbar);

                                                            // phoneField can be null after bindViews, so the
                                                            // watcher is added only when the field exists.
                                                            if (phoneNumberField.phoneField != null) {
                                                                phoneNumberField.phoneField.addTextChangedListener(this);
                                                            }

                                                            // This activity watches every input field, so any
                                                            // edit ends in afterTextChanged and a new check of
                                                            // the submit button.
                                                            views.inputPhone.addTextChangedListener(this);
                                                            // Moving focus down from the username field goes to
                                                            // the password's inner edit text.
                                                            views.inputPhone.setNextFocusDownId(views.inputPassword.getBinding().editText.getId());
                                                            views.inputPassword.getBinding().editText.addTextChangedListener(this);

                                                            views.backButtonLogo.setOnClickListener(new ClearFieldsClickListener(this));
                                                            views.buttonSignIn.setOnClickListener(new SignUpClickListener(this));
                                                            views.termsText.setOnCheckedChangeListener(new CheckedChangeListener(this));

                                                            // Sets the first button state before the user has
                                                            // typed anything.
                                                            updateSubmitButton();

                                                            // Values from h.r0 go to UsernameFieldConsumer and
                                                            // errors to ErrorLogger; the subscription is
                                                            // disposed in onDestroy.
                                                            disposables.add(h.r0(this, usernameValidator, sessionManager)
                                                                    .subscribe(new UsernameFieldConsumer(this), ErrorLogger.instance));
                                                            return;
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
            }
        }
        // Reached only when a lookup returned null; the resource name of the failing id is put in
        // the message.
        String e = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();

    }

    /**
     * Marked with ThreadMode.MAIN, so greenrobot EventBus delivers it on the main thread, where
     * touching views is allowed.
     */
    @l(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorException event) {
        // Runs for every server event, before the tag is checked.
        // The sign-up form needs the terms and privacy box ticked, so the privacy statement step is
        // recorded as done.
        jobScheduler.markPrivacyStatementChecked();
        // Only the SIGN_UP and DEVICE_REGISTERED tags lead to further steps; any other tag only
        // sets the privacy mark above.
        final String message = event.tag;
        if ("SIGN_UP".equals(message)) {
            // Outside debug mode with email usernames, registration is queued straight away and
            // the progress indicator stays visible. In every other case the progress is hidden
            // first; then debug mode with phone usernames opens number confirmation, and all other
            // cases also queue registration.
            if (!accountService.isDebugMode() && accountService.getUsernameType() == UsernameType.EMAIL ) {
                RegisterJobIntentService.enqueueRegister(this, WearHelper.deviceModel(), null);
            } else {
                final String username = getUsername();

                setProgressVisible(false, null);

                if (accountService.isDebugMode() && accountService.getUsernameType() == UsernameType.PHONE_NUMBER) {
                    Bundle bundle = new Bundle();
                    // Under EXTRA_USERNAME the confirmation screen receives the E.164 number from
                    // getUsername, or null if parsing failed.
                    bundle.putString("EXTRA_USERNAME", username);

                    startActivityWithExtras(StringResources.CreateAccountConfirmNumberActivity, bundle, -1);
                    finish();
                    finish();
                } else {
                    RegisterJobIntentService.enqueueRegister(this, WearHelper.deviceModel(), null);
                }
            }
        } else if ("DEVICE_REGISTERED".equals(message)) {
            // Registration finished: progress is hidden, success goes to both analytics channels,
            // a sign_up event is sent, and the own-profile screen opens.
            setProgressVisible(false, null);
            analyticsTracker.logEvent("SignUpSuccess");
            trackingHelper.sendEvent(this, "SignUpSuccess");
            Bundle params = new Bundle();
            // The method parameter is sent as an empty string.
            params.putString("method", "");
            AnalyticsTracker tracker = analyticsTracker;
            // The delegate is refreshed before it is read; when it is still null the Firebase
            // block is skipped but navigation below still runs.
            tracker.refreshDelegate();
            AnalyticsTracker.Delegate delegate = tracker.delegate;
            if (delegate != null) {
                // The delegate is treated as a FirebaseEventLogger, and the event is sent only
                // when its settings report analytics as enabled.
                FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) delegate;
                if (firebaseLogger.settings.isAnalyticsEnabled()) {
                    firebaseLogger.firebaseAnalytics.a.d(null, "sign_up", params, false, true, null);
                    // With logging enabled, each parameter is written on its own line; with only
                    // method in params, one line follows the "sent" line.
                    if (DeviceSettings.isLoggingEnabled()) {
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", new Object[]{"sign_up"});
                        Iterator<String> iterator = params.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                                    new Object[]{"sign_up", key, params.get(key)});
                        }
                    }
                }
            }
            // Navigation and finish happen whether or not the analytics event was sent.
            startActivityById(StringResources.OwnProfileActivity);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Remove a listener
        views.root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is tracked on every resume, not only on first creation.
        analyticsTracker.trackScreen(this, "SignUpPgView", null);

        // Add a listener.
        views.root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with eventBus.m(this) in onStop.
        eventBus.k(this);
    }

    @Override
    public void onStop() {
        // eventBus.m runs before super.onStop, reversing the order used in onStart.
        eventBus.m(this);
        super.onStop();
    }

    @l(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorResult result) {
        // ErrorResult carries its tag in message; errors with other tags are ignored here.
        final String tag = result.message;
        if ("SIGN_UP".equals(tag) || "DEVICE_REGISTERED".equals(tag)) {
            setProgressVisible(false, null);

            analyticsTracker.logEvent("SignUpError");
            // The dialog is chosen by the error's enum ordinal: 15 shows InvalidNumberErrorDialog,
            // 17 shows ConflictErrorDialog, and any other value goes to findByRequest. Reordering
            // that enum would change this mapping.
            int ordinal = result.error.ordinal();
            if (ordinal != 15) {
                if (ordinal != 17) {
                    findByRequest(result.error);
                } else {
                    transform(ConflictErrorDialog.instance);
                }
            } else {
                transform(InvalidNumberErrorDialog.instance);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // not used
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear icon is shown or hidden only in modes other than phone: it is GONE while the
        // text field is empty and VISIBLE otherwise.
        if (accountService.getUsernameType() != UsernameType.PHONE_NUMBER) {
            if (TextUtils.isEmpty(views.inputPhone.getText())) {
                this.views.backButtonLogo.setVisibility(View.GONE);
            } else {
                this.views.backButtonLogo.setVisibility(View.VISIBLE);
            }
        }
        // Runs after any watched field changes, whichever one it was.
        updateSubmitButton();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any change of the terms box re-checks the submit button; buttonView and isChecked are
        // not used.
        updateSubmitButton();
    }
}
