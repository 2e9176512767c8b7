/*
 * Dialog action that takes the fragment and profile from RemoveProfileDialogLambda and starts
 * viewModel.deleteProfile(profile). It chains getProfileMatch for the same id,
 * DeleteProfileGoToMainFunction, DeleteProfileErrorFunction and DeleteProfileGoToMainRunnable,
 * then hands the chain to fragment.disposables.
 */
package app.profile.settings

import com.afollestad.materialdialogs.MaterialDialog

internal class SaveProfileAction(private val params: RemoveProfileDialogLambda) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        val fragment = params.fragment
        val profile = params.profile
        val completable = fragment.viewModel.deleteProfile(profile)

        fragment.disposables.b(
                completable
                        .h(fragment.viewModel.getProfileMatch(profile.getId()))
                        .h(DeleteProfileGoToMainFunction(fragment))
                        .y(DeleteProfileErrorFunction(fragment, profile), DeleteProfileGoToMainRunnable(fragment))
        )
    }
}
