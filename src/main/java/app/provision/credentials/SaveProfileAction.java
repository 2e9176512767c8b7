/*
 * Runs when pairing completes: it hides progress, then passes the fragment's avatar and the name
 * to listener3.showAvatar. The name is read from the input again at completion and trimmed of
 * surrounding whitespace.
 */
package app.provision.credentials;

public final class SaveProfileAction implements io.reactivex.functions.Action {
    public final UsernamePasswordAddDeviceFragment owner;

    public SaveProfileAction(UsernamePasswordAddDeviceFragment usernamePasswordAddDeviceFragment) {
        this.owner = usernamePasswordAddDeviceFragment;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        UsernamePasswordAddDeviceFragment fragment = this.owner;
        fragment.setProgressVisible(false);
        fragment.listener3.showAvatar(fragment.avatar, fragment.binding.newTermInput.getText().toString().trim());
    }
}
