/*
 * Runs the pairing step of the add-device fragment on click: it links the account, then creates
 * the device from the entered name and avatar. Both steps form one Rx chain held in the fragment's
 * disposables, so clearing that container cancels pairing partway through. Success goes to
 * SaveProfileAction, and an error from either step goes to ShowErrorConsumer2.
 */
package app.provision.credentials;

import android.view.View;

import com.dallenia.safepath.family.core.data.model.Avatar;

import app.family.devicetracking.AvatarHelper;
import app.family.provision.usernamepassword.CreateDeviceFunction;
import app.family.provision.usernamepassword.ProvisionDependencies;

import java.util.concurrent.Callable;

public final class PairingClickListener implements View.OnClickListener {
    public final UsernamePasswordAddDeviceFragment fragment;

    public PairingClickListener(UsernamePasswordAddDeviceFragment usernamePasswordAddDeviceFragment) {
        this.fragment = usernamePasswordAddDeviceFragment;
    }

    @Override
    public final void onClick(View view) {
        UsernamePasswordAddDeviceFragment fragment = this.fragment;
        io.reactivex.disposables.CompositeDisposable disposables = fragment.disposables;
        ProvisionDependencies linkModel = fragment.presenter;
        String linkAccountId = fragment.deviceProvisionAddDevice;
        // link the account first, then create the device with the chosen name and avatar
        io.reactivex.Completable link = linkModel.deviceService.linkAccount(linkAccountId).subscribeOn(linkModel.sessionManager.io()).observeOn(linkModel.sessionManager.mainThread()).doOnSubscribe(new ShowProgressConsumer2(fragment));
        ProvisionDependencies createModel = fragment.presenter;
        b.g.a.j requestManager = fragment.imageLoader;
        String createAccountId = fragment.deviceProvisionAddDevice;
        // The name and avatar are read once, at click time, so edits made while the request runs
        // do not reach CreateDeviceFunction. The name is trimmed of surrounding whitespace.
        String name = fragment.binding.newTermInput.getText().toString().trim();
        Avatar avatar = fragment.avatar;
        Callable callable = () -> AvatarHelper.encodeAvatarAsPng(requestManager, avatar);
        // andThen subscribes to the encoding Single only after linking completes. The Single's own
        // subscribeOn keeps the PNG encoding and device creation on the io scheduler rather than
        // the main thread.
        disposables.add(link.andThen(new io.reactivex.internal.operators.single.SingleFromCallable<>(callable).flatMapCompletable(new CreateDeviceFunction(createModel, name, createAccountId)).subscribeOn(createModel.sessionManager.io()).observeOn(createModel.sessionManager.mainThread()))
                .subscribe(new SaveProfileAction(fragment), new ShowErrorConsumer2(fragment)));
    }
}
