/*
 * Shows a ranking of profiles by drive statistics: it binds the list layout, and on each start it
 * subscribes to the view model's statistics for today and the chosen time unit. Results flow into
 * DriveRankingUpdateConsumer, which fills the title and adapter, while failures go to
 * DriveRankingErrorHandler; both can fall back to showEmptyState. The disposables container ties
 * the subscription to the lifecycle: start adds one, stop and view teardown clear it, and destroy
 * disposes it for good. Injection in onAttach must come before any use of the injected fields or
 * the lazy view model.
 */
package app.drive.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.GroupListBinding
import app.ui.lists.DriveRankingAdapter
import app.ui.util.DispatcherProvider
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class DriveRankingFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var driveRankingAdapter: DriveRankingAdapter
    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    lateinit var binding: GroupListBinding

    private val disposables = CompositeDisposable()
    /**
     * Scoped to the host activity, so fragments of the same activity share one instance; first
     * access reads viewModelFactory, so it must come after onAttach.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)
                .get(DriveRankingViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Injection runs first so the factory, adapter and scheduler provider are set before
        // anything later in the lifecycle reads them.
        getDaggerComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragment_drive_ranking, container, false)
        // ID of the view being looked up, reported if it is missing
        var missingId = ViewIds.drive_ranking_recycler_view
        // Views are looked up one at a time and missingId is advanced before each lookup, so a
        // failure names the first absent view; for example, if empty_group is absent, missingId
        // still holds ViewIds.empty_group when the exception is built.
        val list = view.findViewById<RecyclerView>(missingId)
        if (list != null) {
            missingId = ViewIds.drive_ranking_title_text_view
            val text = view.findViewById<TextView>(missingId)
            if (text != null) {
                missingId = ViewIds.empty_group
                val emptyGroup = view.findViewById<Group>(missingId)
                if (emptyGroup != null) {
                    missingId = ViewIds.empty_image_view
                    val emptyImageView = view.findViewById<ImageView>(missingId)
                    if (emptyImageView != null) {
                        missingId = ViewIds.empty_text_view
                        val emptyTextView = view.findViewById<TextView>(missingId)
                        if (emptyTextView != null) {
                            missingId = ViewIds.list_group
                            val listGroup = view.findViewById<Group>(missingId)
                            if (listGroup != null) {
                                // The root is cast to ConstraintLayout, so the inflated layout's
                                // root must be one or the cast throws.
                                binding = GroupListBinding(view as ConstraintLayout, list, text, emptyGroup,
                                        emptyImageView, emptyTextView, listGroup)
                                binding.recyclerView.apply {
                                    layoutManager = LinearLayoutManager(requireActivity())
                                    adapter = driveRankingAdapter
                                }
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the crash message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear, dispose leaves the container unusable: anything added to it afterwards is
        // disposed at once.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the subscription when the view goes away, since the consumers write into binding
        // views.
        disposables.clear()
    }

    override fun onStop() {
        super.onStop()
        // onStart subscribes again, so each start holds one subscription.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // Missing arguments or a missing key default to DAYS; a stored value of another type would
        // throw on the cast.
        val timeUnit = (arguments?.getSerializable("EXTRA_TIME_INTERVAL") as ChronoUnit?) ?: ChronoUnit.DAYS
        // Queries today's date with the chosen unit; results go to the update consumer and errors
        // to the error handler, both bound to this fragment.
        disposables.add(viewModel
                .driveStatisticsHelper
                .getProfileDriveStatistics(LocalDate.now(), timeUnit)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(DriveRankingUpdateConsumer(this, timeUnit), DriveRankingErrorHandler(this)))
        // The empty state is set right after subscribing and is replaced only when the update
        // consumer receives more than one entry.
        showEmptyState()
    }

    override fun setupContent() {
    }

    /**
     * Hides the toolbar button group and shows the alert-state group; binding must already be set
     * by onCreateView.
     */
    fun showEmptyState() {
        binding.apply {
            toolbarButtonGroup.visibility = View.GONE
            alertStateButtonGroup.visibility = View.VISIBLE
        }
    }
}
