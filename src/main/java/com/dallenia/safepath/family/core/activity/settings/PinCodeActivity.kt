/*
 * Runs a four-digit PIN screen as a small state machine. In SetState the first entry is kept in
 * pendingPin. VerifyState compares a second entry with it and, on a match, writes it to
 * viewModel.sharedPreferences under "PREFS_PIN_CODE". InputState checks an entry against that
 * stored value. onCreate picks InputState from the "EXTRA_INPUT_STATE" extra and must build the
 * binding and set the state before setupPinEntry runs. Every outcome is deferred through handler
 * as a DelayedAction, which either redraws the screen text or finishes the activity.
 */
package com.dallenia.safepath.family.core.activity.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import b.l.e.x.h
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.component.PinCodeEditText
import com.dallenia.safepath.family.core.databinding.ActivityPinCodeBinding
import app.ui.binding.ToolbarBinding
import app.family.devicetracking.ShowKeyboardOnPostRunnable
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.settings.PinCodeStore
import javax.inject.Inject

class PinCodeActivity : BaseActivity() {

    /**
     * InputState also skips the toolbar setup and blocks back navigation, so only the right PIN
     * leaves the screen.
     */
    enum class PinCodeState {
        SetState, VerifyState, InputState
    }

    @Inject internal lateinit var viewModel: PinCodeStore
    private lateinit var binding: ActivityPinCodeBinding
    /**
     * Starts as SetState. onCreate may switch it to InputState, and the text watcher moves it
     * between SetState and VerifyState.
     */
    private var state: PinCodeState = PinCodeState.SetState
    /**
     * Holds the first entry while it waits for confirmation, and is reset to empty when the
     * confirmation does not match.
     */
    private var pendingPin: String = ""
    /**
     * Uses the main looper, so every delayed action runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun setupViews() {
        // If state is InputState when this runs, no toolbar is configured, so there is no close
        // icon.
        if (state != PinCodeState.InputState) {
            ToolbarBuilder.forActivity(this).apply {
                setTitle(R.string.pin_code_toolbar_title)
                withIcon(R.drawable.ic_close_white_24dp)
                homeAsUpEnabled = true
            }
                .build()
        }
    }

    private fun setupPinEntry() {
        updateScreenText()
        binding.pinEntryEditText.apply {
            lineDrawable = context.resources.getDrawable(R.drawable.pin_code_line, null)
            dotDrawable = context.resources.getDrawable(R.drawable.pin_code_circle, null)
            digitCount = 4
            spacingFactor = 0.5f
        }
        // The keyboard is shown only if focus was granted, and posting defers it until the view's
        // queue runs the runnable.
        if (binding.pinEntryEditText.requestFocus()) {
            binding.pinEntryEditText.post(ShowKeyboardOnPostRunnable(binding.pinEntryEditText, this))
        }
        binding.pinEntryEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only a complete four-digit PIN is evaluated
                if (s == null || s.length != 4) {
                    return
                }
                when (state) {
                    PinCodeState.SetState -> {
                        // Typing 1234 stores "1234" and switches to VerifyState. After 200 ms the
                        // verify texts show and the field is empty for the second entry.
                        pendingPin = s.toString()
                        state = PinCodeState.VerifyState
                        handler.postDelayed(DelayedAction(DelayedAction.DelayedActions.UPDATE_SCREEN_TEXT, this@PinCodeActivity), DEFAULT_DELAY_MILIS)
                    }
                    PinCodeState.VerifyState ->
                        if (pendingPin == s.toString()) {
                            // apply() writes asynchronously, and the finish action follows 200 ms
                            // later.
                            viewModel.sharedPreferences.edit().putString("PREFS_PIN_CODE", pendingPin).apply()

                            handler.postDelayed(DelayedAction(DelayedAction.DelayedActions.FINISH, this@PinCodeActivity), DEFAULT_DELAY_MILIS)
                        } else {
                            // A mismatch restarts from SetState: the field shakes and the set
                            // texts return after the delay.
                            pendingPin = ""
                            state = PinCodeState.SetState
                            shakeInput()
                            handler.postDelayed(DelayedAction(DelayedAction.DelayedActions.UPDATE_SCREEN_TEXT, this@PinCodeActivity), DEFAULT_DELAY_MILIS)
                        }
                    PinCodeState.InputState -> {
                        // If no PIN is stored, savedPin is null and every entry is rejected.
                        val savedPin = viewModel.sharedPreferences.getString("PREFS_PIN_CODE", null)
                        if (savedPin != null && s.toString() == savedPin) {
                            handler.postDelayed(DelayedAction(DelayedAction.DelayedActions.FINISH, this@PinCodeActivity), DEFAULT_DELAY_MILIS)
                        } else {
                            shakeInput()
                            // State stays InputState, so after the shake and the delayed clear the
                            // user can try again.
                            handler.postDelayed(DelayedAction(DelayedAction.DelayedActions.CLEAR_EDIT_TEXT, this@PinCodeActivity), DEFAULT_DELAY_MILIS)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the title and description for the current state and empties the entry field. Clearing
     * fires the text watcher with length 0, which it ignores.
     */
    private fun updateScreenText() {
        when (state) {
            PinCodeState.SetState -> {
                binding.pinCodeTitleTextView.text = getString(R.string.pin_code_set_screen_title)
                binding.pinCodeDescriptionTextView.text = getString(R.string.pin_code_set_screen_description)
                binding.pinEntryEditText.text?.clear()
            }
            PinCodeState.VerifyState -> {
                binding.pinCodeTitleTextView.text = getString(R.string.pin_code_verify_screen_title)
                binding.pinCodeDescriptionTextView.text = getString(R.string.pin_code_verify_screen_description)
                binding.pinEntryEditText.text?.clear()
            }
            PinCodeState.InputState -> {
                binding.pinCodeTitleTextView.text = getString(R.string.pin_code_input_screen_title)
                binding.pinCodeDescriptionTextView.text = getString(R.string.pin_code_input_screen_description)
                binding.pinEntryEditText.text?.clear()
            }
        }
    }

