/*
 * Shows a profile's off-time schedules in a list and lets the user create, open or switch them on
 * and off. Each resume reloads the list through the ExistingOffTimeLoader view model and, after
 * layout, refreshes the profile. All Rx work goes into one CompositeDisposable, which is cleared
 * on pause and disposed on destroy. Switching an off time may first ask for confirmation, then
 * fetches the profile and hands it to OffTimeToggler while a progress indicator runs. Opening a
 * detail screen passes only the extras that are set.
 */
package com.dallenia.safepath.family.core.activity.parentalcontrol.offtime

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.MenuResIds
import app.resources.StringResources
import app.resources.ViewIds
import activitybase.ProfileBaseActivity
import app.parentalcontrol.offtime.ErrorLogConsumer
import app.parentalcontrol.offtime.ErrorLogger
import app.parentalcontrol.offtime.ExistingOffTimeLoader
import app.parentalcontrol.offtime.OffTimeAdapter
import app.parentalcontrol.offtime.OffTimeToggler
import app.parentalcontrol.offtime.OffTimeUpdateErrorConsumer
import app.parentalcontrol.offtime.OffTimesFinishAction
import app.parentalcontrol.offtime.OffTimesListConsumer
import app.parentalcontrol.offtime.ProgressStartConsumer
import app.parentalcontrol.offtime.ProgressStopAction
import app.analytics.userprops.AnalyticsTracker
import app.family.core.shared.main.databinding.ActivityOfftimesBinding
import app.ui.binding.ToolbarBinding
import app.ui.util.DispatcherProvider
import app.family.devicetracking.ToolbarBuilder
import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.detail.OffTimeDetailsActivity
import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import io.reactivex.disposables.CompositeDisposable
import java.time.DayOfWeek
import java.time.LocalTime
import javax.inject.Inject
import timber.log.Timber

class OffTimesActivity : ProfileBaseActivity() {

