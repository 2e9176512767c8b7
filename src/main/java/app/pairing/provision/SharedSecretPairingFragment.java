/*
 * Lets the user pair a wearable or tracker by entering or scanning a shared code and naming the
 * device, then runs the linking request. onCreate reads the device type, manufacturer and
 * provisioning details from the host activity's intent. onCreateView builds the form and shapes it
 * by device type, and every text edit re-runs isFormValid to enable the continue button.
 * submitProvision builds a SharedSecretProvision, signing the code with the phone number for
 * wearables. It chains the link-code request, device lookup, linking and avatar upload into one Rx
 * stream held in disposables. A scan result fills the fields and submits at once when the form is
 * already complete.
 */
package app.pairing.provision;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.analytics.userprops.AnalyticsTracker;
import app.apptentive.ApptentiveHelper;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devicetracking.ToolbarBuilder;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.provision.sharedsecret.DeviceLookupFunction;
import app.provision.sharedsecret.LinkedDeviceFunction;
import app.provision.sharedsecret.ProvisionDependencies;
import app.resources.DrawableResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.helpers.Helpers;
import app.ui.binding.AvatarEditBinding;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.SettingsFormBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.DispatcherProvider;
import app.ui.util.WearHelper;
import app.family.devicetracking.AvatarHelper;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionProperties;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Manufacturer;
import com.dallenia.safepath.family.core.data.model.ProvisionType;
import com.dallenia.safepath.family.core.data.model.SharedSecretProvision;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

/**
 * Registers itself as the TextWatcher on both form inputs and, for wearables, on the phone field,
 * so afterTextChanged is the single place that toggles the continue button.
 */
public class SharedSecretPairingFragment extends ProvisionFlowFragment implements TextWatcher {

