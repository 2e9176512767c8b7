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
        u2.d.b_2 link = linkModel.deviceService.linkAccount(linkAccountId).y(linkModel.sessionManager.io()).q(linkModel.sessionManager.mainThread()).n(new ShowProgressConsumer2(fragment));
        ProvisionDependencies createModel = fragment.presenter;
        b.g.a.j requestManager = fragment.imageLoader;
        String createAccountId = fragment.deviceProvisionAddDevice;
        // Trimmed here and in SaveProfileAction; keep both the same so the created and reported
        // names agree.
        String name = fragment.binding.newTermInput.getText().toString().trim();
        Avatar avatar = fragment.avatar;
        // The lambda is not run here; the avatar loads only when the chain calls it.
        Callable callable = () -> AvatarHelper.encodeAvatarAsPng(requestManager, avatar);
        // Kept in disposables so the fragment can clear it. Success goes to SaveProfileAction,
        // failure to ShowErrorConsumer2.
        disposables.add(link.e(new u2.d.f0.e.f.o<>(callable).m(new CreateDeviceFunction(createModel, name, createAccountId)).y(createModel.sessionManager.io()).q(createModel.sessionManager.mainThread()))
                .w(new SaveProfileAction(fragment), new ShowErrorConsumer2(fragment)));
    }
}
