/*
 * Click handler for the address-picking location fragment, with the behaviour picked by the branch
 * code. Code 1 only runs the fragment's reverse geocoding of the current location. Code 0 first
 * passes the fragment's activity to a helper, then chooses from the fragment's state what to show:
 * refresh from the current location, fill the search box from the selected address, or clear the
 * search text. The cancel control is hidden afterwards in every code-0 case.
 */
package unnamed;

import android.location.Address;
import android.view.View;

import app.draletor.location.DraleTorLocationFragment;
import app.ui.binding.SuggestionBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AddressClickListener implements View.OnClickListener {

    public final int branch;
    public final Object fragment;


    public AddressClickListener(int branch, Object draleTorLocationFragment) {
        this.branch = branch;
        this.fragment = draleTorLocationFragment;
    }

    @Override
    public final void onClick(View view) {
        int branch = this.branch;
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            DraleTorLocationFragment.reverseGeocodeCurrentLocation((DraleTorLocationFragment)this.fragment);
        } else {
            b.l.e.x.h.y0(((DraleTorLocationFragment)this.fragment).getActivity());
            // Branches on the ordinal of the fragment's current state
            int ordinal = ((DraleTorLocationFragment)this.fragment).state.ordinal();
            // Ordinal 1 reverse-geocodes and shows the finish button, and ordinal 3 clears the
            // text but still shows it. Every ordinal other than 1, 2 and 3 clears the text and
            // hides the finish button.
            if (ordinal == 1) {
                DraleTorLocationFragment.reverseGeocodeCurrentLocation((DraleTorLocationFragment)this.fragment);
                ((DraleTorLocationFragment)this.fragment).setFinishButtonVisible(true);
            } else if (ordinal == 2) {
                DraleTorLocationFragment draleTorLocationFragment = (DraleTorLocationFragment)this.fragment;
                Address address = draleTorLocationFragment.selectedAddress;
                // With no selected address, the search box and finish button stay as they were;
                // only the cancel control is hidden below.
                if (address != null) {
                    SuggestionBinding binding = draleTorLocationFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Puts the first address line in the search input, then closes its suggestion
                    // dropdown so the list does not stay open over the filled text.
                    binding.searchInput.setText(address.getAddressLine(0));
                    DraleTorLocationFragment.getBinding((DraleTorLocationFragment)this.fragment).searchInput.dismissDropDown();
                    ((DraleTorLocationFragment)this.fragment).setFinishButtonVisible(true);
                }
            } else if (ordinal == 3) {
                ((DraleTorLocationFragment)this.fragment).clearSearchText();
                ((DraleTorLocationFragment)this.fragment).setFinishButtonVisible(true);
            } else {
                ((DraleTorLocationFragment)this.fragment).clearSearchText();
                ((DraleTorLocationFragment)this.fragment).setFinishButtonVisible(false);
            }
            ((DraleTorLocationFragment)this.fragment).setCancelVisible(false);
        }
    }
}
