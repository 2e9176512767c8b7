package app.family.devices;

import api.FileApi;

import com.dallenia.safepath.family.core.data.model.FileUrl;

public class ImageUploadService implements ImageUploader {
    public FileApi fileService;

    public ImageUploadService(FileApi fileService) {
        this.fileService = fileService;
    }

    @Override
    public u2.d.w<FileUrl> uploadImage(byte[] imageData) {
        // Always sent as PNG, whatever format the bytes actually hold.
        z2.c0 mediaType = z2.c0.c("image/png");
        // Mask 6: offset and byte count keep their default values.
        z2.j0 data = z2.j0.a.b(z2.j0.a_4, imageData, mediaType, 0, 0, 6);
        // The response maps to a FileUrl, and failures go through WrapWrapError.
        return fileService.uploadImage(data.real)
                .l(FileUrlMapper.INSTANCE)
                .t(WrapWrapError.INSTANCE);
    }
}
