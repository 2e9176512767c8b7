package app.family.profile.settings

import b.a.a.d

class ProfileSelectedAction(val dialogParams: RemoveProfileDialogConfigurator) : (d) -> Unit {
    override fun invoke(dialog: d) {
        val configurator = dialogParams
        val fragment = configurator.fragment
        val profile = configurator.profile
        val disposables = fragment.disposables
        val deleteViewModel = fragment.viewModel
        // The deletion is built before getProfileMatch. The result goes to RemoveProfileConsumer
        // and failures go to ProfileErrorConsumer2.
        val deletion: u2.d.b_2 = deleteViewModel.deleteProfile(profile)
        val matchViewModel = fragment.viewModel
        val id = profile.id
        disposables.b(deletion.h(matchViewModel.getProfileMatch(id)).h(LoadingStartConsumer(fragment)).y(RemoveProfileConsumer(fragment, profile), ProfileErrorConsumer2(fragment)))
    }
}
