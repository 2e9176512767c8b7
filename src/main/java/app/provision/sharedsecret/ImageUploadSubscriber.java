/*
 * Produces the URL record for a device image as a Single. When uploading is requested it waits for
 * the image load, encodes the bitmap as PNG and uploads the bytes, emitting the resulting FileUrl.
 * Both the load and the upload block the thread that subscribes.
 */
package app.provision.sharedsecret;

import android.graphics.Bitmap;

import com.bumptech.glide.request.FutureTarget;
import com.dallenia.safepath.family.core.data.model.FileUrl;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ImageUploadSubscriber implements SingleOnSubscribe {
    public final ProvisionDependencies dependencies;
    public final Boolean uploadImage;
    public final String imageName;
    public final FutureTarget imageSource;
    public final b.g.a.j requestManager;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        ProvisionDependencies dependencies2 = this.dependencies;
        Boolean bool = this.uploadImage;
        String str = this.imageName;
        FutureTarget image = this.imageSource;
        Objects.requireNonNull(dependencies2);
        Throwable e;
        try {
            // A false flag skips all work and emits an empty FileUrl, the same value used for
            // failures, so downstream cannot tell the two apart; a null flag throws inside the try
            // and also ends in the empty FileUrl.
            if (bool.booleanValue()) {
                timber.log.Timber.d("Downloading image %s", str);
                Bitmap bitmap = (Bitmap) image.get();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 does not change the output; the
                // whole encoded image is held in memory.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                // The load target is cancelled once the bitmap is encoded, before the upload
                // starts.
                image.cancel(true);
                timber.log.Timber.d("Uploading image", new Object[0]);
                FileUrl fileUrl = (FileUrl) dependencies2.imageRepository.uploadImage(byteArrayOutputStream.toByteArray()).blockingGet();
                emitter.onSuccess(fileUrl);
                return;
            }
            emitter.onSuccess(new FileUrl());
            return;
        } catch (Throwable th) {
            e = th;
        }
        // On any failure an empty FileUrl is emitted instead of an error
        timber.log.Timber.e(e);
        FileUrl fileUrl2 = new FileUrl();
        emitter.onSuccess(fileUrl2);
    }

    public ImageUploadSubscriber(ProvisionDependencies dependencies2, Boolean bool, String str, FutureTarget image, b.g.a.j requestManager2) {
        this.dependencies = dependencies2;
        this.uploadImage = bool;
        this.imageName = str;
        this.imageSource = image;
        this.requestManager = requestManager2;
    }
}
