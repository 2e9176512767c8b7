/*
 * Uploads raw image bytes as a request body labelled image/png. The server reply is then mapped to
 * a FileUrl by FileUrlMapper, and errors are replaced through WrapWrapError.
 */
package app.family.devices;

import api.FileApi;

import com.dallenia.safepath.family.core.data.model.FileUrl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImageUploadService implements ImageUploader {
    public FileApi fileService;

    public ImageUploadService(FileApi fileService) {
        this.fileService = fileService;
    }

    @Override
    public io.reactivex.Single<FileUrl> uploadImage(byte[] imageData) {
        MediaType mediaType = MediaType.parse("image/png");
        RequestBody data = RequestBody.create(imageData, mediaType);
        return fileService.uploadImage(data)
                .flatMap(FileUrlMapper.INSTANCE)
                .onErrorResumeNext(WrapWrapError.INSTANCE);
    }
}
