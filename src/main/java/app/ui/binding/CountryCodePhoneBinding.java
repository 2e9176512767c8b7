/*
 * Binds a phone-entry row under a RelativeLayout root: flag image, country-code label, region-code
 * edit field, icon and phone-number edit field. bind() finds each child in a fixed order and
 * builds the instance only when all five are present; otherwise it throws, naming the first
 * missing id. The constructor can be called directly when the views are already in hand, and a()
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.ViewIds;

public final class CountryCodePhoneBinding implements s2.f0.a {
    public final RelativeLayout rootView;

    public final ImageView flagImage;

    public final TextView countryCodeText;

    public final EditText regionCodeEdit;

    public final ImageView iconImage;

    public final EditText phoneNumberEdit;

    /**
     * Stores the arguments as given; unlike bind(), this path does not check any of them for null.
     */
    public CountryCodePhoneBinding(RelativeLayout rootView, ImageView flagImage, TextView countryCodeText, EditText regionCodeEdit, ImageView iconImage, EditText phoneNumberEdit) {
        this.rootView = rootView;
        this.flagImage = flagImage;
        this.countryCodeText = countryCodeText;
        this.regionCodeEdit = regionCodeEdit;
        this.iconImage = iconImage;
        this.phoneNumberEdit = phoneNumberEdit;
    }

    @Override
    public View a() {
        return rootView;
    }

    /**
     * Looks up the five children with findViewById, which searches the view and its descendants,
     * in the order flag, country code, region, icon, phone number. For example, if the flag and
     * country-code views exist but the region edit field does not, the search stops there and the
     * icon and phone views are never looked up.
     */
    public static CountryCodePhoneBinding bind(View view) {
        int id;
        // Any break out of this labeled block leaves id holding the id of the view that was not
        // found; only the return at the end of the block skips the throw below.
        missingId: {
            // Each step writes the id it is about to look up into id first, so the id is already
            // set when a later break needs to report it.
            id = ViewIds.view_phone_number_country_code_flag_image_view;
            ImageView flagImage = (ImageView) view.findViewById(id);
            if (flagImage == null) {
                break missingId;
            }
            id = ViewIds.view_phone_number_country_code_number_text_view;
            TextView countryCodeText = (TextView) view.findViewById(id);
            if (countryCodeText == null) {
                break missingId;
            }
            id = ViewIds.view_phone_number_country_code_region_edit_text;
            EditText regionCodeEdit = (EditText) view.findViewById(id);
            if (regionCodeEdit == null) {
                break missingId;
            }
            id = ViewIds.view_phone_number_icon_image_view;
            ImageView iconImage = (ImageView) view.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }
            id = ViewIds.view_phone_number_phone_number_edit_text;
            EditText phoneNumberEdit = (EditText) view.findViewById(id);
            if (phoneNumberEdit == null) {
                break missingId;
            }
            // Casts the passed view to RelativeLayout, so a root of any other type throws
            // ClassCastException here even when all five children were found.
            return new CountryCodePhoneBinding((RelativeLayout) view, flagImage, countryCodeText, regionCodeEdit, iconImage,
                    phoneNumberEdit);
        }
        // getResourceName returns the full resource name in package:type/entry form, which makes
        // the error message readable; it throws Resources.NotFoundException if the id does not
        // resolve.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
