/*
 * Click listener that calls the provision fragment's openShop on any click, whatever view was
 * clicked.
 */
package app.pairing.provision;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final SharedSecretProvisionFragment fragment;

    public ActionClickListener(SharedSecretProvisionFragment sharedSecretProvisionFragment) {
        this.fragment = sharedSecretProvisionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openShop();
    }
}
