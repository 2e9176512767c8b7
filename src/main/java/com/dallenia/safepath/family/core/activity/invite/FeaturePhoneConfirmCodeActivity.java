/*
 * Lets the user enter a verification code sent to a feature phone and posts it to the backend.
 * onCreate builds the view binding by hand. It then shows which number got the code, taken from a
 * stored device found by the udid extra or else from the phone-number and avatar extras, and wires
 * the listeners. submitVerificationCode sends the entered code with deviceUdid on the io scheduler
 * and delivers the outcome on the ui scheduler. It keeps the subscription in disposables, which
 * onDestroy disposes, and a back press first leaves the error view before closing.
 */
package com.dallenia.safepath.family.core.activity.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.family.core.main.common.R;
import activitybase.SecureActivity;
import app.family.invite.callbacks.ConfirmCodeClickListener;
import app.family.invite.callbacks.ConfirmCodeMenuListener;
import app.family.invite.callbacks.ConfirmCodeSuccessAction;
import app.family.invite.callbacks.FeaturePhoneCodeErrorHandler;
import app.family.invite.callbacks.FeaturePhoneConfirmClickListener;
import app.family.invite.callbacks.FeaturePhoneConfirmEmptyDialog;
import app.family.invite.callbacks.FeaturePhoneVerifyingHandler;
import app.analytics.userprops.AnalyticsTracker;
import app.family.devices.DeviceRepository;
import app.family.devices.ProfileMarker;
import app.family.devices.ResponseHandler;
import app.ui.binding.ErrorScreenBinding;
import app.ui.binding.ProfileEditBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.ShowKeyboardOnPostRunnable;
import app.family.devicetracking.ToolbarBuilder;

import b.g.a.j;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PhoneNumberData;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Response;

public class FeaturePhoneConfirmCodeActivity extends SecureActivity {

    public static final int DEFAULT_REQUEST_CODE;

    static {
        DEFAULT_REQUEST_CODE = 0;
    }

    public ProfileMarker repository;

    public DeviceRepository presenter;

    public j imageLoader;

    public AnalyticsTracker analytics;

    public DispatcherProvider viewManager;

    /**
     * Holds the confirmation request's subscription so onDestroy can cancel it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ProfileEditBinding binding;

    /**
     * Taken from EXTRA_DEVICE_UDID in onCreate and sent with the code in submitVerificationCode;
     * null when the extra is absent.
     */
    public String deviceUdid;

    /**
     * Defaults to false when EXTRA_ONBOARDING_FLOW is missing from the intent.
     */
    public boolean onboardingFlow;

