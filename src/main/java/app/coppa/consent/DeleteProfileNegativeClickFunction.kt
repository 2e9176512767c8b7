/*
 * Negative-button handler of the delete-profile consent dialog: it builds one Completable that
 * runs the deferred profile deletion and then grants parental consent for the selected ids, with
 * the progress dialog shown while it runs. On success the main screen opens and the activity
 * finishes, and on error the throwable is logged and reported through the activity.
 */
package app.coppa.consent

import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Completable

class DeleteProfileNegativeClickFunction(private val b: DeleteProfileDialogBuilderFunction) : (MaterialDialog) -> Unit {

    override fun invoke(p1: MaterialDialog) {
        p1.let {
            (b.activity).let { activity ->
                // Delete the listed profiles first, then record consent for the remaining ones
                activity.disposables.add(Completable.defer(ProfileLoader(activity.deleteViewModel, activity.profiles))
                    .andThen(if (activity.selectedProfileIds.isNotEmpty()) {
                        // The emptiness check runs when the chain is built at click time, not when
                        // it is subscribed.
                        activity.deleteViewModel.typeLegalDocumentService.grantParentalConsent(activity.selectedProfileIds)
                    } else {
                        // With no selected ids the grant is skipped and this already-completed
                        // Completable lets the chain reach the success path.
                        Completable.complete()
                    })
                    .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                    .observeOn(activity.schedulerProvider.ioDispatcher())
                    .doOnSubscribe(DeleteProfileCoppaLoadingConsumer(activity))
                    .doFinally(DeleteProfileCoppaCompleteRunnable(activity))
                    .subscribe(
                        DeleteProfileGoToMainRunnable(DeleteProfileGoToMainFunction(activity)),
                        ResultLambdaConsumer(DeleteProfileErrorFunction(activity))
                    )
                )
            }
        }
    }
}
