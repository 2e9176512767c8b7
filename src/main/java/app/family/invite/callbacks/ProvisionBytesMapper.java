/*
 * Rx mapping function from an image byte array to a Maybe. Non-empty bytes are uploaded through
 * profileSettings.uploadImage, while an empty array yields Maybe.empty without any upload.
 */
package app.family.invite.callbacks;

import io.reactivex.functions.Function;

public final class ProvisionBytesMapper implements Function {
    public final ProfileHelper repositories;

    @Override
    public final Object apply(Object o) {
        ProfileHelper profileHelper = this.repositories;
        byte[] it = (byte[]) o;
        if (it.length > 0) {
            return profileHelper.profileSettings.uploadImage(it).toMaybe();
        }
        return io.reactivex.Maybe.empty();
    }

    public ProvisionBytesMapper(ProfileHelper repositories) {
        this.repositories = repositories;
    }
}
