/*
 * Adds nothing to OnboardingBaseActivity, so all of this splash screen's behaviour is inherited.
 */
package com.telleria.circlehome.ui.ob;

import com.telleria.circlehome.ui.ob.user.OnboardingBaseActivity;

public class SplashActivity extends OnboardingBaseActivity {
}
