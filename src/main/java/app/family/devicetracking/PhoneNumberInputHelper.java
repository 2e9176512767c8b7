/*
 * Binds a country-code-plus-phone-number input, keeps its region, flag and formatting in step, and
 * parses the typed number with libphonenumber. The region is either preset from AppSettings, which
 * hides the country picker, or taken from the device, in which case the user can pick another.
 * bindViews must run first: it stores the views and shows the default region. After that,
 * showParsedNumber, showRegionForCode and showCountry push values into the views, and parseNumber
 * reads them back. The formatting watcher is shared between showCountry and the phone field and is
 * swapped on every country change.
 */
package app.family.devicetracking;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.DeviceHistoryHelper;
import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.ui.binding.CountryCodePhoneBinding;
import app.resources.BaseApplication;
import app.helpers.Helpers;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dallenia.safepath.family.core.data.model.Country;

import java.util.Locale;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PhoneNumberInputHelper implements b.l.e.x.h.PhoneNumberInput {
    public final Context context;
    /**
     * True when AppSettings holds a non-empty country name. It decides whether parseNumber expects
     * an international number and whether the picker is offered.
     */
    public final boolean hasPresetRegion;
    public EditText phoneField;
    public Integer presetFlagResId;
    public TextView codeLabel;
    public EditText countryField;
    public ImageView flagView;
    public ImageView dropdownView;
    public View containerView;
    /**
     * The formatter currently attached to phoneField; showCountry replaces it so that only the
     * latest region formats input.
     */
    public PhoneNumberFormattingTextWatcher formattingWatcher;
    public final String defaultRegion;

    public PhoneNumberInputHelper(Context context, boolean isSetup, AppSettings settings, Integer resId) {
        this.context = context;
        this.hasPresetRegion = !TextUtils.isEmpty(settings.getCountryName());
        // With no preset, the device country code from DeviceHistoryHelper becomes both the
        // fallback region for parsing and the region shown at bind time.
        this.defaultRegion = this.hasPresetRegion ? settings.getCountryName() : DeviceHistoryHelper.getCountryCode(context);
        this.presetFlagResId = resId;
    }

    public void addWatcher(TextWatcher watcher) {
        if (this.phoneField != null) {
            this.phoneField.addTextChangedListener(watcher);
        }
    }

    public void autoFillNumber() {
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            PermissionChecker permissionChecker = BaseApplication.instance.getSettings();
            String deviceNumber = null;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The line number is read only when a telephony service exists and the permission
            // check passes; otherwise deviceNumber stays null and is handed to parse as is.
            if (telephonyManager != null && permissionChecker.canReadPhoneNumber()) {
                deviceNumber = telephonyManager.getLine1Number();
            }
            // Parsing uses the device country code, not defaultRegion, so a SIM number in local
            // format is read in the device's country.
            phoneNumber = phoneUtil.parse(deviceNumber, DeviceHistoryHelper.getCountryCode(context));
        } catch (NumberParseException e) {
            timber.log.Timber.w(e);
        }
        // A failed parse leaves phoneNumber null, which makes showParsedNumber clear the field and
        // fall back to defaultRegion.
        showParsedNumber(phoneNumber);
    }

    public Phonenumber.PhoneNumber parseNumber() throws NumberParseException {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // With a preset region, the text is first parsed with no default region, which
            // libphonenumber accepts only for numbers starting with '+'. Otherwise the region
            // typed in countryField is used: text 2025550123 with region field 'us' is read as a
            // US number.
            return this.hasPresetRegion ?
                    phoneUtil.parse(readPhoneText(), null) :
                    phoneUtil.parse(readPhoneText(), readRegionText());
        } catch (NumberParseException e) {
            // Second attempt with defaultRegion; if this also fails, the NumberParseException
            // propagates to the caller.
            return phoneUtil.parse(readPhoneText(), defaultRegion);
        }
    }

    /** The typed number as parseNumber reads it, for callers that handle a number that can't be parsed. */
    public Phonenumber.PhoneNumber getPhoneNumber() throws NumberParseException {
        return parseNumber();
    }

    public String readPhoneText() {
        if (phoneField != null) {
            // Returns null rather than an empty string before bindViews has run, which
            // isPhoneEmpty counts as empty.
            return phoneField.getText().toString();
        }
        return null;
    }

    public final String readRegionText() {
        if (countryField != null)
            return countryField.getText().toString().toUpperCase(Locale.getDefault());

        return null;
    }

    public boolean isPhoneEmpty() {
        return TextUtils.isEmpty(readPhoneText());
    }

    public final void showCountry(Country country) {
        // A country with a missing ISO or code is ignored, leaving the previous region on screen.
        if (country == null || country.getISO() == null || country.getCode() == null) {
            return;
        }
        if (countryField != null) {
            countryField.setText(country.getISO());
            if (formattingWatcher != null && phoneField != null) {
                // The old formatter must come off before a new one is added; otherwise two
                // watchers would both reformat every edit.
                phoneField.removeTextChangedListener(formattingWatcher);
            }
            // The new formatter takes its region from countryField as just set, uppercased by
            // readRegionText.
            addWatcher(formattingWatcher = new PhoneNumberFormattingTextWatcher(readRegionText()));
        }
        if (codeLabel != null) {
            codeLabel.setText(country.getCode());
        }
        if (flagView != null) {
            flagView.setImageDrawable(country.getDrawable(context));
            flagView.setContentDescription(country.getName());
        }
    }

    public void showParsedNumber(Phonenumber.PhoneNumber phoneNumber) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        if (phoneNumber != null) {
            String regionCode = phoneUtil.getRegionCodeForCountryCode(phoneNumber.getCountryCode());
            String number = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            // The international form is replaced by the national significant number when the user
            // can pick the region or the number belongs to the preset region. For example, with
            // preset 'US', +49 30 123456 resolves to region DE and stays international. With no
            // preset, the same number shows as 30123456 and the region switches to DE.
            if (!hasPresetRegion || Objects.equals(regionCode, defaultRegion)) {
                number = phoneUtil.getNationalSignificantNumber(phoneNumber);
            }
            if (number != null) {
                if (phoneField != null) {
                    phoneField.setText(number);
                }
            }
            // The region shown follows the parsed number, not the preset.
            showRegionForCode(regionCode);
        } else {
            if (phoneField != null) {
                phoneField.setText("");
            }
            showRegionForCode(defaultRegion);
        }
    }

    /**
     * The views come from the binding; until this runs, every view field is null and the guarded
     * setters do nothing.
     */
    public void bindViews(View containerView, CountryCodePhoneBinding dispatcherProvider) {
        this.containerView = containerView;
        phoneField = dispatcherProvider.phoneNumberEdit;
        codeLabel = dispatcherProvider.countryCodeText;
        countryField = dispatcherProvider.regionCodeEdit;
        flagView = dispatcherProvider.flagImage;
        dropdownView = dispatcherProvider.iconImage;

        if (DeviceHistoryHelper.hasTelephony(context)) {
            setContainerVisibility(View.VISIBLE);
        } else {
            setContainerVisibility((View.VISIBLE));
        }

        // Shows defaultRegion at once, which also attaches the first formatting watcher through
        // showCountry.
        showRegionForCode(defaultRegion);

        // A preset region hides the code label and flag and attaches no picker listener, so the
        // region cannot be changed here.
        if (hasPresetRegion) {
            if (codeLabel != null) {
                codeLabel.setVisibility(View.GONE);
            }
            if (flagView != null) {
                flagView.setVisibility(View.GONE);
            }
        } else {

            // One CountryPickerClickListener is shared by the code label, region field and flag,
            // so any of them opens the same picker.
            View.OnClickListener clickListener = new CountryPickerClickListener(this);
            if (codeLabel != null) {
                codeLabel.setOnClickListener(clickListener);
            }
            if (countryField != null) {
                countryField.setOnClickListener(clickListener);

            }
            if (flagView != null)
                flagView.setOnClickListener(clickListener);


            if (codeLabel != null) {
                codeLabel.setVisibility(View.VISIBLE);
            }
            if (flagView != null) {
                flagView.setVisibility(View.VISIBLE);
            }

        }



        // A drawable resource id passed to the constructor is shown in dropdownView.
        if (presetFlagResId != null ) {
            dropdownView.setImageDrawable(context.getDrawable(presetFlagResId));
            dropdownView.setVisibility(View.VISIBLE);
        }
    }

    public final void setContainerVisibility(int visibility) {
        if (containerView != null) {
            containerView.setVisibility(visibility);
        }
    }

    /**
     * Always makes the fields non-clickable and non-focusable; the flag only adds half
     * transparency. The views are used without null checks, so bindViews must have run.
     */
    public void setEnabledState(boolean dimmed) {
        codeLabel.setClickable(false);
        flagView.setClickable(false);
        countryField.setFocusable(false);
        phoneField.setFocusable(false);
        if (dimmed) {
            codeLabel.setAlpha(0.5f);
            flagView.setAlpha(0.5f);
            countryField.setAlpha(0.5f);
            phoneField.setAlpha(0.5f);
        }
    }


    public final void showRegionForCode(String region) {
        // The display name uses the default locale; for example, region 'FR' gives 'France' in an
        // English locale.
        String regionName = new Locale("", region).getDisplayCountry();

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        int code;

        // Regions libphonenumber does not support are logged and get calling code 0. For example,
        // 'US' yields 1, while an unknown 'XX' yields 0 plus a warning.
        if (!phoneUtil.getSupportedRegions().contains(region)) {
            Logger.getLogger(PhoneNumberUtil.class.getName()).log(Level.WARNING, Helpers.newBuilder("Invalid or missing region code (")
                    .append(region == null ? "null" : region).append(") provided.").toString());
            code = 0;
        } else {
            code = phoneUtil.getCountryCodeForRegion(region);
        }

        showCountry(new Country(regionName, region, code));
    }
}
