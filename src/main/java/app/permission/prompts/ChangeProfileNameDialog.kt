/*
 * Lets the user edit a profile name. onCreate reads the starting name from the EXTRA_PROFILE_NAME
 * argument, and onCreateView builds the views from that name. While the field is blank, the save
 * label stays dimmed and cannot be clicked. Clicks on the clear icon and the save label go through
 * ProfileNameClickListener. It either empties the field or returns the trimmed name to the target
 * fragment's onActivityResult under EXTRA_PROFILE_NAME with RESULT_OK. onCreate has to run first
 * because the initial clear and save state depends on profileName.
 */
package app.permission.prompts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds
import app.ui.binding.DialogChangeProfileNameBinding
import app.ui.util.DeviceUtils
import b.l.a.c.s.e

class ChangeProfileNameDialog : e() {

    /**
     * Opacity of the save label: full when the field holds a non-blank name, 0.4 when it is blank.
     */
    val enabledAlpha = 1f
    val disabledAlpha = 0.4f

    /**
     * Null when there are no arguments or no EXTRA_PROFILE_NAME entry, which leaves the field
     * empty and saving disabled.
     */
    var profileName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.SafePath_BottomSheetDialogStyle)

        profileName = arguments?.getString("EXTRA_PROFILE_NAME")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated without a parent. Its root must be a ConstraintLayout, or the cast
        // that builds the binding throws.
        val view = layoutInflater.inflate(LayoutIds.dialog_change_profile_name, null, false)
        // Each required child is looked up by id. A missing one throws NullPointerException with
        // the resource name, so a mismatched layout fails here instead of at first use.
        val cancelTextView = view.findViewById<TextView>(ViewIds.cancel_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.cancel_text_view))
        val clearText = view.findViewById<ImageView>(ViewIds.clear_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.clear_text))
        val nameEditText = view.findViewById<EditText>(ViewIds.name_edit_text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.name_edit_text))
        val nameTextView = view.findViewById<TextView>(ViewIds.name_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.name_text_view))
        val saveTextView = view.findViewById<TextView>(ViewIds.save_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ViewIds.save_text_view))
        val binding = DialogChangeProfileNameBinding(view as ConstraintLayout, cancelTextView, clearText, nameEditText, nameTextView, saveTextView)

        with(binding) {
            // The text is set before the watcher is added, so onTextChanged does not fire for it.
            // That is why the initial clear and save state is set by hand further down.
            nameEditText.setText(profileName)
            nameEditText.requestFocus()

            // Updates the clear icon and save label on every edit to match whether the field is
            // blank.
            nameEditText.addTextChangedListener(object: TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Saving is only possible with a non-blank name
                    if (s.isNullOrBlank()) {
                        clearText.visibility = View.GONE
                        saveTextView.alpha = disabledAlpha
                        saveTextView.isClickable = false
                    } else {
                        clearText.visibility = View.VISIBLE
                        saveTextView.alpha = enabledAlpha
                        saveTextView.isClickable = true
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    DeviceUtils.trimLeadingWhitespace(s)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            })

            cancelTextView.setOnClickListener {
                dismiss()
            }

            // Action 0 clears the field. The icon starts hidden when the starting name is null or
            // blank, e.g. "   ".
            clearText.setOnClickListener(ProfileNameClickListener(0, this@ChangeProfileNameDialog, this))
            clearText.visibility = if (profileName.isNullOrBlank()) View.GONE else View.VISIBLE

            // Action 1 saves. Both listeners share this binding, so they read the current field
            // text at click time.
            saveTextView.setOnClickListener(ProfileNameClickListener(1, this@ChangeProfileNameDialog, this))
            // Set after the listener, which makes the view clickable.
            saveTextView.alpha = if (profileName.isNullOrBlank()) disabledAlpha else enabledAlpha
            saveTextView.isClickable = !profileName.isNullOrBlank()
        }

        return binding.root
    }

    /**
     * Only calls the base class. The views live in local variables, so there are no fields to
     * release here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Action 0 clears the name field, action 1 returns the trimmed name to the target fragment
    class ProfileNameClickListener(val action: Int, val dialog: ChangeProfileNameDialog, val binding: DialogChangeProfileNameBinding): View.OnClickListener {
        /**
         * Any action code other than 0 or 1 throws NullPointerException on click.
         */
        override fun onClick(v: View?) {
            when (action) {
                0 -> binding.nameEditText.text.clear()
                1 -> {
                    // The name is trimmed on both ends, e.g. "  Ann  " becomes "Ann".
                    val newProfileName = binding.nameEditText.text.toString().trim()
                    // With no target fragment the name is not delivered, but the dialog still
                    // dismisses.
                    dialog.targetFragment?.let { targetFragment ->
                        val intent = Intent()
                        intent.putExtra("EXTRA_PROFILE_NAME", newProfileName)
                        // Calls onActivityResult directly on the target, using the dialog's stored
                        // request code.
                        targetFragment.onActivityResult(dialog.targetRequestCode, Activity.RESULT_OK, intent )
                    }
                    dialog.dismiss()
                }
                else -> throw NullPointerException()
            }
        }

    }

}
