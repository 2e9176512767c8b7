/*
 * Lets the user enter a new phone number for a device and request a verification code for it.
 * onAttach injects dependencies, onCreate builds the PhoneNumberInputHelper and picks the device
 * UDID, and onCreateView binds the helper to the number view. It also wires a text watcher, the
 * Done key and the button to requestVerificationCode. That method sends the number in E.164 form
 * and handles three results: an error hides progress and passes the type on, a verified number
 * refreshes the device and closes the activity, and a pending request saves the number and moves
 * on to PhoneNumberVerificationFragment.
 */
package app.phone.change;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.base.BaseFragment;

import app.family.devicetracking.ErrorDialogBuilder;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.family.devices.AppSettings;

import app.network.api.error.ErrorType;
import app.network.api2.ApiClient;
import app.network.phoneverification.PhoneVerificationCallback;

import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;

import app.ui.binding.ButtonPairBinding;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.util.DeviceHistoryHelper;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.jobintentservice.DeviceJobIntentService;

public class ChangePhoneNumberFragment extends BaseFragment {
    public AppSettings session;
    /**
     * Owns the country code and phone field views once bindViews runs; it is created in onCreate,
     * so onCreateView relies on onCreate having reached that point.
     */
    public PhoneNumberInputHelper presenter;
    /**
     * Device whose number changes; taken from the EXTRA_DEVICE_UDID argument, or from
     * defaultDeviceUdid when that argument is absent or empty.
     */
    public String deviceUdid;
    public ButtonPairBinding binding;
    public String defaultDeviceUdid;

