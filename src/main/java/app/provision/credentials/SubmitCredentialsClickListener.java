/*
 * Submits the login form: it builds a username/password provision from the inputs, requests a link
 * code, and sends the resulting String to ShowResultConsumer.
 */
package app.provision.credentials;

import android.view.View;

import com.dallenia.safepath.family.core.data.model.Manufacturer;
import com.dallenia.safepath.family.core.data.model.Provision;
import com.dallenia.safepath.family.core.data.model.ProvisionType;
import com.dallenia.safepath.family.core.data.model.UsernamePasswordProvision;

import app.family.provision.usernamepassword.ProvisionDependencies;

public final class SubmitCredentialsClickListener implements View.OnClickListener {
    public final UsernamePasswordLoginFragment owner;

    public SubmitCredentialsClickListener(UsernamePasswordLoginFragment usernamePasswordLoginFragment) {
        this.owner = usernamePasswordLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        UsernamePasswordLoginFragment fragment = this.owner;
        b.l.e.x.h.y0(fragment.getActivity());
        // The code input supplies the first constructor argument and the email input the second.
        // Neither text is trimmed, so surrounding spaces are sent exactly as typed.
        Provision provision = new UsernamePasswordProvision(fragment.binding.codeInput.getText().toString(), fragment.binding.emailInput.getText().toString());
        // When provisionProperties is null, the manufacturer is Manufacturer.Unknown, whatever
        // fragment.manufacturer holds.
        provision.setManufacturer(fragment.provisionProperties != null ? fragment.manufacturer : Manufacturer.Unknown);
        provision.setType(ProvisionType.valueOf(ProvisionType.UsernamePasswordProvision.toString()));
        io.reactivex.disposables.CompositeDisposable disposables = fragment.disposables;
        ProvisionDependencies model = fragment.listener;
        // The request runs on the io scheduler and reports back on the main thread. Adding it to
        // disposables lets the fragment cancel it together with its other subscriptions.
        disposables.add(model.deviceService.requestLinkCode(provision).subscribeOn(model.sessionManager.io()).observeOn(model.sessionManager.mainThread()).doOnSubscribe(new ShowProgressConsumer4(fragment)).subscribe(new ShowResultConsumer(fragment), new ShowErrorConsumer4(fragment)));
    }
}
