/*
 * Fills the phone number view from the fragment arguments once the base class has built it. A
 * supplied number goes into the edit text, and the primary account holder flag reveals the phone
 * number block and its country code flag image.
 */
package app.profile.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.family.profile.settings.ProfileCreateFragment;

import com.valsaro.familycontrols.R;

public class PhoneNumberFragment extends ProfileCreateFragment {
    public static final int NO_VALUE = 0;
    public String phoneNumber;
    public boolean primaryAccountHolder;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without arguments, the fields keep their current values. A missing boolean reads as
        // false, and a missing number leaves the edit text untouched.
        if (getArguments() != null) {
            this.phoneNumber = getArguments().getString("EXTRA_PHONE_NUMBER");
            this.primaryAccountHolder = getArguments().getBoolean("EXTRA_PRIMARY_ACCOUNT_HOLDER");
        }
        if (this.phoneNumber != null) {
            ((EditText) view.findViewById(R.id.view_phone_number_phone_number_edit_text)).setText(this.phoneNumber);
        }
        if (this.primaryAccountHolder) {
            View findViewById = view.findViewById(R.id.view_phone_number);
            // 0 is View.VISIBLE, applied both to the block and to the flag image found inside it.
            findViewById.setVisibility(0);
            findViewById.findViewById(R.id.view_phone_number_country_code_flag_image_view).setVisibility(0);
        }
    }
}