    override fun onBackPressed() {
        // In InputState the back press is swallowed, so only the stored PIN closes the screen.
        if (state != PinCodeState.InputState) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModel is set before the base class's
        // onCreate.
        activityComponent.injectPinCode(this)
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and bound by hand. Each required view is looked
        // up, and a missing one throws NullPointerException naming its resource.
        val layoutView = layoutInflater.inflate(R.layout.activity_pin_code, null, false)
        binding = ActivityPinCodeBinding(
            layoutView as androidx.constraintlayout.widget.ConstraintLayout,
            layoutView.findViewById<TextView>(R.id.pin_code_description_text_view)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.pin_code_description_text_view)),
            layoutView.findViewById<TextView>(R.id.pin_code_title_text_view)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.pin_code_title_text_view)),
            layoutView.findViewById<PinCodeEditText>(R.id.pin_entry_edit_text)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.pin_entry_edit_text)),
            (layoutView.findViewById<Toolbar>(R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: " + layoutView.resources.getResourceName(R.id.toolbar))).run {
                ToolbarBinding(this, this)
            }
        )
        // Asks for the soft keyboard to be visible when the window takes focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // This must come before setupPinEntry, which reads state to pick the first screen texts.
        if (intent.getBooleanExtra("EXTRA_INPUT_STATE", false)) {
            state = PinCodeState.InputState
        }
        setContentView(binding.root)
        setupPinEntry()
    }

    private fun shakeInput() {
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake_horizontaly)
        binding.pinEntryEditText.startAnimation(shake)
    }

    /**
     * Holds a strong reference to the activity until it runs, up to 200 ms after posting.
     */
    private class DelayedAction(private val action: DelayedActions, private val activity: PinCodeActivity) : Runnable {

        enum class DelayedActions {
            UPDATE_SCREEN_TEXT,
            FINISH,
            CLEAR_EDIT_TEXT
        }

        override fun run() {
            when (action) {
                DelayedActions.UPDATE_SCREEN_TEXT -> activity.updateScreenText()
                DelayedActions.FINISH -> {
                    h.y0(activity)
                    activity.finish()
                }
                // Takes the same path as UPDATE_SCREEN_TEXT, because updateScreenText also clears
                // the field while redrawing.
                DelayedActions.CLEAR_EDIT_TEXT -> activity.updateScreenText()
            }
        }
    }

    companion object {
        /**
         * Delay in milliseconds before every posted DelayedAction runs.
         */
        private const val DEFAULT_DELAY_MILIS = 200L
    }
}
