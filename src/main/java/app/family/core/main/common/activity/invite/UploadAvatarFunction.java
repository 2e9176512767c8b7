package app.family.core.main.common.activity.invite;

import app.family.invite.callbacks.InviteRepositories;

import com.dallenia.safepath.family.core.data.model.FileUrl;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

/**
 * The feature-phone invite's avatar step: uploads the encoded avatar through the invite's image
 * uploader and emits its FileUrl; no bytes (no avatar picked) upload nothing.
 */
public final class UploadAvatarFunction implements Function<Object, MaybeSource<FileUrl>> {
    public final InviteRepositories repositories;

    public UploadAvatarFunction(InviteRepositories repositories) {
        this.repositories = repositories;
    }

    @Override
    public MaybeSource<FileUrl> apply(Object encodedAvatar) {
        byte[] bytes = (byte[]) encodedAvatar;
        if (bytes == null || bytes.length == 0) {
            return Maybe.empty();
        }
        return repositories.subscriptionApi.uploadImage(bytes).toMaybe();
    }
}
