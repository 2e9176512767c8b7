package com.dallenia.safepath.family.core.activity.reward

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.util.DispatcherProvider
import app.dashboard.timelimit.OffTimeDashboardViewModel
import app.dashboard.timelimit.TimeZoneErrorFallback
import app.family.devices.ProfileRepository
import app.family.devicetracking.ToolbarBuilder
import app.family.reward.listeners.AllRewardsListConsumer
import app.family.reward.listeners.AllRewardsShowProgressConsumer
import app.family.reward.listeners.AllRewardsHideProgressAction
import app.family.reward.listeners.ErrorLogConsumer
import app.family.reward.listeners.LoggingFunction
import app.ui.binding.ActivityAllRewardsBinding
import app.ui.slider.RewardsDividerDecoration
import activitybase.SecureActivity
import io.reactivex.disposables.CompositeDisposable
import `j$`.time.LocalDate
import `j$`.time.ZoneId
import javax.inject.Inject
import ui.dashboard.rewards.DashboardRewardsAdapter

class AllRewardsActivity : SecureActivity() {

    val disposables = CompositeDisposable()

    @Inject lateinit var contentBinding: ProfileRepository
    @Inject lateinit var rewardsAdapter: DashboardRewardsAdapter

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: OffTimeDashboardViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(OffTimeDashboardViewModel::class.java)
    }

    private val binding: ActivityAllRewardsBinding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_all_rewards, null, false)
        val recyclerViewId = R.id.recycler_view_all_rewards
        val recyclerView = root.findViewById<RecyclerView>(recyclerViewId)
        if (recyclerView == null) {
            val resourceName = root.resources.getResourceName(recyclerViewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        ActivityAllRewardsBinding(
                root as ConstraintLayout,
                recyclerView
        )
    }

    override fun setupViews() {
        val builder = ToolbarBuilder.from(this)
        builder.homeAsUpEnabled = true
        builder.title = getString(R.string.slider_card_reward)
        builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectAllRewards(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val recyclerView = binding.recyclerView;

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = rewardsAdapter
        recyclerView.addItemDecoration(RewardsDividerDecoration(binding.root.context));
        // Blocks until the time zone info is available.
        val zoneInfo = viewModel.parentalControlsService.getTimeZoneInfo().onErrorReturn(TimeZoneErrorFallback()).blockingGet()


        viewModel.getProfile()?.let { profile ->

            val showRewards = viewModel.getRewards(profile, LocalDate.now(ZoneId.of(zoneInfo.timezone)), zoneInfo)
            disposables.add(showRewards
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .doOnSubscribe(AllRewardsShowProgressConsumer(this, zoneInfo))
                    .doFinally(AllRewardsHideProgressAction(this, zoneInfo))
                    .subscribe(
                            AllRewardsListConsumer(this, zoneInfo),
                            ErrorLogConsumer(LoggingFunction())
                    )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
