/*
 * Handles the camera-permission result, cast to Boolean, so any other value type throws. When
 * permission is granted, the avatar helper takes a photo. Otherwise an explanation screen for the
 * denied camera is shown with a horizontal slide, titled with the settings toolbar string.
 */
package app.profile.settings

import app.explanation.dialog.ExplanationFragment
import app.family.devicetracking.ErrorDialogBuilder
import com.valsaro.familycontrols.R
import io.reactivex.functions.Consumer

class PermissionResultConsumer<T>(private val fragment: ProfileSettingsFragment) : Consumer<T> {
  override fun accept(it: T) {
    if (it as Boolean) {
      fragment.selectAvatarHelper.takePhoto()
    } else {
      ErrorDialogBuilder(fragment.activity)
          .show(ExplanationFragment.newInstance(R.layout.fragment_camera_denied_explanation,
                                                fragment.getString(
                                                    R.string.profile_settings_toolbar_title),
                                                true), ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL)
    }
  }
}