    public static final int defaultCode = 0;
    public SettingsFormBinding binding;
    /**
     * Null when the intent has no extras; every comparison against Wearable below treats null like
     * a tracker.
     */
    @Nullable public DeviceType deviceType;
    @Nullable
    public DeviceProvisionProperties provisionProperties;
    @Nullable public Avatar deviceImage;
    @Inject public b.g.a.j imageRequests;
    @Inject public ProvisionDependencies presenter;
    @Inject public AnalyticsTracker analytics;
    @Inject public DeviceRepository deviceSource;
    @Inject public DispatcherProvider schedulers;
    @Inject public ApptentiveHelper deviceDataStore;
    @Inject public AppSettings localeSource;
    /**
     * Holds the provisioning stream; cleared when the view goes away and disposed for good in
     * onDestroy.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public boolean onboardingFlow;
    public Manufacturer manufacturer;

    @Nullable public Contact deviceContact;
    @Nullable public Avatar avatar;
    /**
     * Starts as manual in onCreate and becomes the scan label once a scan result arrives.
     */
    public String provisionMethod;
    /**
     * Created only in onCreate when arguments exist; the wearable form, isFormValid and
     * submitProvision all use it.
     */
    public PhoneNumberInputHelper phoneNumberInput;

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so injected fields such as localeSource are
        // already set when onCreate builds the phone helper.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        provisionMethod = "Manual";
        // Without fragment arguments nothing below runs: the device type stays null and
        // phoneNumberInput stays null.
        if (getArguments() != null) {
            // The provisioning details come from the host activity's intent extras, while only the
            // onboarding flag comes from the fragment's own arguments.
            Bundle extras = getActivity() != null ? getActivity().getIntent().getExtras() : null;
            onboardingFlow = getArguments().getBoolean("EXTRA_ONBOARDING_FLOW");
            provisionProperties = extras != null ? extras.<DeviceProvisionProperties>getParcelable("EXTRA_DEVICE_PROVISION_OBJECT") : null;
            deviceType = extras != null ? (DeviceType) extras.getSerializable("EXTRA_DEVICE_PROVISION_DEVICE_TYPE") : null;
            // With no extras at all the manufacturer falls back to Unknown; with extras that lack
            // this key, casting the null result leaves it null.
            manufacturer = extras != null ? (Manufacturer) extras.getSerializable("EXTRA_DEVICE_PROVISION_MANUFACTURER") : Manufacturer.Unknown;
            deviceImage = extras != null ? extras.getParcelable("EXTRA_DEVICE_IMAGE") : null;
            phoneNumberInput = new PhoneNumberInputHelper(getActivity(), false, localeSource, null);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Each required view is looked up and checked in turn, and the first missing one throws
        // with its resource name before any binding is built.
        View root = inflater.inflate(LayoutIds.fragment_shared_secret_provision_pairing, container, false);

        View divider = root.findViewById(ViewIds.divider);
        if (divider == null) {
            throw missingView(root, ViewIds.divider);
        }
        ConstraintLayout codeContainer = (ConstraintLayout) root.findViewById(ViewIds.shared_secret_provision_code_container);
        if (codeContainer == null) {
            throw missingView(root, ViewIds.shared_secret_provision_code_container);
        }
        Button continueButton = (Button) root.findViewById(ViewIds.shared_secret_provision_continue_button);
        if (continueButton == null) {
            throw missingView(root, ViewIds.shared_secret_provision_continue_button);
        }
        TextView descriptionText = (TextView) root.findViewById(ViewIds.shared_secret_provision_description_text_view);
        if (descriptionText == null) {
            throw missingView(root, ViewIds.shared_secret_provision_description_text_view);
        }
        LinearLayout deviceDetailsContainer = (LinearLayout) root.findViewById(ViewIds.shared_secret_provision_device_details_container);
        if (deviceDetailsContainer == null) {
            throw missingView(root, ViewIds.shared_secret_provision_device_details_container);
        }
        TextView deviceNameText = (TextView) root.findViewById(ViewIds.shared_secret_provision_device_name_text_view);
        if (deviceNameText == null) {
            throw missingView(root, ViewIds.shared_secret_provision_device_name_text_view);
        }
        EditText insertCodeEdit = (EditText) root.findViewById(ViewIds.shared_secret_provision_insert_code_edit_text);
        if (insertCodeEdit == null) {
            throw missingView(root, ViewIds.shared_secret_provision_insert_code_edit_text);
        }
        TextView insertCodeText = (TextView) root.findViewById(ViewIds.shared_secret_provision_insert_code_text_view);
        if (insertCodeText == null) {
            throw missingView(root, ViewIds.shared_secret_provision_insert_code_text_view);
        }
        EditText nameEdit = (EditText) root.findViewById(ViewIds.shared_secret_provision_name_edit_text);
        if (nameEdit == null) {
            throw missingView(root, ViewIds.shared_secret_provision_name_edit_text);
        }
        ImageView qrImage = (ImageView) root.findViewById(ViewIds.shared_secret_provision_qr_image);
        if (qrImage == null) {
            throw missingView(root, ViewIds.shared_secret_provision_qr_image);
        }
        TextView scanText = (TextView) root.findViewById(ViewIds.shared_secret_provision_scan_text_view);
        if (scanText == null) {
            throw missingView(root, ViewIds.shared_secret_provision_scan_text_view);
        }
        ConstraintLayout simCardPhoneNumber = (ConstraintLayout) root.findViewById(ViewIds.shared_secret_provision_sim_card_phone_number);
        if (simCardPhoneNumber == null) {
            throw missingView(root, ViewIds.shared_secret_provision_sim_card_phone_number);
        }
        ConstraintLayout topContainer = (ConstraintLayout) root.findViewById(ViewIds.shared_secret_provision_top_container);
        if (topContainer == null) {
            throw missingView(root, ViewIds.shared_secret_provision_top_container);
        }
        View testPhoneNumberView = root.findViewById(ViewIds.test_phone_number);
        if (testPhoneNumberView == null) {
            throw missingView(root, ViewIds.test_phone_number);
        }
        CountryCodePhoneBinding testPhoneNumber = CountryCodePhoneBinding.bind(testPhoneNumberView);
        Guideline topGuideline = (Guideline) root.findViewById(ViewIds.top_container_guideline);
        if (topGuideline == null) {
            throw missingView(root, ViewIds.top_container_guideline);
        }
        View avatarEditView = root.findViewById(ViewIds.view_avatar_edit);
        if (avatarEditView == null) {
            throw missingView(root, ViewIds.view_avatar_edit);
        }
        AvatarEditBinding avatarEdit = AvatarEditBinding.bind(avatarEditView);
        binding = new SettingsFormBinding((ConstraintLayout) root, divider, codeContainer, continueButton,
                descriptionText, deviceDetailsContainer, deviceNameText, insertCodeEdit, insertCodeText, nameEdit,
                qrImage, scanText, simCardPhoneNumber, topContainer, testPhoneNumber, topGuideline, avatarEdit);

        // Resizing the window for the soft keyboard keeps the form fields above it while typing.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        DeviceUtils.adjustDrawableLevel(binding.toolbar.editIcon.getDrawable(), 22.0);
        binding.toolbar.avatarImage.setOnClickListener(new ChooseAvatarClickListener(this));

        // The placeholder avatar is built and shown only while attached to an activity, since its
        // resource URI is built from the activity; a picked avatar replaces it in
        // onActivityResult.
        if (getActivity() != null) {
            avatar = AvatarHelper.createAvatarFromUri(WearHelper.resourceUri(getActivity(), DrawableResources.ic_avatar_nophoto));
            AvatarHelper.loadAvatar(imageRequests, binding.toolbar.avatarImage, avatar);
        }

        // Wearables show the phone-number section with the wearable titles and hint, and bind the
        // phone helper into it; every other type hides that section.
        if (deviceType == DeviceType.Wearable) {
            binding.bodyText.setText(StringResources.shared_secret_provision_pairing_device_wearable_title);
            binding.hintText.setText(StringResources.shared_secret_provision_pairing_insert_code_wearable_title);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.inputOne.setHint(StringResources.shared_secret_provision_pairing_insert_code_wearable_hint);
            binding.inputOne.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            binding.inputOne.setPadding(60, 0, 0, 0);
            binding.contentLayout.setPadding(40, 0, 0, 0);
            phoneNumberInput.bindViews(binding.contentLayout, binding.footer);

            // The fragment is the watcher: each edit re-checks the form.
            TextWatcher phoneNumberWatcher = this;
            EditText phoneNumberEdit = phoneNumberInput.phoneField;
            if (phoneNumberEdit != null) {
                phoneNumberEdit.addTextChangedListener(phoneNumberWatcher);
            }
        } else {
            binding.contentLayout.setVisibility(View.GONE);
            binding.hintText.setText(StringResources.shared_secret_provision_pairing_insert_code_title);
        }

        binding.logoImage.setOnClickListener(new ScanButtonClickListener(this));
        binding.nextButton.setOnClickListener(new ContinueClickListener(this));

        // The heading is filled only when pairing details exist; a missing top text becomes an
        // empty string, so with a valid more-info URL the heading is just the appended link.
        if (provisionProperties != null && provisionProperties.getPairing() != null) {

            String htmlText = provisionProperties.getPairing().getTopText() == null
                    ? "" : provisionProperties.getPairing().getTopText();

            // The link is appended as HTML only when its text and URL are both non-blank and
            // URLUtil accepts the URL, for example an http or https address.
            if (isUserProvidedMoreInfoUrlValid()) {
                htmlText += " <a href=\""
                        + provisionProperties.getPairing().getMoreInfoUrl() + "\">"
                        + provisionProperties.getPairing().getMoreInfoText() + "</a>";
            }

            CharSequence htmlSpan = DeviceUtils.fromHtml(htmlText);

            // Every URLSpan produced by the HTML parse, whether from the appended link or from
            // links inside the top text, is swapped for a PairingHelpLinkSpan over the same range
            // with the same flags.
            SpannableStringBuilder sb = new SpannableStringBuilder(htmlSpan);
            URLSpan[] urls = sb.getSpans(0, htmlSpan.length(), URLSpan.class);
            for (URLSpan span : urls) {

                int start = sb.getSpanStart(span);
                int end = sb.getSpanEnd(span);
                int flags = sb.getSpanFlags(span);

                PairingHelpLinkSpan needHelpLinkSpan = new PairingHelpLinkSpan(this, span);
                sb.setSpan(needHelpLinkSpan, start, end, flags);

                // Removing the original leaves the wrapper as the only link span over that text,
                // so a tap goes through its analytics logging.
                sb.removeSpan(span);
            }

            binding.headingText.setText(sb);
            // LinkMovementMethod is what lets taps on the text reach the clickable spans.
            binding.headingText.setMovementMethod(LinkMovementMethod.getInstance());

        }

        // Both form inputs report their edits to this fragment, which re-evaluates the continue
        // button.
        binding.inputTwo.addTextChangedListener(this);
        binding.inputOne.addTextChangedListener(this);

        return binding.getRoot();
    }

