/*
 * Fills a confirmation dialog for removing the home base: yes runs the home profile through
 * ProfileConfigMapper with progress shown, then hides the home base and push notification
 * sections; no only dismisses.
 */
package app.account.homebase

import android.view.View
import app.resources.StringResources
import com.afollestad.materialdialogs.MaterialDialog
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity

class RemoveHomeBaseDialog(private val activity: AccountSettingsActivity) :
    (MaterialDialog) -> MaterialDialog {
    override fun invoke(builder: MaterialDialog): MaterialDialog {
        builder.title(StringResources.settings_remove_home_base_title)
        builder.message(StringResources.settings_remove_home_base_message)
        builder.positiveButton(StringResources.yes) {
            // The subscription is tracked in the activity's disposables; with no home profile the
            // chain completes at once and the sections are still hidden.
            activity.disposables.add(
                activity.viewModel.getHomeProfile()
                    .flatMapCompletable(ProfileConfigMapper(activity.viewModel))
                    .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                    .observeOn(activity.schedulerProvider.ioDispatcher())
                    .doOnComplete { activity.setProgressVisible(false, null) }
                    .doOnSubscribe(LoadingStarter(activity))
                    .subscribe({
                        // Runs only on completion, after doOnComplete has hidden the progress;
                        // errors go to ErrorMessageHandler instead.
                        activity.hbBinding.layoutHomeBase.visibility = View.GONE
                        activity.binding.layoutPushNotifications.visibility = View.GONE
                    }, ErrorMessageHandler(activity))
            )
        }
        builder.negativeButton(StringResources.no) {
            it.dismiss()
        }
        return builder
    }
}
