/*
 * RxJava function that takes the shared secret and returns a Single that first gets an image
 * result, then saves and provisions through AvatarSaveHandler, and finally emits the same secret
 * again. Only a wearable with a contact does a real image upload through ImageUploadSubscriber;
 * any other case uses a plain FileUrl. Because the secret is emitted only after the Completable
 * completes, downstream code sees it only on success, and an error skips it. The image work is
 * subscribed on the fragment's io scheduler.
 */
package app.pairing.provision;

import com.bumptech.glide.request.FutureTarget;
import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.FileUrl;

import app.provision.sharedsecret.ImageUploadSubscriber;
import app.provision.sharedsecret.ProvisionDependencies;

public final class AvatarUploader implements io.reactivex.functions.Function {

    public final SharedSecretPairingFragment fragment;
    public final boolean updateImage;
    public final String name;

    public AvatarUploader(SharedSecretPairingFragment sharedSecretPairingFragment, boolean updateImage, String name) {
        this.fragment = sharedSecretPairingFragment;
        this.updateImage = updateImage;
        this.name = name;
    }

    @Override
    public final Object apply(Object obj) {
        SharedSecretPairingFragment sharedSecretPairingFragment = this.fragment;
        boolean updateImage = this.updateImage;
        String name = this.name;
        String secret = (String) obj;
        ProvisionDependencies dependencies = sharedSecretPairingFragment.presenter;
        b.g.a.j requestManager = sharedSecretPairingFragment.imageRequests;
        DeviceType deviceType = sharedSecretPairingFragment.deviceType;
        Contact contact = sharedSecretPairingFragment.deviceContact;
        io.reactivex.Single imageUpload;
        // Only a wearable with a contact uploads the contact image; otherwise an empty FileUrl is emitted
        if (DeviceType.Wearable == deviceType && contact != null) {
            String imageUrl = contact.getImageUrl();
            // A request for the contact's current image URL; the FutureTarget it gives is passed
            // to ImageUploadSubscriber together with the same request manager.
            FutureTarget target = requestManager.i().V(imageUrl).X();
            ImageUploadSubscriber subscriber = new ImageUploadSubscriber(dependencies, Boolean.valueOf(updateImage), imageUrl, target, requestManager);
            imageUpload = new io.reactivex.internal.operators.single.SingleCreate<>(subscriber);
        } else {
            FileUrl fileUrl = new FileUrl();
            imageUpload = new io.reactivex.internal.operators.single.SingleJust<>(fileUrl);
        }
        // andThen with ConstantCallable turns the Completable back into a Single of the input. For
        // example, an input of "abc" yields "abc" once provisioning finishes.
        return imageUpload.subscribeOn(sharedSecretPairingFragment.schedulers.io()).flatMapCompletable(new AvatarSaveHandler(sharedSecretPairingFragment, updateImage, secret, name)).andThen(new io.reactivex.internal.operators.single.SingleFromCallable<>(new ConstantCallable(secret)));
    }
}
