/*
 * Shows one row per child time limit, with a title, a total allowance and a progress bar of the
 * time left. onCreateViewHolder looks up the row's views by id and wraps them in a binding.
 * onBindViewHolder reads each item and the item count from a_4.f. The row whose blockable is "all"
 * gets the total title, its own text style and a divider. When the list size changes, l rebinds
 * position 0, because that divider depends on the size.
 */
package app.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.StyleIds
import app.resources.ViewIds
import app.ui.binding.CellChildTimeLimitBinding
import app.ui.util.PeriodFormatter
import com.dallenia.safepath.family.core.component.TextRoundedProgressBar
import com.dallenia.safepath.family.core.data.model.dashboard.ChildTimeLimit
import s2.w.e.n
import s2.w.e.v

class ChildTimeLimitAdapter :
    v<ChildTimeLimit, ChildTimeLimitAdapter.ViewHolder>(
        object : n.d<ChildTimeLimit>() {
            /**
             * Two items match here only when they are fully equal.
             */
            override fun a(oldItem: ChildTimeLimit, newItem: ChildTimeLimit): Boolean {
                return oldItem == newItem
            }

            /**
             * Compares only blockable, so items with the same blockable but different times still
             * match.
             */
            override fun b(oldItem: ChildTimeLimit, newItem: ChildTimeLimit): Boolean {
                return oldItem.blockable == newItem.blockable
            }
        }
    ) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val timeLimit = a_4.f[position]
        val hasMultipleItems = a_4.f.size > 1

        holder.binding.apply {
            titleTextView.text = if (timeLimit.blockable == "all") {
                titleTextView.context.getText(StringResources.time_limit_dashboard_total)
            } else {
                timeLimit.title
            }

            val total = timeLimit.total

            totalTextView.text = PeriodFormatter.formatDuration(totalTextView.context, total.seconds)
            totalTextView.setTextAppearance(
                if (timeLimit.blockable == "all") {
                    StyleIds.SafePath_Text_Body2_Menu_ColorC
                } else {
                    StyleIds.SafePath_Text_Body2_Menu_ColorE
                }
            )
            // Reset on every bind, because a recycled holder may still be invisible from the
            // reward-only branch below.
            totalTextView.isVisible = true

            // Truncated to whole minutes. With a 60-minute total, 45 used gives 15 and 70 used
            // gives -10. The bar shows this value against the total minutes as its max.
            val timeLeft = total.minus(timeLimit.used).toMinutes()
            totalProgressBar.apply {
                setProgress(timeLeft.toFloat())
                setMax(total.toMinutes().toFloat())
            }
            // A total under one whole minute shows the reward-only text and hides the total.
            // Otherwise, no whole minute left shows expired, so 59 seconds left of 30 minutes
            // counts as expired.
            if (timeLeft <= 0L) {
                if (total.toMinutes().toInt() == 0) {
                    totalProgressBar.setText(StringResources.time_limit_dashboard_by_reward_only)
                    totalTextView.isInvisible = true
                } else {
                    totalProgressBar.setText(StringResources.time_limit_dashboard_expired)
                }
            } else {
                // The label uses the exact remaining seconds, not the truncated minutes shown by
                // the bar.
                totalProgressBar.setText(totalProgressBar.context.getString(
                    StringResources.time_limit_dashboard_left,
                    PeriodFormatter.formatDuration(totalProgressBar.context, total.minus(timeLimit.used).seconds)
                ))
            }

            line.isVisible = timeLimit.blockable == "all" && hasMultipleItems
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.cell_child_time_limit, parent, false)
        // every required view must be present in the inflated layout
        var missingId = ViewIds.header_barrier
        // missingId always holds the id being looked up, so the exception below names the first
        // view not found.
        val barrier = view.findViewById<Barrier>(missingId)
        if (barrier != null) {
            missingId = ViewIds.line
            val line = view.findViewById<View>(missingId)
            if (line != null) {
                missingId = ViewIds.title_text_view
                val titleTextView = view.findViewById<TextView>(missingId)
                if (titleTextView != null) {
                    missingId = ViewIds.total_progress_bar
                    val totalProgressBar = view.findViewById<TextRoundedProgressBar>(missingId)
                    if (totalProgressBar != null) {
                        missingId = ViewIds.total_text_view
                        val totalTextView = view.findViewById<TextView>(missingId)
                        if (totalTextView != null) {
                            // If the layout root is not a ConstraintLayout, this cast throws
                            // ClassCastException.
                            return ViewHolder(CellChildTimeLimitBinding(view as ConstraintLayout, barrier, line,
                                titleTextView, totalProgressBar, totalTextView))
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Position 0 is rebound when both lists contain an "all" entry and the size moves between
    // exactly one and more than one. Only position 0 is refreshed, so this reaches the "all" row's
    // divider only when that row is first.
    override fun l(previousList: MutableList<ChildTimeLimit>, currentList: MutableList<ChildTimeLimit>) {
        if (previousList.any { it.blockable == "all" } &&
            currentList.any { it.blockable == "all" } &&
            ((previousList.size == 1 && currentList.size > 1) || (previousList.size > 1 && currentList.size == 1))
        ) {
            notifyItemChanged(0)
        }
    }

    class ViewHolder(val binding: CellChildTimeLimitBinding) : RecyclerView.ViewHolder(binding.root)
}