    /**
     * Builds the exception rather than throwing it, so call sites can write throw
     * missingView(...); the message ends with the full resource name in the form package:id/name.
     */
    private static NullPointerException missingView(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing after clear means any stream added later is disposed at once instead of
        // running.
        disposables.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing cancels an in-flight provisioning request when the view is torn down, but keeps
        // the container usable if a new view is created.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any type other than Wearable, including null, is reported under the tracker screen name.
        analytics.trackScreen(getActivity(), deviceType == DeviceType.Wearable ? "WearablePairPgView" : "TrackerPairPgView", screenName);
    }

    /**
     * Requires non-blank trimmed text in both inputs, and wearables also need non-blank phone text
     * from the helper. Example: an inputTwo of two spaces trims to empty, so the form is invalid.
     */
    public final boolean isFormValid() {
        if (deviceType == DeviceType.Wearable) {
            return !(TextUtils.isEmpty(binding.inputTwo.getText().toString().trim()) || TextUtils.isEmpty(binding.inputOne.getText().toString().trim()) || phoneNumberInput.readPhoneText() == null || TextUtils.isEmpty(phoneNumberInput.readPhoneText().trim()));
        } else {
            return !(TextUtils.isEmpty(binding.inputTwo.getText().toString().trim()) || TextUtils.isEmpty(binding.inputOne.getText().toString().trim()));
        }
    }

