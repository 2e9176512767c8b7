/*
 * Closes the host activity on click. The null check skips the call when the result fragment is no
 * longer attached, because getActivity then returns null.
 */
package app.provision.credentials;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final UsernamePasswordResultFragment owner;

    public CloseClickListener(UsernamePasswordResultFragment usernamePasswordResultFragment) {
        this.owner = usernamePasswordResultFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.getActivity() != null) {
            this.owner.getActivity().finish();
        }
    }
}
