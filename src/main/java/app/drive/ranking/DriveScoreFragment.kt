/*
 * Shows a profile's drive score screen for a day, week or month interval read from the fragment
 * arguments. onCreateView inflates the layout, binds every required view by ID and gives three
 * cards a rounded outline. onStart looks up the profile and, when one exists, starts two Rx
 * subscriptions: one filters the profile's statistics to the chosen period, and one fetches the
 * drive summary. Both go into a shared CompositeDisposable that onStop and onDestroyView clear and
 * onDestroy disposes. With no stored profile, an empty-state message is shown instead.
 */
package app.drive.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.resources.LayoutIds
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.FragmentDriveScoreBinding
import app.ui.util.DispatcherProvider
import app.ui.util.UnsetValues
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable

class DriveScoreFragment : BaseFragment() {

    /**
     * Holds the subscriptions started in onStart. clear in onStop and onDestroyView leaves it
     * usable for the next onStart, while dispose in onDestroy leaves it unable to take new ones.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Scoped to the hosting activity, so fragments of that activity asking for DriveStatsViewModel
     * share one instance. Because it is lazy, it must not be read before onAttach has injected
     * viewModelFactory.
     */
    val viewModel: DriveStatsViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(DriveStatsViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    lateinit var binding: FragmentDriveScoreBinding

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit factory and dispatcher provider
        // are set before the base class or any later lifecycle step can use them.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun setupContent() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false keeps the view unattached: the container only supplies layout params, and
        // the returned root is added by the fragment machinery.
        val root = inflater.inflate(LayoutIds.fragment_drive_score, container, false)

        // Looks up a child view that the layout must contain, naming its ID when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            root.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The arguments are positional and must stay in the binding constructor's parameter order.
        // A missing ID throws with its resource name, and the cast fails unless the layout root is
        // a ScrollView.
        binding = FragmentDriveScoreBinding(
            root as ScrollView,
            findRequiredView(ViewIds.barrier),
            findRequiredView(ViewIds.bottom_images_barrier),
            findRequiredView(ViewIds.drive_score_title),
            findRequiredView(ViewIds.empty_group),
            findRequiredView(ViewIds.empty_image_view),
            findRequiredView(ViewIds.empty_text_view),
            findRequiredView(
                ViewIds.hard_accelerations_description_text_view
            ),
            findRequiredView(ViewIds.hard_accelerations_image_view),
            findRequiredView(
                ViewIds.hard_accelerations_value_text_view
            ),
            findRequiredView(
                ViewIds.hard_brakes_description_text_view
            ),
            findRequiredView(ViewIds.hard_brakes_image_view),
            findRequiredView(ViewIds.hard_brakes_value_text_view),
            findRequiredView(
                ViewIds.hard_turns_description_text_view
            ),
            findRequiredView(ViewIds.hard_turns_image_view),
            findRequiredView(ViewIds.hard_turns_value_text_view),
            findRequiredView(
                ViewIds.high_speed_description_text_view
            ),
            findRequiredView(ViewIds.high_speed_image_view),
            findRequiredView(ViewIds.high_speed_value_text_view),
            findRequiredView(ViewIds.phone_usage_card),
            findRequiredView(ViewIds.phone_usage_chart),
            findRequiredView(ViewIds.phone_usage_title),
            findRequiredView(ViewIds.score_card),
            findRequiredView(ViewIds.score_chart),
            findRequiredView(ViewIds.score_description_text_view),
            findRequiredView(ViewIds.score_progress_bar),
            findRequiredView(ViewIds.score_progress_text_view),
            findRequiredView(
                ViewIds.score_sub_description_text_view
            ),
            findRequiredView(ViewIds.summary_container),
            findRequiredView(ViewIds.summary_empty_barrier),
            findRequiredView(ViewIds.summary_group),
            findRequiredView(ViewIds.summary_text_view),
            findRequiredView(ViewIds.top_images_barrier),
            findRequiredView(
                ViewIds.total_distance_description_text_view
            ),
            findRequiredView(ViewIds.total_distance_image_view),
            findRequiredView(
                ViewIds.total_distance_value_text_view
            ),
            findRequiredView(
                ViewIds.total_drives_description_text_view
            ),
            findRequiredView(ViewIds.total_drives_image_view),
            findRequiredView(ViewIds.total_drives_value_text_view)
        )
        // Each provider reads its card's current width and height whenever the outline is
        // computed.
        binding.run {
            summaryContainer.outlineProvider = SummaryOutlineProvider(this@DriveScoreFragment, summaryContainer)
            scoreCard.outlineProvider = SummaryOutlineProvider(this@DriveScoreFragment, scoreCard)
            phoneUsageCard.outlineProvider = SummaryOutlineProvider(this@DriveScoreFragment, phoneUsageCard)
        }

        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Clearing a composite that onStop already emptied does nothing, so the repeat is harmless.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()

        // If arguments exist but lack the key, Bundle.getLong yields 0. UNSET_VALUE is used only
        // when arguments is null. A missing interval falls back to DAYS.
        val profileId = arguments?.getLong(EXTRA_PROFILE_ID) ?: UnsetValues.UNSET_VALUE
        val timeInterval = arguments?.getSerializable(EXTRA_TIME_INTERVAL) as ChronoUnit?
            ?: ChronoUnit.DAYS

        // This synchronous lookup decides the path: with a profile both streams start, and without
        // one only the empty state is shown.
        val profile = viewModel.profileService.getProfile(profileId)

        if (profile != null) {
            // Maps the emitted profile to its statistics inside the window ending today and passes
            // the list to DriveStatsConsumer. Failures go to ErrorLogConsumer.
            viewModel.profileService.getAsync(profileId)
                .map(DriveStatisticsPeriodFilter(timeInterval, LocalDate.now()))
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(
                    DriveStatsConsumer<Any>(this, timeInterval),
                    ErrorLogConsumer
                )
                .run {
                    // Registered so that onStop, onDestroyView and onDestroy can end it. Since
                    // onStart runs again after each onStop, fresh subscriptions replace the
                    // cleared ones.
                    disposables.add(this)
                }

            // Requests the summary for the same profile, date and interval. The consumer gets the
            // profile already looked up, and the error handler gets the interval.
            viewModel.driveStatisticsHelper.getProfileDriveStatistic(profileId, LocalDate.now(), timeInterval)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                // The disposable is returned, adding it to the CompositeDisposable
                .subscribe(
                    DriveSummaryUpdateConsumer(this, profile, timeInterval),
                    DriveSummaryErrorHandler(this, timeInterval)
                )
                .run {
                    disposables.add(this)
                }


        } else {
            showEmptyState(timeInterval)
        }
    }

    /**
     * WEEKS and MONTHS have their own messages, and DAYS or any other unit falls back to the day
     * text.
     */
    fun showEmptyState(timeInterval: ChronoUnit) {
        binding.summaryGroup.visibility = View.GONE
        binding.emptyGroup.visibility = View.VISIBLE
        binding.emptyTextView.text = getString(
            when (timeInterval) {
                ChronoUnit.WEEKS -> StringResources.drive_score_empty_week

                ChronoUnit.MONTHS -> StringResources.drive_score_empty_month

                else -> StringResources.drive_score_empty_day
            }
        )
    }

    companion object {

        private const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
        private const val EXTRA_TIME_INTERVAL = "EXTRA_TIME_INTERVAL"
        /**
         * Stores the ID as a long and the unit as a Serializable, under the same keys that onStart
         * reads back.
         */
        fun newInstance(profileId: Long, timeInterval: ChronoUnit) = DriveScoreFragment().apply {
            arguments = Bundle().apply {
                putLong(EXTRA_PROFILE_ID, profileId)
                putSerializable(EXTRA_TIME_INTERVAL, timeInterval)
            }
        }

    }
}
