/*
 * Receives country selections from CountryListAdapter for the PhoneNumberInputHelper held in its
 * final field.
 */
package app.family.devicetracking;

import app.ui.lists.CountryListAdapter;

public final class CountrySelectionCallback implements CountryListAdapter.OnCountrySelectedListener {
    public final PhoneNumberInputHelper owner;

    public CountrySelectionCallback(PhoneNumberInputHelper owner) {
        this.owner = owner;
    }
}