    @Inject
    lateinit var offTimesAdapter: OffTimeAdapter
    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Holds every running subscription; clear() in onPause keeps it reusable for the next
     * onResume, while dispose() in onDestroy makes any later add dispose at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Builds the binding by hand: missingId tracks which lookup is under way, so a missing
     * recycler view or toolbar raises an exception naming that exact ID.
     */
    private val binding: ActivityOfftimesBinding by lazy {
        val view = layoutInflater.inflate(LayoutIds.activity_offtimes, null, false)
        var missingId = ViewIds.recycler_view
        val recyclerView = view.findViewById<RecyclerView>(missingId)
        if (recyclerView != null) {
            missingId = ViewIds.toolbar
            val toolbarView = view.findViewById<View>(missingId)
            if (toolbarView != null) {
                val toolbar = toolbarView as Toolbar
                // The one Toolbar fills both fields of ToolbarBinding.
                return@lazy ActivityOfftimesBinding(view as ConstraintLayout, recyclerView, ToolbarBinding(toolbar, toolbar))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    /**
     * Lazy so the injected viewModelFactory is set before the provider first reads it; the view
     * model is scoped to this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[ExistingOffTimeLoader::class.java] }

    override fun setupViews() {
        val name = ToolbarBuilder.from(this)
        name.homeAsUpEnabled = true
        name.title(StringResources.offtimes_toolbar_title)
        name.menuRes = MenuResIds.menu_activity_off_time
        name.menuItemClickListener = createNewOffTimeCallback
        name.build()
    }

    /**
     * Consumes only the create-new menu item, returning false so other items fall through to
     * default handling.
     */
    private val createNewOffTimeCallback = Toolbar.OnMenuItemClickListener {
        if (it.itemId == ViewIds.menu_create_new) {
            analytics.logEvent("OffTimeCreateIconBtn")
            openOffTimeDetails()
            true
        } else {
            false
        }
    }

    /**
     * On failure the error is logged and the activity closes instead of showing an empty list.
     */
    internal fun loadExistingOffTimes() {
        disposables.add(viewModel.loadExistingOffTimes(profileId)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(
                        { offTimesAdapter.setOffTimes(it) },
                        {
                            Timber.e(it)
                            finish()
                        }
                ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are set before the base
        // class's onCreate or any later step reads them.
        activityComponent.injectOffTimes(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)

        with(binding.itemList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            adapter = offTimesAdapter
        }

        // Row callbacks: a tap opens that off time, a switch change toggles it, and a shared off
        // time opens a prefilled detail screen without an ID.
        offTimesAdapter.listener = object : OffTimeAdapter.OffTimeListener {
            override fun onOffTimeSelected(offTimeId: String) {
                openOffTimeDetails(offTimeId)
            }

            override fun onOffTimeSwitched(offTimeId: String, newValue: Boolean, needConfirmation: Boolean) {
                // Only when the adapter asks for confirmation does a yes/no dialog guard the
                // toggle; otherwise the toggle runs straight away.
                if (needConfirmation) {
                    dialog { dialog ->
                        dialog.message(StringResources.timelimits_are_you_sure)
                        dialog.title(StringResources.dialog_title)
                        dialog.positiveButton(StringResources.yes) {
                            toggleOffTime(offTimeId, newValue)
                        }
                        // Redraw the list so the switch shows its stored state again
                        dialog.negativeButton(StringResources.no) {
                            offTimesAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    toggleOffTime(offTimeId, newValue)
                }
            }

            override fun onSharedOffTimeClicked(name: String, days: List<DayOfWeek>, start: LocalTime, end: LocalTime) {
                openOffTimeDetails(offTimeName = name, offTimeDays = days, offTimeStart = start, offTimeEnd = end)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Picks the analytics screen name: a teen profile that is not managed reports
        // "OfftimeAccountListPgView", so a managed teen or any non-teen profile reports
        // "OffTimeProfilePgView".
        val isTeen = viewModel.offTimesHelper.isTeenProfile(profileId)
        val screenName = if (isTeen && !viewModel.profileService.isManagedProfile(profileId)) {
            "OfftimeAccountListPgView"
        } else {
            "OffTimeProfilePgView"
        }
        analytics.trackScreen(this, screenName, null)
        // Reloads on every resume, since onPause cleared the previous subscriptions.
        loadExistingOffTimes()
        // doOnLayout runs the refresh once the root is laid out, or immediately if it already is.
        binding.rootLayout.doOnLayout { refreshProfile() }
    }

    private fun refreshProfile() {
        // Success goes to OffTimesFinishAction and errors are only logged through ErrorLogger.
        disposables.add(viewModel.profileService.refresh(profileId)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .subscribe(OffTimesFinishAction(this), ErrorLogConsumer(ErrorLogger)))
    }

    private fun toggleOffTime(offTimeId: String, newValue: Boolean) {
        // Fetches the current profile first, and OffTimeToggler then applies newValue to the given
        // off time for that profile.
        disposables.add(viewModel.profileService.getAsync(profileId)
                .flatMap(OffTimeToggler(viewModel, newValue, offTimeId, profileId))
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .doOnSubscribe(ProgressStartConsumer(this))
                .doFinally(ProgressStopAction(this))
                .subscribe(OffTimesListConsumer(this, newValue), OffTimeUpdateErrorConsumer(this, offTimeId)))
    }

    override fun onBackPressed() {
        // When launched with EXTRA_FROM_OFF_TIME, back returns to the profile details screen;
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and finishes the
        // activities above it.
        if (intent.getBooleanExtra("EXTRA_FROM_OFF_TIME", false)) {
            val intent = Intent(this, ProfileDetailsActivity::class.java).apply {
                putExtra("EXTRA_PROFILE_ID", profileId)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * With no arguments this opens an empty detail screen for a new off time; only the profile ID
     * is always sent.
     */
    private fun openOffTimeDetails(
            offTimeId: String? = null,
            offTimeName: String? = null,
            offTimeDays: List<DayOfWeek>? = null,
            offTimeStart: LocalTime? = null,
            offTimeEnd: LocalTime? = null) {
        val intent = Intent(this@OffTimesActivity, OffTimeDetailsActivity::class.java).apply {
            putExtra("EXTRA_PROFILE_ID", this@OffTimesActivity.profileId)
            offTimeId?.let { putExtra("EXTRA_OFF_TIME_ID", it) }
            offTimeName?.let { putExtra("EXTRA_OFF_TIME_NAME", it) }
            // The days are copied into an ArrayList so the extra can be stored as Serializable;
            // for example a shared off time sends name, days, start and end but no ID.
            offTimeDays?.let { putExtra("EXTRA_OFF_TIME_DAYS", ArrayList(it)) }
            offTimeStart?.let { putExtra("EXTRA_OFF_TIME_START", it) }
            offTimeEnd?.let { putExtra("EXTRA_OFF_TIME_END", it) }
        }
        this@OffTimesActivity.startActivity(intent)
    }
}
