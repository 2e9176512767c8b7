/*
 * A password field inflated from view_password: an EditText masked from the start and a TextView
 * that toggles visibility. The view registers itself as the EditText's TextWatcher and shows the
 * toggle only while the field holds text. Clicks on the toggle are handled by a
 * PasswordToggleClickListener built on this view. The password property reads the trimmed text and
 * writes the raw value.
 */
package com.dallenia.safepath.family.core.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import app.resources.R
import app.ui.binding.EditTextFrameBinding
import app.ui.slider.PasswordToggleClickListener

class PasswordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), TextWatcher {

    var binding: EditTextFrameBinding
    @JvmField
    var passwordVisible = false

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_password, this, true)
        // Binds the child views; a missing one fails with its resource name.
        binding = run {
            var missingViewId = R.id.password_edit_text
            val passwordEditText = view.findViewById<EditText>(missingViewId)
            if (passwordEditText != null) {
                missingViewId = R.id.show_hide_password_text_view
                val showHideTextView = view.findViewById<TextView>(missingViewId)
                if (showHideTextView != null) {
                    // The cast expects the inflated root to be a FrameLayout; with attachToRoot
                    // true, that root is this PasswordView itself.
                    return@run EditTextFrameBinding(view as FrameLayout, passwordEditText, showHideTextView)
                }
            }
            val resourceName = view.resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        with(binding) {
            // Input starts masked, in line with passwordVisible = false.
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            editText.addTextChangedListener(this@PasswordView)
            editTextFloatLabel.setOnClickListener(PasswordToggleClickListener(this@PasswordView))
            editText.contentDescription = " "
        }
    }

    var password: String
        get() {
            // The getter trims, so "  abc " reads as "abc", while the setter stores the value
            // untouched. An empty field reads as "".
            return binding.editText.text?.toString()?.trim() ?: ""
        }
        set(value) {
            // setText fires onTextChanged, so setting the password also updates the toggle's
            // visibility.
            binding.editText.setText(value)
        }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        with(binding) {
            // The length is taken from the field, not from sequence. The toggle is hidden at
            // length 0 and shown otherwise, so it also hides when the setter is given "".
            val inputTextLength = editText.text?.length ?: 0
            with(editTextFloatLabel) {
                if (inputTextLength == 0) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Only onTextChanged is used; the other two TextWatcher callbacks are left empty.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
