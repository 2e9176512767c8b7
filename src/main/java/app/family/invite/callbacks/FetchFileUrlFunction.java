/*
 * Mapping step that turns a possibly null FileUrl into a Completable. With a url, it fetches the
 * device for the captured avatar path through the presenter's account API and passes the result to
 * DeviceImageUploader. Without a url, it completes at once.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneInviteContactActivity;
import com.dallenia.safepath.family.core.data.model.FileUrl;

import io.reactivex.functions.Function;

public  final class FetchFileUrlFunction implements Function {
    public  final FeaturePhoneInviteContactActivity activity;
    public  final String avatarPath;

    public FetchFileUrlFunction(FeaturePhoneInviteContactActivity activity, String avatarPath) {
        this.activity = activity;
        this.avatarPath = avatarPath;
    }

    @Override
    public final Object apply(Object o) {
        FeaturePhoneInviteContactActivity screen = this.activity;
        String avatarPath = this.avatarPath;
        FileUrl fileUrl = (FileUrl) o;
        io.reactivex.Completable completable;
        // A null url means nothing to upload, so the chain moves on with an already finished
        // Completable and makes no network call.
        if (fileUrl != null) {
            InviteRepositories presenter = screen.presenter;
            completable = presenter.accountApi.fetchDevice(avatarPath).flatMapCompletable(new DeviceImageUploader(presenter, fileUrl, avatarPath));
        } else {
            completable = io.reactivex.Completable.complete();
        }

        return completable;
    }
}
