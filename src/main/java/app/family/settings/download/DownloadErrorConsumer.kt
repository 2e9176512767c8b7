/*
 * Handles a download failure by logging a fixed debug message and passing the throwable's h.k0
 * mapping to findByRequest. The throwable itself is not logged, and progress is not hidden here.
 */
package app.family.settings.download

import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.settings.download.PersonalInformationDownloadActivity
import io.reactivex.functions.Consumer

class DownloadErrorConsumer(
    private val activity: PersonalInformationDownloadActivity
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        timber.log.Timber.d("Error downloading and saving file")
        activity.findByRequest(h.k0(throwable))
    }
}