    @Override
    public void setupContent() {
        ToolbarBuilder toolbar = ToolbarBuilder.from(getActivity());
        toolbar.setTitle(StringResources.change_phone_number_fragment_toolbar_title);
        toolbar.homeAsUpEnabled = true;
        toolbar.showToolbar = true;
        toolbar.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_change_phone_number, container, false);
        // Each lookup first stores its ID in id, so when one view is missing, the exception after
        // the nested checks names exactly that view.
        int id = ViewIds.change_phone_number_button;
        Button button = root.findViewById(id);
        if (button != null) {
            id = ViewIds.change_phone_number_title;
            TextView changePhoneNumberTitle = root.findViewById(id);
            if (changePhoneNumberTitle != null) {
                id = ViewIds.change_phone_number_view_phone_number;
                View changePhoneNumberViewPhoneNumber = root.findViewById(id);
                if (changePhoneNumberViewPhoneNumber != null) {
                    CountryCodePhoneBinding binding5 = CountryCodePhoneBinding.bind(changePhoneNumberViewPhoneNumber);
                    id = ViewIds.line_bottom;
                    View lineBottom = root.findViewById(id);
                    if (lineBottom != null) {
                        id = ViewIds.line_top;
                        View lineTop = root.findViewById(id);
                        if (lineTop != null) {
                            binding = new ButtonPairBinding((ConstraintLayout) root, button, changePhoneNumberTitle, binding5, lineBottom, lineTop);

                            presenter.bindViews(binding5.getRoot(), binding5);

                            TextWatcher textWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                                    // Unused
                                }

                                @Override
                                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                                    // Unused
                                }

                                @Override
                                public void afterTextChanged(Editable editable) {
                                    // Trimming keeps the button disabled for whitespace-only
                                    // input: "  " trims to an empty string, so isEnabled is false,
                                    // while " 5" enables it.
                                    boolean isEnabled = !TextUtils.isEmpty(editable.toString().trim());
                                    binding.button.setEnabled(isEnabled);
                                }
                            };
                            EditText phoneField = presenter.phoneField;
                            if (phoneField != null) {
                                phoneField.addTextChangedListener(textWatcher);
                            }
                            presenter.phoneField.setOnEditorActionListener(new ChangeNumberEditorListener(this));

                            // onPending stores the parsed number in these same arguments under
                            // BUNDLE_PHONE_NUMBER, so when this view is recreated after returning
                            // from the verification step, the field shows that number again.
                            Bundle arguments = getArguments();
                            if (arguments != null) {
                                presenter.showParsedNumber((Phonenumber.PhoneNumber) arguments.getSerializable("BUNDLE_PHONE_NUMBER"));
                            }

                            binding.button.setOnClickListener(new ChangeNumberClickListener(this));

                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's ID.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs for both the button and Done. It returns silently when detached, and parse or setup
     * failures are logged in the catch before progress is turned on, so bad input never leaves a
     * progress indicator showing.
     */
    public final void requestVerificationCode() {
        if (getActivity() == null) {
            return;
        }

        // The request proceeds when DeviceHistoryHelper reports no telephony on this device, or
        // when the second check accepts the context and presenter; otherwise nothing happens.
        if (!DeviceHistoryHelper.hasTelephony(getActivity()) || b.l.e.x.h.H1(getContext(), presenter)) {
            try {
                Phonenumber.PhoneNumber phoneNumber = presenter.parseNumber();
                // E.164 gives the canonical form with country code, e.g. a US number entered as
                // (202) 555-0143 is sent as +12025550143.
                PhoneVerificationCallback callback = new PhoneVerificationCallback(getActivity(), deviceUdid, PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164), new PhoneVerificationCallback.Listener() {
                    @Override
                    public void onError(ErrorType errorType) {
                        setProgressVisible(false);
                        // With no listener attached, the error only hides the progress.
                        if (listener != null) {
                            listener.findByRequest(errorType);
                        }
                    }

                    @Override
                    public void onVerified() {
                        setProgressVisible(false);
                        // The activity may be gone if the fragment was detached while the request
                        // was in flight; then nothing more happens.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Toast.makeText(activity, StringResources.change_phone_number_verification_fragment_success_toast, Toast.LENGTH_SHORT).show();
                        // Queues a background refresh for deviceUdid, then finishes the whole
                        // activity rather than popping this fragment.
                        DeviceJobIntentService.enqueueRefreshDevice(activity, deviceUdid);

                        activity.finish();
                    }

                    @Override
                    public void onPending() {
                        setProgressVisible(false);
                        PhoneNumberInputHelper helper = presenter;
                        Bundle arguments = getArguments();
                        if (arguments != null) {
                            try {
                                // A failure to re-parse here is only logged; the move to the next
                                // step still happens.
                                arguments.putSerializable("BUNDLE_PHONE_NUMBER", helper.parseNumber());
                            } catch (Exception e) {
                                timber.log.Timber.w(e);
                            }
                        }
                        ErrorDialogBuilder builder = new ErrorDialogBuilder(getActivity());
                        // PhoneNumberVerificationFragment.onCreate reads these two keys; the phone
                        // number is the one parsed before the request, not re-read from the field.
                        Bundle bundle = new Bundle();
                        bundle.putString("EXTRA_DEVICE_UDID", deviceUdid);
                        bundle.putSerializable("EXTRA_PHONE_NUMBER", phoneNumber);
                        Fragment fragment = new PhoneNumberVerificationFragment();
                        fragment.setArguments(bundle);
                        builder.replace(fragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
                    }
                });
                b.l.e.x.h.z0(getActivity(), presenter.phoneField);
                setProgressVisible(true);
                // The request arguments are read from the callback's own fields, and the same
                // callback is enqueued to receive the asynchronous response.
                ApiClient.createDefault().createApiService().requestPhoneVerification(callback.phoneNumber, callback.verificationCode).enqueue(callback);
            } catch (Exception e) {
                timber.log.Timber.w(e);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach and, by the fragment lifecycle, before onCreate, so
        // what it sets is in place when onCreate uses session and defaultDeviceUdid.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an activity the helper is not created and deviceUdid stays unset.
        if(getActivity() == null) {
            return;
        }

        presenter = new PhoneNumberInputHelper(getActivity(), false, session, null);
        Bundle arguments = getArguments();
        // An empty EXTRA_DEVICE_UDID counts as missing: for "" or for no arguments at all,
        // deviceUdid becomes defaultDeviceUdid.
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("EXTRA_DEVICE_UDID"))) {
            deviceUdid = arguments.getString("EXTRA_DEVICE_UDID");
        } else {
            deviceUdid = defaultDeviceUdid;
        }
    }
}
