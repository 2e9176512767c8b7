/*
 * doOnSubscribe hook for saveProfile that shows the fragment's progress indicator as soon as the
 * save chain is subscribed.
 */
package app.devicesettings.actions;

public final class ShowLoadingConsumer implements io.reactivex.functions.Consumer {

    public final BaseEditProfileFragment fragment;

    public ShowLoadingConsumer(BaseEditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object p0) {
        fragment.setProgressVisible(true);
    }
}
