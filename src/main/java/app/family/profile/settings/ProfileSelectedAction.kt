/*
 * Runs when the removal dialog is confirmed. It deletes the configurator's profile and then loads
 * the profile match for that profile's id.
 */
package app.family.profile.settings

import com.afollestad.materialdialogs.MaterialDialog


class ProfileSelectedAction(val dialogParams: RemoveProfileDialogConfigurator) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        val configurator = dialogParams
        val fragment = configurator.fragment
        val profile = configurator.profile
        val disposables = fragment.disposables
        val deleteViewModel = fragment.viewModel
        val deletion = deleteViewModel.deleteProfile(profile)
        val matchViewModel = fragment.viewModel
        val id = profile.id
        // andThen starts getProfileMatch only after the deletion completes, and a failed deletion
        // goes straight to ProfileErrorConsumer2. LoadingStartConsumer runs on subscribe, before
        // the deletion starts.
        disposables.add(deletion.andThen(matchViewModel.getProfileMatch(id)).doOnSubscribe(LoadingStartConsumer(fragment)).subscribe(RemoveProfileConsumer(fragment, profile), ProfileErrorConsumer2(fragment)))
    }
}
