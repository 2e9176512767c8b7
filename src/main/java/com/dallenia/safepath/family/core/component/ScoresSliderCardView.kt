package com.dallenia.safepath.family.core.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.databinding.ViewScoreSliderCardBinding

class ScoresSliderCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    var binding: ViewScoreSliderCardBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewScoreSliderCardBinding.bind(inflater.inflate(R.layout.view_score_slider_card, this, true))
        // The card stays hidden until setContent is called, so a card that never gets content
        // takes no space.
        binding.root.visibility = View.GONE

        attrs?.let {
            // When attrs is null, as when the view is built in code, no styling is read and title
            // and icon keep their layout defaults.
            val attributes = context.obtainStyledAttributes(it, R.styleable.ScoresSliderCardView)

            attributes.getDrawable(R.styleable.ScoresSliderCardView_score_icon)
            val icon: Drawable? = attributes.getDrawable(R.styleable.ScoresSliderCardView_score_icon)
            // Shows the icon only when the attribute supplies a drawable; otherwise its layout
            // visibility is left alone.
            icon?.let {
                binding.scoreCardIcon.visibility = View.VISIBLE
                binding.scoreCardIcon.setImageDrawable(icon)
            }
            binding.scoreCardTitle.text = attributes.getString(R.styleable.ScoresSliderCardView_score_title)
            // Recycled only after every attribute has been read; the TypedArray must not be
            // touched afterwards.
            attributes.recycle()
        }
    }

    /**
     * Toggle between the progress state and the no-info state.
     *
     * @param shouldShowProgress If true, shows the progress and hides the no-info text, otherwise the reverse
     * @param shouldShowSubtitle If true while showing progress, also shows the subtitle and the icon
     */
    fun showProgress(shouldShowProgress: Boolean, shouldShowSubtitle: Boolean) {
        if (shouldShowProgress) {
            binding.scoreProgressBar.visibility = View.VISIBLE
            binding.scoreProgressTextView.visibility = View.VISIBLE
            binding.noInfoText.visibility = View.GONE
            // A false flag leaves subtitle and icon as they are rather than hiding them.
            if (shouldShowSubtitle) {
                binding.scoreCardSubtitle.visibility = View.VISIBLE
                binding.scoreCardIcon.visibility = View.VISIBLE
            }
        } else {
            binding.scoreProgressBar.visibility = View.GONE
            binding.scoreProgressTextView.visibility = View.GONE
            binding.scoreCardSubtitle.visibility = View.GONE
            binding.scoreCardIcon.visibility = View.GONE
            binding.noInfoText.visibility = View.VISIBLE
        }
    }

    /**
     * Set the content with title, subtitle and drawable.
     *
     * @param title Header text
     * @param message  Subtitle text
     * @param drawable drawable icon
     */
    fun setContent(title: String?, message: String?, drawable: Drawable?) {
        binding.root.visibility = View.VISIBLE
        // Null arguments keep the current text or icon, and this method only ever shows views,
        // never hides them.
        title?.let { binding.scoreCardTitle.text = it }
        message?.let {
            binding.scoreCardSubtitle.visibility = View.VISIBLE
            binding.scoreCardSubtitle.text = it
        }
        drawable?.let {
            binding.scoreCardIcon.visibility = View.VISIBLE
            binding.scoreCardIcon.setImageDrawable(drawable)
        }
    }

    /**
     * set the "see all" text of the card
     *
     * @param text the "see all" text
     */
    fun setSeeAllText(text: String) {
        binding.seeAllTextView.text = text
    }
}
