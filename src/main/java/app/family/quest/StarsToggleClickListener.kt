package app.family.quest

import android.view.View

class StarsToggleClickListener(
  @JvmField val fragment: AddQuestFragment
) : View.OnClickListener {

  override fun onClick(v: View) {
    // Collapse if visible, otherwise expand; the chevron rotates the opposite way each time.
    if (fragment.starsPicker.visibility == View.VISIBLE) {
      fragment.starsPicker.visibility = View.GONE

      fragment.chevron.startAnimation(fragment.rotateCw180)

    } else {
      // The count label is never hidden again once shown.
      fragment.starCountView.visibility = View.VISIBLE
      fragment.starsPicker.visibility = View.VISIBLE

      fragment.chevron.startAnimation(fragment.rotateCcw180)

      fragment.updateSaveButtonState()
    }
  }
}
