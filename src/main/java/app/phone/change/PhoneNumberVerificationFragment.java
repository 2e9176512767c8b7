/*
 * Second step of the number change: it shows the new number with all but its last four digits
 * masked and takes the verification code. onCreate reads the UDID and the number from the
 * arguments, and onCreateView needs that number to format the title. The button and the keyboard's
 * Done both call submitVerificationCode, which sends the code and, on success, refreshes the
 * device and closes the activity. Tapping the description requests a fresh code through
 * VerificationSendListener, and the fragment itself is the text watcher that enables the button
 * only while the code field is non-empty.
 */
package app.phone.change;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;

import app.family.devicetracking.ToolbarBuilder;

import app.network.api.error.ErrorType;
import app.network.api2.ApiClient;
import app.network.phoneverification.ChangePhoneNumberCallback;

import app.resources.ColorResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import app.ui.binding.EditTextBinding;
import app.ui.util.DeviceUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberVerificationFragment extends BaseFragment implements TextWatcher {
    public EditText codeInput;
    public Button submitButton;
    public EditTextBinding binding;
    /**
     * Parsed number from EXTRA_PHONE_NUMBER; it is formatted in national form for the title and in
     * E.164 form for resends.
     */
    public Phonenumber.PhoneNumber phoneNumber;
    /**
     * Device whose number changes, from EXTRA_DEVICE_UDID; it is sent with both the code check and
     * a resend.
     */
    public String deviceUdid;
    public TextView titleView;
    public TextView descriptionView;

    public static final int INITIAL_VALUE = 0;

    @Override
    public void setupContent() {
        ToolbarBuilder toolbar = ToolbarBuilder.from(getActivity());
        toolbar.setTitle(StringResources.change_phone_number_verification_fragment_toolbar_title);
        toolbar.homeAsUpEnabled = true;
        toolbar.showToolbar = true;
        toolbar.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_change_phone_number_verification, container, false);
        // As in the number step, id always holds the view being looked up, so the exception below
        // names the missing one.
        int id = ViewIds.change_phone_number_verification_button;
        Button changePhoneNumberVerificationButton = root.findViewById(id);
        if (changePhoneNumberVerificationButton != null) {
            id = ViewIds.change_phone_number_verification_description;
            TextView changePhoneNumberVerificationDescription = root.findViewById(id);
            if (changePhoneNumberVerificationDescription != null) {
                id = ViewIds.change_phone_number_verification_opt_edit_text;
                EditText opt = root.findViewById(id);
                if (opt != null) {
                    id = ViewIds.change_phone_number_verification_title;
                    TextView title = root.findViewById(id);
                    if (title != null) {
                        binding = new EditTextBinding((ConstraintLayout) root, changePhoneNumberVerificationButton, changePhoneNumberVerificationDescription, opt, title);
                        titleView = title;
                        codeInput = opt;
                        descriptionView = changePhoneNumberVerificationDescription;
                        submitButton = changePhoneNumberVerificationButton;

                        codeInput.addTextChangedListener(this);
                        // The whole description doubles as the resend control, not only its
                        // coloured link part.
                        descriptionView.setOnClickListener(new VerificationSendListener(this));
                        submitButton.setOnClickListener(new VerificationSubmitListener(this));

                        // Example of the masking below: "(202) 555-0143" becomes "(***) ***-0143";
                        // a digit before a separator is masked because the lookahead allows only
                        // digits up to the end.
                        String number = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                        // Mask every digit except the trailing four
                        titleView.setText(DeviceUtils.fromHtml(getString(StringResources.change_phone_number_verification_fragment_title,
                                number == null ? null : number.replaceAll("\\d(?!\\d{0,3}$)", "*"))));

                        // Builds "<description> <link>", with only the link part coloured
                        // text_primary.
                        SpannableStringBuilder descriptionBuilder = new SpannableStringBuilder();

                        String linkText = getString(StringResources.change_phone_number_verification_fragment_description_link);
                        SpannableString spannable = new SpannableString(linkText);
                        // Without a context the link text is still appended, just uncoloured.
                        if (getContext() != null) {
                            Context context = getContext();
                            int color = context.getColor(ColorResources.text_primary);
                            spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        descriptionBuilder.append(getString(StringResources.change_phone_number_verification_fragment_description));
                        descriptionBuilder.append(' ');
                        descriptionBuilder.append(spannable);

                        // SPANNABLE keeps the colour span on the stored text.
                        descriptionView.setText(descriptionBuilder, TextView.BufferType.SPANNABLE);

                        codeInput.setOnEditorActionListener(new VerificationEditorListener(this));

                        return binding.getRoot();
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values need to be in place before onCreateView, which formats phoneNumber for the
        // title.
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceUdid = arguments.getString("EXTRA_DEVICE_UDID");
            phoneNumber = (Phonenumber.PhoneNumber) arguments.getSerializable("EXTRA_PHONE_NUMBER");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Called from the submit button and from Done in the code field; posts deviceUdid and the
     * typed code to verifyPhoneCode.
     */
    public final void submitVerificationCode() {
        // The code is sent as typed, without trimming. Each branch hides the progress shown below.
        ChangePhoneNumberCallback callback = new ChangePhoneNumberCallback(getActivity(), deviceUdid, codeInput.getText().toString(), new ChangePhoneNumberCallback.Listener() {
            @Override
            public void onError(ErrorType errorType) {
                setProgressVisible(false);
                if (listener != null) {
                    listener.findByRequest(errorType);
                }
            }

            @Override
            public void onSuccess() {
                // As for a number verified on resend: toast, refresh this device, close.
                new VerificationResultCallback(PhoneNumberVerificationFragment.this).onVerified();
            }

            // A rejected code hides progress and, if a listener is attached, has it show the
            // dialog set up by InvalidCodeHandler; the typed code stays in the field for
            // correction.
            @Override
            public void onInvalidCode() {
                setProgressVisible(false);
                if (listener != null) {
                    listener.transform(InvalidCodeHandler.INSTANCE);
                }
            }
        });
        b.l.e.x.h.z0(getActivity(), codeInput);
        setProgressVisible(true);
        // As in the number step, the callback supplies the call's arguments and is enqueued to
        // receive its response.
        ApiClient.createDefault().createApiService().verifyPhoneCode(callback.phoneNumber, callback.verificationCode).enqueue(callback);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Unused
    }

    /**
     * Unlike the number step, nothing is trimmed here, so a single space already enables the
     * button.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        submitButton.setEnabled(!TextUtils.isEmpty(codeInput.getText()));
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Unused
    }
}
