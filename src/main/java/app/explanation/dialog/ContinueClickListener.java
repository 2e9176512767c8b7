/*
 * The continue-button handler for the own-profile layout forwards the click to the fragment's host
 * listener. It does nothing when no host implementing ExplanationListener is attached.
 */
package app.explanation.dialog;

import android.view.View;

public final class ContinueClickListener implements View.OnClickListener {
    public final ExplanationFragment fragment;

    public ContinueClickListener(ExplanationFragment explanationFragment) {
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