    @Override
    public void setupViews() {
        ToolbarBuilder toolbarBuilder = ToolbarBuilder.create(this);
        toolbarBuilder.setTitle(R.string.family_add_featurephone_title);
        toolbarBuilder.homeAsUpEnabled = true;
        toolbarBuilder.menuResId = R.menu.menu_fragment_confirm_phone;
        toolbarBuilder.menuListener = new ConfirmCodeMenuListener(this);
        toolbarBuilder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectFeaturePhoneConfirmCode(this);
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_feature_phone_confirm_code, null, false);
        ProfileEditBinding inflated = null;
        // missingId is advanced before each lookup, and each lookup runs only if all earlier ones
        // found their view, so on failure it names exactly the absent view for the exception
        // below.
        int missingId = R.id.feature_phone_confirm_avatar_image_view;
        CircularImageView avatarImageView = view.findViewById(missingId);
        if (avatarImageView != null) {
            missingId = R.id.feature_phone_confirm_code_edit_text;
            EditText codeEditText = view.findViewById(missingId);
            if (codeEditText != null) {
                missingId = R.id.feature_phone_confirm_code_layout;
                LinearLayout codeLayout = view.findViewById(missingId);
                if (codeLayout != null) {
                    missingId = R.id.feature_phone_confirm_resend_code_text_view;
                    TextView resendCodeTextView = view.findViewById(missingId);
                    if (resendCodeTextView != null) {
                        missingId = R.id.feature_phone_confirm_subtitle_text_view;
                        TextView subtitleTextView = view.findViewById(missingId);
                        if (subtitleTextView != null) {
                            missingId = R.id.feature_phone_confirm_title_text_view;
                            TextView titleTextView = view.findViewById(missingId);
                            if (titleTextView != null) {
                                missingId = R.id.network_error_layout;
                                View errorLayout = view.findViewById(missingId);
                                if (errorLayout != null) {
                                    ErrorScreenBinding errorScreenBinding = ErrorScreenBinding.bind(errorLayout);
                                    missingId = R.id.textView10;
                                    TextView textView10 = view.findViewById(missingId);
                                    if (textView10 != null) {
                                        // Built only when all eight lookups succeed; the inflated
                                        // root is cast to LinearLayout, so the layout's root must
                                        // be one.
                                        inflated = new ProfileEditBinding((LinearLayout) view, avatarImageView,
                                                codeEditText, codeLayout, resendCodeTextView, subtitleTextView,
                                                titleTextView, errorScreenBinding, textView10);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflated;
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens, keeping the code
            // input visible above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        analytics.trackScreen(this, "VerificationCodePgView", null);
        // The base class switches between these two views; isErrorViewShown and showRegularView in
        // onBackPressed rely on them being registered here.
        setErrorView(binding.panel.rootView);
        setRegularView(binding.root);
        // The keyboard runnable is posted to the input's queue, so it runs after the current
        // layout pass rather than inside onCreate.
        if (binding.editText.requestFocus()) {
            View input = binding.editText;
            input.post(new ShowKeyboardOnPostRunnable(input, this));
        }
        onboardingFlow = getIntent().getBooleanExtra("EXTRA_ONBOARDING_FLOW", false);
        deviceUdid = getIntent().getStringExtra("EXTRA_DEVICE_UDID");
        Device device = presenter.findDeviceByUdid(deviceUdid);
        // A stored device is used only if it exists and its data is PhoneNumberData; in that case
        // its image URL and number are shown, and any other case falls back to the intent extras.
        if (device != null && device.getData() instanceof PhoneNumberData) {
            PhoneNumberData data = (PhoneNumberData) device.getData();
            AvatarHelper.loadAvatarFromUrl(imageLoader, binding.circularImageView, device.getImageUrl());
            showCodeSentMessage(data.getPhoneNumber());
        } else {
            // On this path the number comes straight from the extra and is passed on unchanged;
            // only the avatar has a fallback, the no-photo drawable.
            Phonenumber.PhoneNumber phoneNumber = (Phonenumber.PhoneNumber) getIntent().getSerializableExtra("EXTRA_PHONE_NUMBER");
            Avatar avatar = getIntent().getParcelableExtra("EXTRA_AVATAR");
            if (avatar == null) {
                avatar = AvatarHelper.createAvatarFromUri(WearHelper.resourceUri(this, R.drawable.ic_avatar_nophoto));
            }
            AvatarHelper.loadAvatar(imageLoader, binding.circularImageView, avatar);
            showCodeSentMessage(phoneNumber);
        }
        binding.titleEditWarningTopFixedEditText.setOnClickListener(new FeaturePhoneConfirmClickListener(this));
        binding.panel.tryAgainButton.setOnClickListener(new ConfirmCodeClickListener(this));
    }

    public final void showCodeSentMessage(Phonenumber.PhoneNumber phoneNumber) {
        final PhoneNumberUtil formatter = PhoneNumberUtil.getInstance();
        // INTERNATIONAL format adds the country code and grouping, e.g. US number 6502530000
        // becomes "+1 650-253-0000". That string is inserted into the message resource, which is
        // then rendered as HTML.
        final String phone = formatter.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        String message = getString(R.string.family_add_featurephone_message_sent, phone);
        binding.titleTextView.setText(DeviceUtils.fromHtml(message));
    }

    public void submitVerificationCode() {
        String code = b.d.b.a.a.q(binding.editText);
        // TextUtils.isEmpty is true for both null and "", so either case shows the empty-code
        // dialog and no request is made.
        if (TextUtils.isEmpty(code)) {
            showDialog(FeaturePhoneConfirmEmptyDialog.INSTANCE);
            return;
        }
        // Assumes the injected ProfileMarker is a ResponseHandler; any other implementation
        // throws ClassCastException here.
        ResponseHandler service = (ResponseHandler) repository;
        // handleResponse wraps the confirm call. subscribeOn moves the work to io, and observeOn
        // returns results to ui so the success and error handlers can touch views. doOnSubscribe
        // runs the verifying handler as soon as the request starts.
        disposables.add(
                service.handleResponse(service.repository.confirmFeaturePhone(deviceUdid, code)).subscribeOn(viewManager.io())
                        .observeOn(viewManager.ui())
                        .doOnSubscribe(new FeaturePhoneVerifyingHandler(this))
                        .subscribe(new ConfirmCodeSuccessAction(this), new FeaturePhoneCodeErrorHandler(this))
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here cancels any request still running, so its handlers never run against a
        // destroyed activity.
        disposables.dispose();
    }

    @Override
    public void onBackPressed() {
        // While the network error view is showing, back returns to the form instead of leaving the
        // screen.
        if (isErrorViewShown()) {
            // show regular view
            showRegularView();
        } else {
            super.onBackPressed();
        }
    }

}
