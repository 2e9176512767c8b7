/*
 * Holds typed references to a pairing progress summary on a ConstraintLayout: device name,
 * progress status and progress title text views, with a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import s2.f0.a;

public final class SummaryBinding implements a {
    public final ConstraintLayout rootView;
    public final TextView textViewPairingDeviceName;
    public final TextView textViewPairingProgressStatus;
    public final TextView textViewPairingProgressTitle;

    @Override
    public View a() {
        return this.rootView;
    }

    public SummaryBinding(ConstraintLayout constraintLayout, TextView textViewPairingDeviceName2, TextView textViewPairingProgressStatus2, TextView textViewPairingProgressTitle2) {
        this.rootView = constraintLayout;
        // The three text views map to fields in argument order: name, then status, then title.
        this.textViewPairingDeviceName = textViewPairingDeviceName2;
        this.textViewPairingProgressStatus = textViewPairingProgressStatus2;
        this.textViewPairingProgressTitle = textViewPairingProgressTitle2;
    }
}
