/*
 * Shows the activity's progress indicator on every call and ignores its argument; it serves as the
 * save chain's doOnSubscribe hook.
 */
package app.di.store

import com.valsaro.familycontrols.activity.profile.TmobilePrivilegeChooserActivity
import io.reactivex.functions.Consumer

class ShowProgressConsumer<T>(private val activity: TmobilePrivilegeChooserActivity) : Consumer<T> {
  override fun accept(t: T) {
    activity.setProgressVisible(true, null)
  }
}
