/*
 * Turns an avatars api Response into a Single. On success, every avatar photo URI in every group
 * gets the cached base image URL as a prefix, and the avatars are handed to the repository's
 * store. A group's selected and unselected image URIs get the same prefix, but only when all four
 * parts are present. A successful response with no body, or a failed status, becomes a Single that
 * fails with a RepositoryException. The repository's cache is read anew on each call.
 */
package app.family.repository.impl;

import android.net.Uri;

import app.network.api.error.ErrorType;
import app.helpers.Helpers;
import app.util.DateFormatter;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.AvatarGroup;
import com.dallenia.safepath.family.core.data.model.AvatarGroupImage;
import com.dallenia.safepath.family.core.data.model.Avatars;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.util.Objects;

import retrofit2.Response;

public final class AvatarUrlResolver implements io.reactivex.functions.Function {
    public final AvatarsRepository repository;

    public AvatarUrlResolver(AvatarsRepository avatarsRepository) {
        this.repository = avatarsRepository;
    }

    @Override
    public final Object apply(Object obj) {
        io.reactivex.Single<Avatars> singleError;
        AvatarsRepository avatarsRepository = this.repository;
        // The input must be a retrofit2 Response, or this cast throws ClassCastException before
        // the repository is checked.
        Response apiResponse = (Response) obj;
        Objects.requireNonNull(avatarsRepository);
        if (apiResponse.isSuccessful()) {
            Avatars avatars = (Avatars) apiResponse.body();
            if (avatars != null) {
                // Read on every apply, so a changed base URL applies to the next response. It must
                // hold at least one character, since substring(0, -1) throws on an empty string.
                String baseImageUrl = avatarsRepository.cache.getBaseImageUrl();
                // the base URL loses its last character before photo paths are appended
                String substring = baseImageUrl.substring(0, baseImageUrl.length() - 1);
                for (AvatarGroup avatarGroup : avatars.getGroups()) {
                    // Group images are rewritten only when the image, both its Avatars and both
                    // their photo URIs are non-null. Otherwise the group image stays as it was,
                    // while the group's avatars below still get the prefix.
                    if (!(avatarGroup.getImage() == null || avatarGroup.getImage().getSelected() == null || avatarGroup.getImage().getUnselected() == null || avatarGroup.getImage().getSelected().getPhotoUri() == null || avatarGroup.getImage().getUnselected().getPhotoUri() == null)) {
                        Avatar selected = avatarGroup.getImage().getSelected();
                        Avatar unselected = avatarGroup.getImage().getUnselected();
                        selected.setPhotoUri(Uri.parse(Helpers.newBuilder(substring).append(selected.getPhotoUri().toString()).toString()));
                        unselected.setPhotoUri(Uri.parse(substring + unselected.getPhotoUri().toString()));
                        // A new AvatarGroupImage that holds the same two Avatar objects, already
                        // updated, replaces the group's image.
                        AvatarGroupImage avatarGroupImage = new AvatarGroupImage();
                        avatarGroupImage.setSelected(selected);
                        avatarGroupImage.setUnselected(unselected);
                        avatarGroup.setImage(avatarGroupImage);
                    }
                    // There is no null check here, so each avatar in a group must already have a
                    // photo URI. With a trimmed base of 'img' and a path of '/a.png', the new URI
                    // is 'img/a.png'.
                    for (Avatar avatar : avatarGroup.getAvatars()) {
                        avatar.setPhotoUri(Uri.parse(Helpers.newBuilder(substring).append(avatar.getPhotoUri().toString()).toString()));
                    }
                }
            }
            if (avatars != null) {
                singleError = avatarsRepository.store(avatars).toSingle();
            } else {
                ErrorType errorType = ErrorType.UNKNOWN_ERROR;
                RepositoryException repositoryException = new RepositoryException(errorType);
                timber.log.Timber.e(repositoryException);
                singleError = new io.reactivex.internal.operators.single.SingleError<>(io.reactivex.internal.functions.Functions.justCallable(repositoryException));
            }
        } else {
            // A non-success status becomes a RepositoryException derived from the response by
            // DateFormatter.fromResponse. Helpers.errorResult, given the Timber tree, produces
            // what the SingleError emits.
            RepositoryException repositoryException2 = new RepositoryException(DateFormatter.fromResponse(apiResponse));
            singleError = new io.reactivex.internal.operators.single.SingleError<>(Helpers.errorResult(timber.log.Timber.asTree(), repositoryException2, repositoryException2));
        }
        return singleError;
    }
}
