/*
 * RxJava function that takes the FileUrl from the image upload step and returns the Completable
 * that provisions the device. If asked to, it first stores the uploaded URL on the fragment's
 * device contact. It then reads the presenter, request manager, device type, avatar and contact
 * from the fragment at apply time, not at construction. It encodes the avatar with
 * AvatarHelper.encodeAvatarAsPng and feeds the result to a DeviceProvisionFunction along with the
 * name and secret. The work is subscribed on the helper's io scheduler and observed on its
 * main-thread scheduler.
 */
package app.pairing.provision;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.FileUrl;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.family.devicetracking.AvatarHelper;
import app.provision.sharedsecret.DeviceProvisionFunction;
import app.provision.sharedsecret.ProvisionDependencies;

public final class AvatarSaveHandler implements io.reactivex.functions.Function {

    public final SharedSecretPairingFragment fragment;
    public final boolean updateImage;
    public final String secret;
    public final String name;

    public AvatarSaveHandler(SharedSecretPairingFragment sharedSecretPairingFragment, boolean updateImage, String secret, String name) {
        this.fragment = sharedSecretPairingFragment;
        this.updateImage = updateImage;
        this.secret = secret;
        this.name = name;
    }

    @Override
    public final Object apply(Object obj) {
        SharedSecretPairingFragment sharedSecretPairingFragment = this.fragment;
        boolean updateImage = this.updateImage;
        String secret = this.secret;
        String name = this.name;
        FileUrl fileUrl = (FileUrl) obj;
        Objects.requireNonNull(sharedSecretPairingFragment);
        // This runs before the contact is read below, so provisioning gets the same contact object
        // with the new URL. A null or empty URL leaves the image as it was, even when updateImage
        // is set.
        if (updateImage && fileUrl.getUrl() != null && !fileUrl.getUrl().isEmpty()) {
            sharedSecretPairingFragment.deviceContact.setImageUrl(fileUrl.getUrl());
        }
        ProvisionDependencies dependencies = sharedSecretPairingFragment.presenter;
        b.g.a.j requestManager = sharedSecretPairingFragment.imageRequests;
        DeviceType deviceType = sharedSecretPairingFragment.deviceType;
        Avatar avatar = sharedSecretPairingFragment.avatar;
        Contact contact = sharedSecretPairingFragment.deviceContact;
        // Wrapped in a callable so the encoding waits for subscription and runs on the io
        // scheduler set below, not on the thread that calls apply.
        Callable callable = () -> AvatarHelper.encodeAvatarAsPng(requestManager, avatar);
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(callable).flatMapCompletable(new DeviceProvisionFunction(dependencies, name, deviceType, contact, secret)).subscribeOn(dependencies.helper.io()).observeOn(dependencies.helper.mainThread());
    }
}
