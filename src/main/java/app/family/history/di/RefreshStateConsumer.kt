package app.family.history.di

import u2.d.e0.f

/**
 * Any emitted value triggers the same five refresh steps. The value itself is ignored.
 */
class RefreshStateConsumer(val fragment: FamilyHubFragment) : f<Unit> {

    override fun accept(value: Unit) {
        fragment.loadProfiles()
        fragment.showInviteTooltip()
        fragment.updateOnboardingBanners()
        fragment.checkRouterOnline()
        fragment.setupFamilyAlertFab()
    }
}
