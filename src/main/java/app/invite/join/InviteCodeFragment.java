/*
 * Form where the user enters an email, a phone number or both to send an invitation carrying the
 * code from EXTRA_OTP_CODE. onCreateView binds the views and reads that code; onActivityCreated
 * attaches a PhoneNumberInputHelper to the phone footer and, if a stored device has that code as
 * its udid, prefills its email and number. The contact icons check contacts permission and launch
 * an activity with request code 8, whose EXTRA_CONTACT result onActivityResult writes into both
 * fields. SendInviteClickListener sends through the injected InviteCodeDependencies and the host
 * hears the outcome via InviteResponseListener.
 */
package app.invite.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.analytics.userprops.AnalyticsTracker;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devices.AppSettings;
import app.network.api.error.ErrorType;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.ScrollFormBinding4;
import app.ui.util.DeviceHistoryHelper;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.InvitationResponse;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;
import com.dallenia.safepath.family.core.data.model.UIContact;

public class InviteCodeFragment extends BaseInviteFragment implements TextWatcher {
    public static final int DEFAULT_FLAGS;
    public AnalyticsTracker analytics;
    /**
     * Holds the permission and send-invitation subscriptions; cleared in onDestroyView and
     * disposed for good in onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Registered in onResume and removed in onPause; on each layout pass where the E0 check on the
     * context and scroll view passes, it scrolls the form to its bottom.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (InviteCodeFragment.this.getContext() != null && b.l.e.x.h.E0(InviteCodeFragment.this.getContext(), InviteCodeFragment.this.binding.scrollContent)) {
                ScrollView scrollView = InviteCodeFragment.this.binding.scrollContent;
                scrollView.scrollTo(0, scrollView.getBottom());
            }
        }
    };
    public ScrollFormBinding4 binding;
    /**
     * Created in onActivityCreated, so it is null before then; onActivityResult and
     * SendInviteClickListener read and write the phone field through it.
     */
    public PhoneNumberInputHelper contactsPicker;
    /**
     * Injected in onAttach; gives the fragment and its listeners the permission checker, device
     * repository, invitation service, settings and schedulers.
     */
    public InviteCodeDependencies presenter;
    /**
     * The hosting activity when it implements InviteResponseListener, otherwise null; set in
     * onAttach and cleared in onDetach, so every caller null-checks it.
     */
    public InviteResponseListener responseListener = null;
    public AppSettings settings;
    /**
     * Read from the arguments in onCreateView, where a missing key gives an empty string;
     * SendInviteClickListener uses it as both udid and code of the request.
     */
    public String otpCode;

    /**
     * Implemented by the hosting activity to learn the outcome: InviteSuccessConsumer calls
     * onInviteSent, InviteFailureConsumer calls onInviteFailed.
     */
    public interface InviteResponseListener {
        void onInviteFailed(ErrorType errorType, InvitationResponse invitationResponse);

        void onInviteSent(InvitationResponse invitationResponse);
    }

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * The value from contextProvider is resolved on the first call and reused after;
     * ContactsPermissionConsumer acts on the result, and the subscription sits in disposables so
     * it ends with the view.
     */
    public void requestContactsPermission() {
        this.disposables.add(this.presenter.inviteRepository.verifyContactPermissions(this.presenter.contextProvider.get()).subscribe(new ContactsPermissionConsumer(this)));
    }

    @Override
    public void setupContent() {
    }

    /** The code the invite screen received is the one sent with the invitation. */
    @Override
    public void setInviteCode(String code) {
        this.otpCode = code;
    }

