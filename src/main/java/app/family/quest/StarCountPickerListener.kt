/*
 * Shows each new value from the star picker as text in the fragment's star count view.
 */
package app.family.quest

import android.widget.NumberPicker

class StarCountPickerListener(
  @JvmField val fragment: AddQuestFragment
) : NumberPicker.OnValueChangeListener {

  override fun onValueChange(
    picker: NumberPicker,
    oldVal: Int,
    newVal: Int
  ) {
    fragment.starCountView.text = newVal.toString()
  }
}
