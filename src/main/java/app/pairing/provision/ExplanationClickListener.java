/*
 * On a click, logs the PairExplanationBtn analytics event and then opens the owner's alternate
 * screen, passing the owner's onboarding flag.
 */
package app.pairing.provision;

import android.view.View;

public final class ExplanationClickListener implements View.OnClickListener { public final ProvisionInfoFragment owner; public ExplanationClickListener(ProvisionInfoFragment owner) { this.owner = owner; } @Override public void onClick(View view) { owner.analyticsTracker.logEvent("PairExplanationBtn"); owner.openAlternateScreen(owner.onboardingFlow); } }