    /**
     * Runs after onCreateView, so binding and otpCode are already set when the phone helper is
     * bound and prefilled.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getActivity() != null) {
            PhoneNumberInputHelper phoneNumberInputHelper = new PhoneNumberInputHelper(getActivity(), false, this.settings, null);
            this.contactsPicker = phoneNumberInputHelper;
            ScrollFormBinding4 scrollFormBinding4 = this.binding;
            phoneNumberInputHelper.bindViews(scrollFormBinding4.bottomFrame, scrollFormBinding4.footer);
            // Prefill happens only for a non-empty code matching a stored device whose data is
            // SmartPhoneData; any other device type or no match leaves both fields untouched.
            if (!this.otpCode.isEmpty()) {
                InviteCodeDependencies inviteCodeDependencies = this.presenter;
                String defaultCode = this.otpCode;
                Device findDeviceByUdid = inviteCodeDependencies.deviceRepository.findDeviceByUdid(defaultCode);
                if (findDeviceByUdid != null && (findDeviceByUdid.getData() instanceof SmartPhoneData)) {
                    String email = findDeviceByUdid.getData(SmartPhoneData.class).getEmail();
                    Phonenumber.PhoneNumber phoneNumber = findDeviceByUdid.getData(SmartPhoneData.class).getPhoneNumber();
                    this.binding.commentInput.setText(email);
                    this.contactsPicker.showParsedNumber(phoneNumber);
                }
            }
        }
    }

    /**
     * Only a RESULT_OK (-1) reply to request code 8 with non-null data and a non-null
     * EXTRA_CONTACT is applied; anything else leaves the fields unchanged.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == -1 && i == 8 && intent != null) {
            UIContact uIContact = (UIContact) intent.getParcelableExtra("EXTRA_CONTACT");
            if (uIContact != null) {
                PhoneNumberInputHelper phoneNumberInputHelper = this.contactsPicker;
                InviteCodeDependencies inviteCodeDependencies = this.presenter;
                // When the fragment is detached the fallback region is an empty string.
                String countryCode = getContext() != null ? DeviceHistoryHelper.getCountryCode(getContext()) : "";
                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                String selectedNumber = uIContact.getSelectedNumber();
                Phonenumber.PhoneNumber phoneNumber;
                if (selectedNumber != null) {
                    // Parse with the configured region first, then fall back to the device's country code.
                    try {
                        phoneNumber = phoneNumberUtil.parse(selectedNumber, inviteCodeDependencies.settings.getRegionCode());
                    } catch (Exception e) {
                        try {
                            phoneNumber = phoneNumberUtil.parse(selectedNumber, countryCode);
                        } catch (Exception e2) {
                            // If both parses fail the error is logged and null is shown, rather
                            // than letting the exception escape the callback.
                            timber.log.Timber.w(e2);
                            phoneNumber = null;
                        }
                    }
                } else {
                    // A contact with no selected number also passes null to showParsedNumber.
                    phoneNumber = null;
                }
                phoneNumberInputHelper.showParsedNumber(phoneNumber);
                // The email field is always overwritten, with the contact's email or with an empty
                // string, so an earlier entry never survives a new pick.
                if (uIContact.getSelectedEmail() != null) {
                    this.binding.commentInput.setText(uIContact.getSelectedEmail());
                } else {
                    this.binding.commentInput.setText("");
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, and a host that is not an InviteResponseListener
        // is tolerated and only logged.
        getDaggerComponent().inject(this);
        try {
            this.responseListener = (InviteResponseListener) context;
        } catch (ClassCastException e) {
            timber.log.Timber.w("Activity doesn't implement InviteResponseListener", new Object[0]);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each required view is looked up in turn with its id kept in i; the first missing one
        // falls through to the exception below, which names that id's resource.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_invite_code, viewGroup, false);
        int i = ViewIds.email_edit_text;
        EditText editText = (EditText) inflate.findViewById(i);
        if (editText != null) {
            i = ViewIds.invite_code_text_view;
            TextView textView = (TextView) inflate.findViewById(i);
            if (textView != null) {
                i = ViewIds.leftLine;
                View findViewById = inflate.findViewById(i);
                if (findViewById != null) {
                    i = ViewIds.open_contacts_email;
                    ImageView imageView = (ImageView) inflate.findViewById(i);
                    if (imageView != null) {
                        i = ViewIds.open_contacts_phone;
                        ImageView imageView2 = (ImageView) inflate.findViewById(i);
                        if (imageView2 != null) {
                            i = ViewIds.or_text_view;
                            TextView textView2 = (TextView) inflate.findViewById(i);
                            if (textView2 != null) {
                                i = ViewIds.phone_number_container;
                                FrameLayout frameLayout = (FrameLayout) inflate.findViewById(i);
                                if (frameLayout != null) {
                                    i = ViewIds.phone_number_container_layout;
                                    View findViewById2 = inflate.findViewById(i);
                                    if (findViewById2 != null) {
                                        CountryCodePhoneBinding bind = CountryCodePhoneBinding.bind(findViewById2);
                                        i = ViewIds.rightLine;
                                        View findViewById3 = inflate.findViewById(i);
                                        if (findViewById3 != null) {
                                            i = ViewIds.send_invite_button;
                                            Button button = (Button) inflate.findViewById(i);
                                            if (button != null) {
                                                // The inflated root is itself the ScrollView, passed
                                                // both as the binding root and as scrollContent.
                                                ScrollView scrollView = (ScrollView) inflate;
                                                this.binding = new ScrollFormBinding4(scrollView, editText, textView, findViewById, imageView, imageView2, textView2, frameLayout, bind, findViewById3, button, scrollView);
                                                if (!(getActivity() == null || getActivity().getWindow() == null)) {
                                                    // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window
                                                    // shrinks for the keyboard and globalLayoutListener
                                                    // can then scroll the form.
                                                    getActivity().getWindow().setSoftInputMode(16);
                                                }
                                                // getArguments() must not be null here; a missing
                                                // key gives an empty code, which later makes
                                                // SendInviteClickListener refuse to send.
                                                this.otpCode = getArguments().getString("EXTRA_OTP_CODE", "");
                                                // Before the tutorial is complete only phone input
                                                // is offered: email field, heading and
                                                // email-contacts icon are GONE (8), matching
                                                // SendInviteClickListener, which then validates only
                                                // the phone.
                                                if (this.settings.isTutorialComplete()) {
                                                    this.binding.commentInput.setVisibility(0);
                                                    this.binding.headingText.setVisibility(0);
                                                    this.binding.leftImage.setVisibility(0);
                                                } else {
                                                    this.binding.leftImage.setVisibility(8);
                                                    this.binding.commentInput.setVisibility(8);
                                                    this.binding.headingText.setVisibility(8);
                                                }
                                                this.binding.submitButton.setOnClickListener(new SendInviteClickListener(this));
                                                this.binding.leftImage.setOnClickListener(new OpenContactsEmailClickListener(this));
                                                this.binding.rightImage.setOnClickListener(new OpenContactsPhoneClickListener(this));
                                                // Both inputs share this fragment as TextWatcher, so
                                                // an edit in either re-evaluates the send button.
                                                this.binding.commentInput.addTextChangedListener(this);
                                                this.binding.footer.phoneNumberEdit.addTextChangedListener(this);
                                                return this.binding.root;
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose() any disposable added later is disposed at once, unlike clear() in
        // onDestroyView, which leaves the container usable for a recreated view.
        this.disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.disposables.clear();
    }

    @Override
    public void onDetach() {
        this.responseListener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls y0 on the activity, as JoinCodeSubmitClickListener does, then stops the scroll
        // listener so it does not run while paused.
        b.l.e.x.h.y0(getActivity());
        this.binding.scrollContent.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.scrollContent.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Send is enabled when either field has any text, e.g. an empty email with "5" in the
        // phone field enables it; both empty disables it, and format is only checked on click.
        this.binding.submitButton.setEnabled(!TextUtils.isEmpty(this.binding.commentInput.getText()) || !TextUtils.isEmpty(this.binding.footer.phoneNumberEdit.getText()));
    }
}
