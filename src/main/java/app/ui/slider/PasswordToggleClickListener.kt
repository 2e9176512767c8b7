/*
 * Toggles a password field between masked and plain text on each click. It swaps the
 * transformation method and sets the label and its content description to the opposite action. The
 * cursor position is saved first and restored last, so it stays where it was across the swap.
 */
package app.ui.slider

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.accessibility.AccessibilityEvent
import app.resources.StringResources
import com.dallenia.safepath.family.core.component.PasswordView

class PasswordToggleClickListener(
    private val passwordView: PasswordView
) : View.OnClickListener {
    override fun onClick(v: View?) = passwordView.binding.run {
        val selection = editText.selectionStart
        // The flag is flipped before the branch, so the branch applies the new state.
        passwordView.passwordVisible = !passwordView.passwordVisible

        if (passwordView.passwordVisible) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            editTextFloatLabel.text = passwordView.context.getString(StringResources.hide_password)
            editTextFloatLabel.contentDescription =
                passwordView.context.getString(StringResources.hide_password_content_description)
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editTextFloatLabel.text = passwordView.context.getString(StringResources.show_password)
            editTextFloatLabel.contentDescription =
                passwordView.context.getString(StringResources.show_password_content_description)
        }
        // Moves accessibility focus to the label so its new text is announced.
        editTextFloatLabel.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        editText.setSelection(selection)
    }
}