    /**
     * True only when pairing details exist, the link text and URL are both non-blank, and URLUtil
     * judges the URL valid; any null along the way yields false.
     */
    private boolean isUserProvidedMoreInfoUrlValid() {
        return !(provisionProperties == null
                || provisionProperties.getPairing() == null
                || provisionProperties.getPairing().getMoreInfoText() == null
                || provisionProperties.getPairing().getMoreInfoText().trim().isEmpty()
                || provisionProperties.getPairing().getMoreInfoUrl() == null
                || provisionProperties.getPairing().getMoreInfoUrl().trim().isEmpty()
                || !URLUtil.isValidUrl(provisionProperties.getPairing().getMoreInfoUrl()));
    }

    /**
     * Does nothing unless both trimmed inputs are non-empty; the phone number is formatted for
     * every device but used only for wearables.
     */
    public final void submitProvision() {

        // Holds the trimmed text of inputOne, the pairing code: it is the message for the wearable
        // signature and is sent as the secret itself otherwise.
        String email = Helpers.getTextTrimmed(binding.inputOne);
        String phoneNumber = "";
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // The phone number is formatted as E.164 because it becomes the HMAC key. A parse
            // failure is logged, and a wearable submission then stops with an error dialog.
            phoneNumber = phoneUtil.format(phoneNumberInput.parseNumber(), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (Exception ex) {
            timber.log.Timber.w(ex);
        }
        String name = Helpers.getTextTrimmed(binding.inputTwo);

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(email)) {

            // When this phone's own device record has a phone number, the contact is built from
            // that record, marked primary and linked by the device's UDID.
            Device device = deviceSource.get();

            SmartPhoneData smartPhoneData = device.getData(SmartPhoneData.class);

            Phonenumber.PhoneNumber contactNumber = smartPhoneData.getPhoneNumber();

            if (contactNumber != null) {

                deviceContact = new Contact();
                deviceContact.setId(WearHelper.randomUuid());
                deviceContact.setName(device.getName());
                deviceContact.setPhoneNumber(contactNumber);
                deviceContact.setImageUrl(device.getImageUrl());
                deviceContact.setPrimary(true);
                deviceContact.setExternalId(device.getUdid());
                deviceContact.setHasMessaging(true);

            } else {

                // Otherwise a contact passed in by the host activity is used, if there is one;
                // deviceContact keeps its earlier value when the intent has no extras.
                if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                    deviceContact = getActivity().getIntent().getExtras().getParcelable("EXTRA_DEVICE_HAS_PHONE_CONTACT");
                }

            }

            // Tells the avatar step whether the contact came from this phone's record; it is false
            // even when the intent supplied a contact.
            boolean hasPhoneContact = contactNumber != null;

            // Checked after the contact is built but before progress is shown, so a failed phone
            // parse shows the dialog without a progress indicator left on screen.
            if (deviceType == DeviceType.Wearable && TextUtils.isEmpty(phoneNumber)) {
                showErrorDialog(StringResources.shared_secret_provision_pairing_not_found_error_dialog_title, StringResources.shared_secret_provision_pairing_wearable_error_dialog_description);
                return;
            }

            setProgressVisible(true);

            SharedSecretProvision provision = new SharedSecretProvision();
            if (deviceType == DeviceType.Wearable) {
                // wearables send the code signed with HMAC-SHA256, keyed by the E.164 phone number
                Charset charset = kotlin.text.Charsets.UTF_8;
                // Key and message are both UTF-8 bytes, so the same E.164 number and code always
                // give the same signature; Base64 without line wraps keeps the secret on a single
                // line.
                byte[] keyBytes = phoneNumber.getBytes(charset);
                byte[] messageBytes = email.getBytes(charset);
                byte[] signature;
                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
                    signature = mac.doFinal(messageBytes);
                } catch (NoSuchAlgorithmException ex) {
                    // Both failures are rethrown unchecked and end the submission on the calling
                    // thread.
                    throw new RuntimeException("Failed to calculate hmac-sha256", ex);
                } catch (InvalidKeyException ex) {
                    throw new RuntimeException("Failed to calculate hmac-sha256", ex);
                }
                provision.setSecret(Base64.encodeToString(signature, Base64.NO_WRAP));
            } else {
                // Non-wearables, including a null type, send the code as typed.
                provision.setSecret(email);
            }
            provision.setDeviceType(deviceType);
            provision.setManufacturer(manufacturer);
            provision.setType(ProvisionType.SharedSecretProvision);

