package com.dallenia.safepath.family.core.activity.profile

import android.os.Bundle
import activitybase.SecureActivity
import app.family.devicetracking.ToolbarBuilder
import app.ui.binding.ActivityDoubleChooserBinding
import unnamed.DoubleChooserClickListener

/**
 * A screen that asks for one of two options (the first selected at start) and a confirmation.
 * Tapping an option selects it; a subclass hears of a change the user made in onChoiceChanged,
 * and of the confirm button in confirmSelection.
 */
abstract class DoubleChooserActivity : SecureActivity() {

    lateinit var binding: ActivityDoubleChooserBinding

    /** True while the first option is the chosen one. */
    var isFirstSelected = true
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDoubleChooserBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupViews() {
        ToolbarBuilder.create(this).apply {
            homeAsUpEnabled = true
        }.apply()
        binding.firstOption.setOnClickListener(DoubleChooserClickListener(0, this))
        binding.secondOption.setOnClickListener(DoubleChooserClickListener(1, this))
        binding.button.setOnClickListener(DoubleChooserClickListener(2, this))
        showSelection()
    }

    /**
     * Selects the first option (or the second). A change made by the user (silent false) is
     * passed to onChoiceChanged; a silent one (putting back an earlier choice) is not.
     */
    fun selectChoice(first: Boolean, silent: Boolean) {
        val changed = first != isFirstSelected
        isFirstSelected = first
        showSelection()
        if (changed && !silent) {
            onChoiceChanged(first)
        }
    }

    fun selectOption(first: Boolean, silent: Boolean) = selectChoice(first, silent)

    private fun showSelection() {
        binding.firstOption.isChecked = isFirstSelected
        binding.secondOption.isChecked = !isFirstSelected
    }

    open fun onChoiceChanged(first: Boolean) {
    }

    abstract fun confirmSelection()

    companion object {
        @JvmField
        val requestCode = 0
    }
}
