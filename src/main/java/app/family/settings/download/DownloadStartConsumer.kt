/*
 * Shows the download screen's progress indicator at the moment the download chain is subscribed.
 */
package app.family.settings.download

import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DownloadStartConsumer(
    private val activity: PersonalInformationDownloadActivity
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        activity.setProgressVisible(true, null)
    }
}
