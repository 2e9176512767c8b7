/*
 * Click listener that calls the provision fragment's openShop on any click, the same action as
 * ActionClickListener.
 */
package app.pairing.provision;

import android.view.View;

public final class HelpClickListener implements View.OnClickListener {
    public final SharedSecretProvisionFragment fragment;

    public HelpClickListener(SharedSecretProvisionFragment sharedSecretProvisionFragment) {
        this.fragment = sharedSecretProvisionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openShop();
    }
}
