/*
 * Passes each error the Rx stream emits to the fragment's handleError.
 */
package app.family.quest

import io.reactivex.functions.Consumer

class ErrorConsumer(
  @JvmField val fragment: AddQuestFragment
) : Consumer<Throwable> {

  override fun accept(throwable: Throwable) {
    fragment.handleError(throwable)
  }
}
