/*
 * Error handler for saveProfile. It logs an EditProfileError event, hides progress, and passes
 * b.l.e.x.h.k0 of the error to the fragment's findItem.
 */
package app.devicesettings.actions;

public final class ProfileErrorConsumer implements io.reactivex.functions.Consumer {

    public final BaseEditProfileFragment fragment;

    public ProfileErrorConsumer(BaseEditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object p0) {
        Throwable error = (Throwable) p0;
        fragment.analytics.trackEvent("EditProfileError");
        fragment.setProgressVisible(false);
        fragment.findItem(b.l.e.x.h.k0(error));
    }
}
