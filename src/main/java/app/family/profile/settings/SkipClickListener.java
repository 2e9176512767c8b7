/*
 * Forwards a tap on the skip text to the host's onSkip; when the fragment found no Listener on
 * attach, the tap does nothing.
 */
package app.family.profile.settings;

import android.view.View;

public final class SkipClickListener implements View.OnClickListener {
    public final ProfileCreateFragment fragment;

    public SkipClickListener(ProfileCreateFragment profileCreateFragment) {
        this.fragment = profileCreateFragment;
    }

    @Override
    public final void onClick(View view) {
        ProfileCreateFragment.Listener listener = this.fragment.listener;
        if (listener != null) {
            listener.onSkip();
        }
    }
}
