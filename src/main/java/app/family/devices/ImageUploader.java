/*
 * Uploads an image given as bytes and emits its FileUrl.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.FileUrl;

public interface ImageUploader {
    io.reactivex.Single<FileUrl> uploadImage(byte[] imageData);
}
