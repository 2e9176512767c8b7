/*
 * Reacts to the camera permission result: a grant starts photo capture through the fragment's
 * avatar helper, and a denial shows the camera-denied explanation screen.
 */
package app.family.profile.settings

import app.explanation.dialog.ExplanationFragment
import app.family.devicetracking.ErrorDialogBuilder
import com.dallenia.safepath.family.core.R
import io.reactivex.functions.Consumer

/**
 * Helper class to consume callbacks on permission
 */
class CameraPermissionConsumer2(private val fragment: ProfileSettingsFragment) : Consumer<Boolean> {
    /**
     * Runs on each emitted permission result, so each denial opens a new explanation screen.
     */
    override fun accept(isGranted: Boolean) {
        if (isGranted) {
            fragment.selectAvatarHelper.takePhoto()
        } else {
            val dialogFragment: ExplanationFragment = ExplanationFragment.newInstance(
                    R.layout.fragment_camera_denied_explanation,
                    fragment.getString(R.string.profile_settings_toolbar_title),
                    true
            )
            // Uses the fragment's activity as the host, so the fragment must still be attached
            // when a denial arrives.
            ErrorDialogBuilder(fragment.activity).show(dialogFragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL)
        }
    }
}
