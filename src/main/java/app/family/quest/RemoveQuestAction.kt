/*
 * When quest removal completes, logs success, hides the progress indicator and pops the back
 * stack.
 */
package app.family.quest

import io.reactivex.functions.Action

class RemoveQuestAction(
  @JvmField val fragment: AddQuestFragment
) : Action {

  override fun run() {
    fragment.analytics.logEvent("QuestRemovedSuccess")

    fragment.setProgressVisible(false)

    fragment.fragmentManager?.popBackStack()
  }
}
