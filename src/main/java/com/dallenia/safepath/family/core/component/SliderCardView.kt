package com.dallenia.safepath.family.core.component

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.adapter.slidercard.SliderCardHistoryAdapter
import app.family.devicetracking.ScoreViewUtils
import com.dallenia.safepath.family.core.data.model.HistoryItemEntry
import com.dallenia.safepath.family.core.data.model.ScoreCardPosition
import app.ui.binding.ViewSliderCardBinding
import app.ui.slider.HistoryPreDrawListener
import app.ui.slider.NoEventsHeightListener
import app.ui.slider.NoEventsLayoutListener
import app.ui.slider.NoEventsResetListener
import app.ui.slider.NoEventsTextHideListener
import app.contacts.provision.RoundedOutlineProvider
import app.ui.util.WearHelper
import kotlin.math.roundToLong

class SliderCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: ViewSliderCardBinding
    var headerButton: ConstraintLayout
    var detailsButton: ConstraintLayout
    var arrow: ImageView
    var scoreSeeAllButton: ConstraintLayout
    var scoreSeeAllText: TextView
    var rankingSeeAllButton: TextView
    lateinit var sliderCardHistoryAdapter: SliderCardHistoryAdapter

    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewSliderCardBinding.bind(inflater.inflate(R.layout.view_slider_card, this, true))
        binding.historyList.visibility = View.GONE
        headerButton = binding.headerContainer
        detailsButton = binding.sliderCardDetailButton
        arrow = binding.sliderCardArrow
        scoreSeeAllButton = binding.scoreView
        scoreSeeAllText = binding.scoreView.binding.seeAllTextView
        rankingSeeAllButton = binding.rankingView.binding.seeAllTextView
        // Starts with the header enabled and the details button disabled; setHistoryItems swaps
        // this.
        setButtonEnable(true)
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.SliderCardView)
            binding.sliderCardIcon.setImageDrawable(attributes.getDrawable(R.styleable.SliderCardView_icon))
            binding.sliderCardDescription.text = attributes.getString(R.styleable.SliderCardView_title)
            // hasArrow defaults to true, so the arrow shows unless the attribute turns it off.
            binding.sliderCardArrow.visibility = if (attributes.getBoolean(R.styleable.SliderCardView_hasArrow, true))
                (View.VISIBLE) else (View.GONE)
            attributes.recycle()
        }
        // 16dp rounded corners
        val cornerRadius = WearHelper.dpToPx(binding.root.context, 16f)
        binding.main.outlineProvider = RoundedOutlineProvider()
    }

    /** How long the no-events block takes to grow to the given height. */
    fun animationDuration(noEventsHeight: Int): Long = animationDuration(this, noEventsHeight)

    companion object {
        fun animationDuration(card: SliderCardView, noEventsHeight: Int): Long {
            val propagationTime = WearHelper.pxToDp(card.context, noEventsHeight.toFloat())
            // 150 ms per 100 dp of height. For example, a 200 dp tall noEvents block gives 300 ms.
            return (propagationTime / 100 * 150L).roundToLong()
        }
    }

    private fun setButtonEnable(isEnabled: Boolean) {
        // The two buttons are always in opposite states: details is enabled exactly when the
        // header is not.
        detailsButton.isEnabled = !isEnabled
        headerButton.isEnabled = isEnabled
    }

    fun getDescriptionView(): View = binding.sliderCardDetails

    /**
     * Hides the score or ranking block together with the score line.
     *
     * @param scorePosition represent the position (score/ranking)
     */
    fun hidePosition(scorePosition: ScoreCardPosition) {
        // Any position other than SCORE hides the ranking block.
        if (scorePosition == ScoreCardPosition.SCORE) {
            binding.scoreView.visibility = View.GONE
        } else {
            binding.rankingView.visibility = View.GONE
        }
        // The separator line is hidden even if the other block is still visible.
        binding.scoreLine.visibility = View.GONE
    }

    /**
     * Set the score or ranking as the content.
     *
     * @param scoreCardPosition represent the position (score/ranking)
     * @param score the score value to be set
     * @param title the title text to be updated into title. Pass null if title should not be updated.
     * @param subtitle the subtitle text (the degraded text). Pass null if subtitle should not be updated.
     */
    fun setScore(scoreCardPosition: ScoreCardPosition, score: Double?, title: String?, subtitle: String?) {
        updateScore(scoreCardPosition, score, title, subtitle, null, null)
    }

    /**
     * Set the score or ranking as the content.
     *
     * @param scoreCardPosition represent the position (score/ranking)
     * @param score the score value to be set
     * @param title the title text to be updated into title. Pass null if title should not be updated.
     * @param subtitle the subtitle text (the degraded text). Pass null if subtitle should not be updated.
     * @param cardSubtitle the loading subtitle text. Pass null if subtitle should not be updated.
     * @param drawable the drawable. Pass null if drawable should not be updated.
     */
    fun updateScore(
        scoreCardPosition: ScoreCardPosition,
        score: Double?,
        title: String?,
        subtitle: String?,
        cardSubtitle: String?,
        drawable: Drawable?
    ) {
        // When both score and subtitle are null nothing changes, and title, cardSubtitle and
        // drawable are ignored.
        if (subtitle != null || score != null) {
            val scoreView = if (scoreCardPosition == ScoreCardPosition.SCORE) {
                binding.scoreView
            } else {
                binding.rankingView
            }
            val isScoreDisplay = scoreView == binding.scoreView
            // The line between blocks shows only if the other block is currently visible.
            val showLine = if (isScoreDisplay) binding.rankingView.visibility == View.VISIBLE
            else binding.scoreView.visibility == View.VISIBLE

            if (showLine) {
                binding.scoreLine.visibility = View.VISIBLE
            } else {
                binding.scoreLine.visibility = View.GONE
            }
            // A non-null score wins; subtitle is used as the no-info text only when score is null.
            score?.let { scoreValue ->
                scoreView.setContent(title, cardSubtitle, drawable)
                scoreView.showProgress(true, cardSubtitle != null)
                // Compares the truncated score with the bar. For example, 72.9 against progress 72
                // skips the animation.
                if (scoreValue.toInt() != scoreView.binding.scoreProgressBar.progress) {
                    ScoreViewUtils.animateScoreProgress(
                        scoreValue,
                        scoreView.binding.scoreProgressBar,
                        scoreView.binding.scoreProgressTextView
                    )
                }
            } ?: subtitle?.let {
                scoreView.setContent(title, cardSubtitle, drawable)
                scoreView.showProgress(false, cardSubtitle != null)
                scoreView.binding.noInfoText.text = it
            }
        }
    }

    fun setHistoryItems(items: List<HistoryItemEntry>?) {
        // Without an adapter, the list is left untouched and only the buttons are switched below.
        if (this::sliderCardHistoryAdapter.isInitialized) {
            // A null or empty list shows the noEvents block instead of the history list.
            val hideNoEvents = items.isNullOrEmpty()
            // Read before setItems, so it reflects the old count: the list was empty and items now
            // arrive.
            val isNoEventsPresent = sliderCardHistoryAdapter.itemCount == 0 && !hideNoEvents
            // Both blocks are GONE only if no earlier call reached the visibility step, since each
            // call shows one of them.
            val isNoEventPreviouslyPresent = binding.noEvents.visibility == View.GONE && binding.historyList.visibility == View.GONE && hideNoEvents
            val recyclerAdapter = binding.historyList.adapter
            (recyclerAdapter as SliderCardHistoryAdapter).setItems(items)
            if (hideNoEvents) {
                binding.historyList.visibility = View.GONE
                binding.noEvents.visibility = View.VISIBLE
            } else {
                binding.historyList.visibility = View.VISIBLE
                binding.noEvents.visibility = View.GONE
            }
            if (isNoEventsPresent) {
                // The listener gets the list height from before the new items are laid out.
                binding.historyList.viewTreeObserver.addOnPreDrawListener(
                    HistoryPreDrawListener(
                        this,
                        binding.historyList.height
                    )
                )
            }
            if (isNoEventPreviouslyPresent) {
                // UNSPECIFIED specs give the block's natural height, used as the animation target.
                binding.noEvents.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val noEventsHeight = binding.noEvents.measuredHeight
                val initialBottomMargin = (binding.noEventsText.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
                // Collapses the block to 1 px so it can grow to the measured height.
                binding.noEvents.layoutParams.height = 1
                binding.noEvents.requestLayout()
                val view = binding.noEvents
                // Animates now only if a layout has finished and none is pending; otherwise the
                // listener takes over after the next layout.
                val hasLaidOut = ViewCompat.isLaidOut(view) && !view.isLayoutRequested
                if (hasLaidOut) {
                    val animationUpdate = ValueAnimator.ofInt(view.height, noEventsHeight)
                    animationUpdate.interpolator = LinearInterpolator()
                    animationUpdate.duration = animationDuration(this, noEventsHeight)
                    animationUpdate.startDelay = 500L
                    animationUpdate.addUpdateListener(NoEventsHeightListener(this, noEventsHeight, initialBottomMargin))
                    animationUpdate.addListener(NoEventsTextHideListener(this, noEventsHeight, initialBottomMargin))
                    animationUpdate.addListener(NoEventsResetListener(this, noEventsHeight, initialBottomMargin))
                    animationUpdate.start()
                } else {
                    view.addOnLayoutChangeListener(NoEventsLayoutListener(this, noEventsHeight, initialBottomMargin))
                }
            }
        }
        // Runs on every call, even without an adapter, leaving details enabled and the header
        // disabled.
        setButtonEnable(false)
    }

    /**
     * Set the description of slider card
     *
     * @param text the value to be set into the description text block.
     */
    fun setDescription(text: String) {
        binding.sliderCardDetails.text = text
    }

    /**
     * Setting visibility of description
     *
     */
    fun setDescriptionVisibility(shouldShow: Boolean) {
        binding.sliderCardDetails.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Setting visibility of warning icon
     *
     */
    fun setWarningIconVisible(shouldShow: Boolean) {
        binding.imageViewWarning.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }
}