            // The stream requests a link code, looks up the device, links it, then uploads the
            // avatar with the chosen name; the success consumer and the error handler both receive
            // this fragment.
            disposables.add(presenter.accountRepository.requestLinkCode(provision)
                    .flatMap(new DeviceLookupFunction(presenter))
                    .flatMap(new LinkedDeviceFunction(presenter, deviceType))
                    .subscribeOn(presenter.helper.defaultDispatcher())
                    .observeOn(presenter.helper.ioDispatcher())
                    .flatMap(new AvatarUploader(this, hasPhoneContact, name))
                    .subscribeOn(schedulers.defaultDispatcher())
                    .observeOn(schedulers.ioDispatcher())
                    .subscribe(new ProvisionSuccessConsumer(this), new ProvisionErrorHandler(this)));
        }
    }

    @Override
    public void setupContent() {

        // The toolbar uses the wearable title only for wearables, and up navigation is enabled
        // before apply.
        int title = deviceType == DeviceType.Wearable ?
                StringResources.shared_secret_provision_pairing_wearable_toolbar_title :
                StringResources.shared_secret_provision_pairing_toolbar_title;

        ToolbarBuilder toolbar = ToolbarBuilder.with(getActivity());
        toolbar.homeAsUpEnabled = true;
        toolbar.setTitle(title);
        toolbar.apply();
    }

    public final void showErrorDialog(int titleRes, int messageRes) {
        // The dialog content is handed to the listener to show.
        final DialogConfigurer errorDialog = new DialogConfigurer(titleRes, messageRes);
        // Without a listener the error is dropped silently.
        if (listener != null) {
            listener.transform(errorDialog);
        }
    }

    public void beforeTextChanged(CharSequence query, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence query, int start, int before, int count) {
    }

    public void afterTextChanged(Editable query) {
        // Runs after every edit to any watched field, so the continue button always reflects the
        // current form.
        binding.nextButton.setEnabled(isFormValid());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that carry no data intent are ignored for both request codes.
        if (data != null) {
            switch (requestCode) {
                // picked avatar icon
                case 4:
                    if (resultCode == Activity.RESULT_OK) {
                        // The placeholder is replaced and the toolbar image reloaded only on
                        // RESULT_OK; any other result code keeps the current avatar.
                        avatar = data.getParcelableExtra("EXTRA_AVATAR");
                        AvatarHelper.loadAvatar(imageRequests, binding.toolbar.avatarImage, avatar);
                    }
                    break;
                // scanned pairing code
                case 2:
                    // The method is marked as a scan even if the result carries no secret.
                    provisionMethod = "Scan";
                    if (data.hasExtra("EXTRA_SHARED_SECRET")) {
                        String secret = data.getStringExtra("EXTRA_SHARED_SECRET");
                        if (deviceType == DeviceType.Wearable) {
                            // A wearable code must split into exactly two parts on &, the code and
                            // a phone number. Example: abc&+15551234567 gives two parts; abc&
                            // gives one, since split drops trailing empty strings, and abc&1&2
                            // gives three; both of these show the error dialog.
                            String[] args = secret.split("&");
                            if (args.length == 2) {
                                String email = args[0];
                                String phoneNumberRaw = args[1];
                                binding.inputOne.setText(email);
                                Phonenumber.PhoneNumber parsePhone = null;
                                PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                                try {
                                    // The raw number is parsed against the country name from
                                    // localeSource; on failure the dialog shows and a null number
                                    // is still passed to the helper.
                                    parsePhone = phoneNumberUtil.parse(phoneNumberRaw, localeSource.getCountryName());
                                } catch (Exception ex) {
                                    timber.log.Timber.w(ex);
                                    showErrorDialog(StringResources.shared_secret_provision_pairing_not_found_error_dialog_title, StringResources.shared_secret_provision_pairing_wearable_error_dialog_description);
                                }
                                phoneNumberInput.showParsedNumber(parsePhone);
                            } else {
                                showErrorDialog(StringResources.shared_secret_provision_pairing_not_found_error_dialog_title, StringResources.shared_secret_provision_pairing_wearable_error_dialog_description);
                            }
                        } else {
                            binding.inputOne.setText(secret);
                        }
                        // A scan submits at once only when the form is already complete, so the
                        // name must be entered before scanning.
                        if (isFormValid()) {
                            submitProvision();
                        }
                    }
                    break;
            }
        }
    }
}
