/*
 * Lists one profile's time limits for today. onCreate injects dependencies, reads EXTRA_PROFILE_ID
 * with UNKNOWN_PROFILE_ID as the default, and attaches the injected adapter to a vertical list.
 * Each onResume subscribes to TimeLimitViewModel on the io scheduler and delivers to the adapter
 * or an error dialog on the ui scheduler. onPause clears the subscription, and onDestroy disposes
 * the container.
 */
package com.dallenia.safepath.family.core.activity.child

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.databinding.ActivityChildTimeLimitsBinding
import app.dashboard.timelimit.TimeLimitViewModel
import app.dashboard.adapter.ChildTimeLimitAdapter
import app.family.devicetracking.ToolbarBuilder
import activitybase.SecureActivity
import app.ui.util.UnsetValues as Constants
import app.ui.util.DispatcherProvider
import io.reactivex.disposables.CompositeDisposable
import java.time.LocalDate
import javax.inject.Inject

class ChildTimeLimitsActivity : SecureActivity() {

	@Inject
	lateinit var schedulerProvider: DispatcherProvider

	@Inject
	lateinit var childTimeLimitAdapter: ChildTimeLimitAdapter

	@Inject
	lateinit var viewModelFactory: ViewModelProvider.Factory

	/**
	 * Built lazily, so the factory is first used in onResume, after injection has set
	 * viewModelFactory.
	 */
	private val viewModel by lazy {
		ViewModelProvider(viewModelStore, viewModelFactory).get(TimeLimitViewModel::class.java)
	}

	private val binding by lazy { ActivityChildTimeLimitsBinding.inflate(layoutInflater) }

	private var profileId: Long = Constants.UNKNOWN_PROFILE_ID

	private val disposables = CompositeDisposable()

	override fun setupViews() {
		ToolbarBuilder.from(this).apply {
			setTitle(R.string.child_time_limits_toolbar_title)
			homeAsUpEnabled = true
			build()
		}
	}

	override fun onCreate(savedInstance: Bundle?) {

		activityComponent.injectChildTimeLimits(this)

		super.onCreate(savedInstance)

		setContentView(binding.root)

		profileId = intent.getLongExtra("EXTRA_PROFILE_ID", Constants.UNKNOWN_PROFILE_ID)

		binding.recyclerView.run {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
			adapter = childTimeLimitAdapter
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		disposables.dispose()
	}

	override fun onPause() {
		super.onPause()
		// clear cancels the subscription but keeps the container usable, so the next onResume can
		// add a new one. dispose in onDestroy ends the container for good.
		disposables.clear()
	}

	override fun onResume() {
		super.onResume()

		// LocalDate.now() is read on each resume, so returning to the screen after midnight loads
		// the new day's limits.
		disposables.add(
			viewModel
				.loadChildTimeLimits(profileId, LocalDate.now())
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe(
					{
						childTimeLimitAdapter.submitList(it)
					},
					{
						timber.log.Timber.w(it)
						showErrorDialog(b.l.e.x.h.k0(it), null)
					}
				)
		)
	}
}
