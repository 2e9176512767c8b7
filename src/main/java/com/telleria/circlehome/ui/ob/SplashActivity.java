package com.telleria.circlehome.ui.ob;

/**
 * Adds nothing of its own; all behavior comes from OnboardingBaseActivity.
 */
public class SplashActivity extends OnboardingBaseActivity {
}
