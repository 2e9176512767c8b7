/*
 * Subscribe hook that shows the fragment's progress indicator; the value passed in is not used.
 */
package app.profile.settings

import io.reactivex.functions.Consumer

class LoadingStartConsumer<T>(private val fragment: ProfileSettingsFragment) : Consumer<T> {
  override fun accept(disposable: T) {
    fragment.setProgressVisible(true)
  }
}
