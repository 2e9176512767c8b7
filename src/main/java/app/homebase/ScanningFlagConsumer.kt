/*
 * Marks the find activity as scanning when handed a Disposable, which it ignores.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseFindActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ScanningFlagConsumer(private val activity: HomeBaseFindActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.scanning = true
    }
}
