/*
 * The continue-button handler for the family-profile layout works like ContinueClickListener: it
 * calls onContinue on the attached host and skips the call when the fragment has no listener.
 */
package app.explanation.dialog;

import android.view.View;

public final class FamilyContinueClickListener implements View.OnClickListener {
    public final ExplanationFragment fragment;

    public FamilyContinueClickListener(ExplanationFragment explanationFragment) {
        this.fragment = explanationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ExplanationFragment.ExplanationListener listener = this.fragment.listener;
        if (listener != null) {
            listener.onContinue();
        }
    }
}
