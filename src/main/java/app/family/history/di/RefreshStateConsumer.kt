package app.family.history.di

import io.reactivex.functions.Consumer

/**
 * On each emission, reloads the fragment's profiles, then reruns its tooltip, banner, router and
 * alert-button setup, in that order.
 */
class RefreshStateConsumer(val fragment: FamilyHubFragment) : Consumer<Unit> {

    override fun accept(value: Unit) {
        fragment.loadProfiles()
        fragment.showInviteTooltip()
        fragment.updateOnboardingBanners()
        fragment.checkRouterOnline()
        fragment.setupFamilyAlertFab()
    }
}
