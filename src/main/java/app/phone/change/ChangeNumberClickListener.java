/*
 * Forwards a tap on the change-number button to the fragment's requestVerificationCode, which
 * parses the entered number and requests a code.
 */
package app.phone.change;

import android.view.View;

public final class ChangeNumberClickListener implements View.OnClickListener {
    public final ChangePhoneNumberFragment fragment;

    public ChangeNumberClickListener(ChangePhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requestVerificationCode();
    }
}
