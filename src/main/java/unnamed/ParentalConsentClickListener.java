/*
 * Forwards a click to the BaseParentalConsentActivity held as Object: action 1 calls
 * onConsentAccepted, action 0 falls past the switch to onConsentDeclined, and any other action
 * throws NullPointerException.
 */
package unnamed;

import android.view.View;

import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity;

public final class ParentalConsentClickListener implements View.OnClickListener {
    public final int action;
    public final Object activity;

    public ParentalConsentClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                throw null;
            }
            case 1: {
                ((BaseParentalConsentActivity) this.activity).onConsentAccepted();
                return;
            }
            // Falls through to the decline call below.
            case 0:
        }
        ((BaseParentalConsentActivity) this.activity).onConsentDeclined();
    }
}
