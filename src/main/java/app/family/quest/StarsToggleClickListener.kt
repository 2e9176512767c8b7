/*
 * Shows or hides the star picker on click, turning the chevron one way when hiding and the other
 * way when showing.
 */
package app.family.quest

import android.view.View

class StarsToggleClickListener(
  @JvmField val fragment: AddQuestFragment
) : View.OnClickListener {

  override fun onClick(v: View) {
    if (fragment.starsNumberPicker.visibility == View.VISIBLE) {
      fragment.starsNumberPicker.visibility = View.GONE

      fragment.questChevron.startAnimation(fragment.rotateCw180Animation)

    } else {
      // Only the showing branch reveals the count view and rechecks the save button.
      fragment.starCountView.visibility = View.VISIBLE
      fragment.starsNumberPicker.visibility = View.VISIBLE

      fragment.questChevron.startAnimation(fragment.rotateCcw180Animation)

      fragment.updateSaveButtonState()
    }
  }
}
