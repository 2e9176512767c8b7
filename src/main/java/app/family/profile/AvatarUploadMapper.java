/*
 * Rx function that takes raw image bytes from the stream and returns the result of the view
 * model's avatar service uploading them.
 */
package app.family.profile;

public final class AvatarUploadMapper implements io.reactivex.functions.Function {
    public final ProfileViewModel viewModel;

    public AvatarUploadMapper(ProfileViewModel profileViewModel) {
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        return this.viewModel.avatarService.uploadImage((byte[]) obj);
    }
}
