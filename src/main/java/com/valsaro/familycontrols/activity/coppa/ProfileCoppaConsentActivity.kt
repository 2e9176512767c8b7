/*
 * Shows the profile list for COPPA consent and records a screen view. Each onResume tracks
 * "COPPAProfilesPgView", then subscribes to the CoordinatorSession's
 * overrideProfileService.getProfiles() mapped through ProfileIdsMapper. Subscribing starts
 * CoppaProgressConsumer. Results go to CoppaProfilesConsumer and errors go to
 * ProfileCoppaErrorConsumer, and each of them is handed the activity. The continue button gets a
 * ProfileCoppaClickListener built on the same activity. Every subscription is collected in
 * disposables, which onDestroy disposes.
 */
package com.valsaro.familycontrols.activity.coppa

import app.coppa.consent.CoordinatorSession
import app.coppa.consent.CoppaProfilesConsumer
import app.coppa.consent.CoppaProgressConsumer
import app.coppa.consent.ProfileCoppaClickListener
import app.coppa.consent.ProfileCoppaErrorConsumer
import app.coppa.consent.ProfileIdsMapper

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallenia.safepath.family.core.data.model.Profile
import app.profile.chooser.adapter.ProfileAdapter
import com.valsaro.familycontrols.databinding.ActivityProfileCoppaConsentBinding
import app.di.ActivityInjector
import app.analytics.userprops.AnalyticsTracker
import app.ui.util.DispatcherProvider
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import javax.inject.Inject

class ProfileCoppaConsentActivity : BaseActivity() {
    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Created lazily on first access to profileViewModel, which only happens in onResume, after
     * onCreate has injected viewModelFactory.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this, viewModelFactory).get(CoordinatorSession::class.java)
    }

    val profileViewModel: CoordinatorSession
        get() = viewModelLazy

    val disposables = io.reactivex.disposables.CompositeDisposable()

    lateinit var profileCoppaAdapter : ProfileAdapter
    private lateinit var binding: ActivityProfileCoppaConsentBinding
    var profiles: List<Profile> = mutableListOf()

    override fun setupViews() {
        val toolbar = ToolbarBuilder.of(this)
        toolbar.homeAsUpEnabled = true
        toolbar.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectProfileCoppaConsent(this)
        super.onCreate(savedInstanceState)
        binding = ActivityProfileCoppaConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        profileCoppaAdapter = ProfileAdapter()
        binding.profileRecyclerView.adapter = profileCoppaAdapter
        binding.profileRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.continueButton.setOnClickListener(ProfileCoppaClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(this, "COPPAProfilesPgView", null)

        // A new subscription is added on every resume and none is removed before onDestroy. Unlike
        // the delete screen, this chain has no doFinally step, so nothing in the chain itself
        // undoes the progress consumer.
        disposables.add(
            profileViewModel.overrideProfileService.getProfiles()
                .map(ProfileIdsMapper)
                .subscribeOn(schedulerProvider.defaultDispatcher())
                .observeOn(schedulerProvider.ioDispatcher())
                .doOnSubscribe(CoppaProgressConsumer(this))
                .subscribe(CoppaProfilesConsumer(this), ProfileCoppaErrorConsumer(this))
        )
    }

    companion object {
        @JvmField
        val NONE = 0
    }
}
