package com.dallenia.safepath.family.core.activity.drive

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import activitybase.SecureActivity
import app.family.devices.FamilyEventRepository
import app.family.devicetracking.ScoreViewUtils
import app.family.devicetracking.ToolbarBuilder
import app.resources.R
import app.ui.util.DeviceUtils
import app.ui.util.DispatcherProvider
import extensions.toErrorType
import com.dallenia.safepath.family.core.data.model.notification.NotificationType
import com.dallenia.safepath.family.core.data.model.notification.Trip
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The drive score of one profile (EXTRA_PROFILE_ID) for today, this week or this month: the mean
 * score of the period's trips, and their count, distance and driving events.
 */
class DriveScoreActivity : SecureActivity() {

    enum class Period { DAY, WEEK, MONTH }

    @Inject
    lateinit var familyEventService: FamilyEventRepository

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    private val disposables = CompositeDisposable()
    private var profileId = -1L

    private val titleTextView by lazy { findViewById<TextView>(R.id.drive_score_title_text_view) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.drive_score_progress_bar) }
    private val valueTextView by lazy { findViewById<TextView>(R.id.drive_score_value_text_view) }
    private val subtitleTextView by lazy { findViewById<TextView>(R.id.drive_score_subtitle_text_view) }
    private val summaryTextView by lazy { findViewById<TextView>(R.id.drive_score_summary_text_view) }
    private val emptyTextView by lazy { findViewById<TextView>(R.id.drive_score_empty_text_view) }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setTitle(R.string.drive_score_toolbar_title)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectDriveScore(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drive_score)
        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", -1L)
        if (profileId == -1L) {
            finish()
            return
        }
        findViewById<Button>(R.id.drive_score_day_button).setOnClickListener { load(Period.DAY) }
        findViewById<Button>(R.id.drive_score_week_button).setOnClickListener { load(Period.WEEK) }
        findViewById<Button>(R.id.drive_score_month_button).setOnClickListener { load(Period.MONTH) }
        load(Period.WEEK)
    }

    private fun load(period: Period) {
        titleTextView.text = getString(when (period) {
            Period.DAY -> R.string.drive_score_today
            Period.WEEK -> R.string.drive_score_this_week
            Period.MONTH -> R.string.drive_score_this_month
        })
        disposables.clear()
        disposables.add(
            familyEventService.getProfileEvents(profileId.toString(), listOf(NotificationType.Trip), periodStart(period), Date(), null)
                .firstOrError()
                .map { events -> events.mapNotNull { it.data as? Trip } }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doOnSubscribe { setProgressVisible(true, null) }
                .doFinally { setProgressVisible(false, null) }
                .subscribe({ trips -> bind(period, trips) }, { timber.log.Timber.e(it); clearScore(); findByRequest(it.toErrorType()) })
        )
    }

    private fun bind(period: Period, trips: List<Trip>) {
        val scores = trips.mapNotNull { it.score }
        if (scores.isEmpty()) {
            emptyTextView.text = getString(when (period) {
                Period.DAY -> R.string.drive_score_empty_day
                Period.WEEK -> R.string.drive_score_empty_week
                Period.MONTH -> R.string.drive_score_empty_month
            })
            emptyTextView.visibility = View.VISIBLE
            progressBar.progress = 0
            valueTextView.text = ""
            subtitleTextView.text = ""
            summaryTextView.text = ""
            return
        }
        emptyTextView.visibility = View.GONE
        val score = scores.average()
        ScoreViewUtils.animateScoreProgress(score, progressBar, valueTextView)
        // The same bands as ScoreViewUtils.getScoreStyles: up to 50, up to 75, above.
        subtitleTextView.text = getString(when {
            score <= 50 -> R.string.drive_score_subtitle_try_harder
            score <= 75 -> R.string.drive_score_subtitle_not_bad
            else -> R.string.drive_score_subtitle_excellent
        })
        summaryTextView.text = listOf(
            "${getString(R.string.drive_score_total_drives)}: ${trips.size}",
            "${getString(R.string.drive_score_total_distance)}: ${DeviceUtils.formatDistance(this, trips.sumOf { it.distance })}",
            "${getString(R.string.drive_score_hard_brakes)}: ${trips.sumOf { it.hardBrakes }}",
            "${getString(R.string.drive_score_hard_accelerations)}: ${trips.sumOf { it.hardAccelerations }}",
            "${getString(R.string.drive_score_hard_turns)}: ${trips.sumOf { it.hardTurns }}",
            "${getString(R.string.drive_score_phone_usage)}: ${trips.sumOf { it.phoneUsages }}",
            "${getString(R.string.drive_score_high_speed)}: ${trips.mapNotNull { it.maxSpeedKmph }.maxOrNull()?.let { ScoreViewUtils.formatSpeed(this, it) } ?: "-"}"
        ).joinToString("\n")
    }

    /** Shows no score and no empty-period message, as the period's trips could not be loaded (the error dialog says why). */
    private fun clearScore() {
        emptyTextView.visibility = View.GONE
        progressBar.progress = 0
        valueTextView.text = ""
        subtitleTextView.text = ""
        summaryTextView.text = ""
    }

    /** Midnight today, the first day of this week, or the first day of this month. */
    private fun periodStart(period: Period): Date {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        when (period) {
            Period.DAY -> Unit
            Period.WEEK -> calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            Period.MONTH -> calendar.set(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.time
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
