/*
 * Animates and formats trip score and speed displays. Scores are split into three bands (up to 50,
 * up to 75, above 75), and each band picks a progress drawable in animateScoreProgress or a color
 * pair in getScoreStyles. createCircleAnimator colors a CircleStrokeView from that pair and
 * returns an animator that is not started and that the caller must start. applyTextStyles gives
 * the last character of a string its own text appearance, and formatSpeed picks miles or
 * kilometers per hour from the default locale's country.
 */
package app.family.devicetracking

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import app.resources.ColorResources
import app.resources.DrawableResources
import app.resources.StringResources
import app.ui.animation.PercentUpdateListener
import app.ui.animation.PercentUpdater
import app.ui.animation.PercentViews
import com.dallenia.safepath.family.core.component.CircleStrokeView
import com.dallenia.safepath.family.core.data.model.UnitSystem
import java.util.Locale

object ScoreViewUtils {

    @JvmStatic
    fun animateScoreProgress(score: Double, progressBar: ProgressBar, scoreTextView: TextView) {
        val context = progressBar.context
        // Bands are inclusive at the top: 50 gets the first drawable, 75 the second, and 75.1 the
        // third.
        val drawable: Drawable? = when {
            score <= 50 -> {
                context.getDrawable(DrawableResources.progress_bar_l_l10)
            }
            score <= 75 -> {
                context.getDrawable(DrawableResources.progress_bar_o_o10)
            }
            else -> {
                context.getDrawable(DrawableResources.progress_bar_m_m10)
            }
        }
        progressBar.progressDrawable = drawable
        val animator = ObjectAnimator.ofInt(progressBar, "progress", 0, u2.d.i0.a.b0(score))
        // The duration grows with the score over a full range of 2000 ms; for example, a score of
        // 80 animates for 1600 ms.
        animator.duration = (2000 * score / 100).toLong()
        // The animator was built with ofInt, so animatedValue is an Int here and the cast holds.
        animator.addUpdateListener { animation ->
            scoreTextView.text =
                context.getString(StringResources.trip_score_percentage, animation.animatedValue as Int)
        }
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    @JvmStatic
    fun createCircleAnimator(
        circleView: CircleStrokeView,
        scoreTextView: TextView,
        strokeWidth: Double,
        firstStyleRes: Int,
        secondStyleRes: Int
    ): Animator? {
        val styledTextResources = Pair(firstStyleRes, secondStyleRes)
        // strokeWidth is used both for the band colors and for the animation's end value, so a
        // single number acts as score and target.
        val percentViews = PercentViews(
            circleView,
            scoreTextView,
            1000L,
            getScoreStyles(strokeWidth),
            styledTextResources,
            strokeWidth.toFloat()
        )
        val value = percentViews.strokeWidth
        // Only values from 0 to 100 are animated
        return if (!(value < 0) && !(value > 100)) {
            // Colors are set once, before the animator exists; the inside color takes the first
            // value of the pair and the outside color the second.
            percentViews.circleStrokeView.setInsideCircleColor(percentViews.colorResources.first)
            percentViews.circleStrokeView.setOutsideCircleColor(percentViews.colorResources.second)
            val animator = ValueAnimator()
            animator.duration = percentViews.duration
            // Animates from 0 up to the value over the duration stored in percentViews, which is
            // 1000 ms as built here.
            animator.setFloatValues(0.0f, percentViews.strokeWidth)
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener(PercentUpdateListener(PercentUpdater(percentViews)))
            animator
        } else {
            timber.log.Timber.e("Provided value:%f is not acceptable. The range accepted is from 0 to 100.", value)
            null
        }
    }

    /**
     * First is the lighter color and second the main color of a band; for example, 60 gives O_10
     * and O.
     */
    fun getScoreStyles(score: Double): Pair<Int, Int> = when {
        score <= 50 -> {
            Pair(ColorResources.L_10, ColorResources.L)
        }
        score <= 75 -> {
            Pair(ColorResources.O_10, ColorResources.O)
        }
        else -> {
            Pair(ColorResources.M_10, ColorResources.M)
        }
    }

    @JvmStatic
    fun applyTextStyles(
        context: Context,
        rawText: String,
        styledTextResources: Pair<Int, Int>
    ): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(rawText)
        // The first style covers every character except the last, and the second covers only the
        // last; for example, "87%" styles "87" and "%" separately. rawText must not be empty,
        // because both spans use length - 1.
        spannable.setSpan(
            TextAppearanceSpan(context, styledTextResources.first),
            0, spannable.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            TextAppearanceSpan(context, styledTextResources.second),
            spannable.length - 1, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    @JvmStatic
    fun formatSpeed(context: Context, speed: Double): String {
        // Countries that use imperial units
        val unitSystem = when (Locale.getDefault().country) {
            "AG", "BS", "GD", "GI", "GU", "KN", "LC", "LR", "MM", "PR", "SH", "US", "VC", "VG", "VI", "WS" ->
                UnitSystem.IMPERIAL
            else -> UnitSystem.INTERNATIONAL
        }
        // Only the country of the default JVM locale decides the unit; the language and any app
        // setting play no part.
        return when (unitSystem) {
            UnitSystem.IMPERIAL -> {
                // The value is converted to miles per hour before formatting, while the metric
                // branch truncates with toInt, so 88.9 becomes 88.
                val speedVal = u2.d.i0.a.b0(speed * 0.621371)
                context.getString(
                    StringResources.trip_high_speed_value,
                    speedVal, context.getString(StringResources.miles_per_hour_short)
                )
            }
            else -> context.getString(
                StringResources.trip_high_speed_value, speed.toInt(),
                context.getString(StringResources.kilometers_per_hour_short)
            )
        }
    }
}
