/*
 * Receives a freshly obtained invite code, hides the progress indicator and stores the code in the
 * smartphone invite screen's otpCode. It also pushes the code into every attached fragment that is
 * a BaseInviteFragment.
 */
package app.family.invite.callbacks;

import androidx.fragment.app.Fragment;

import app.invite.join.BaseInviteFragment;

import com.dallenia.safepath.family.core.activity.invite.InviteSmartphoneActivity;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Sets the new invite code on all available invite tabs
 */
public final class InviteSmartphoneAccountConsumer implements Consumer {
    public final InviteSmartphoneActivity activity;

    public InviteSmartphoneAccountConsumer(InviteSmartphoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        InviteSmartphoneActivity screen = this.activity;
        String code = (String) o;

        screen.setProgressVisible(false, null);
        screen.otpCode = code;
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        Iterator<Fragment> iterator = fragments.iterator();

        // Only fragments the support fragment manager holds at this moment are visited. Fragments
        // of other types fail the instanceof check and are skipped.
        while (iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment instanceof BaseInviteFragment) {
                ((BaseInviteFragment) fragment).setInviteCode(code);
            }
        }
    }
}
