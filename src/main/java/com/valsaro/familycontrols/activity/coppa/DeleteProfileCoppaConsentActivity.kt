/*
 * Lists profiles on a screen for deleting profiles under COPPA consent. Each onResume reads two
 * long-array extras from the intent. The EXTRA_PROFILES_RECORD ids become selectedProfileIds. The
 * EXTRA_PROFILES_REMOVE ids go into a ProfileIdFilter, which is mapped over the view model's
 * profileService.allAsync stream. Subscribing starts a progress consumer, and doFinally runs a
 * hide runnable. Results reach DeleteProfileListConsumer and errors reach the wrapped error
 * handler. Every one of these helpers, and both button listeners, gets the activity itself and
 * works through its public fields. The subscription is kept in disposables, which onDestroy
 * disposes.
 */
package com.valsaro.familycontrols.activity.coppa

import app.coppa.consent.DeleteProfileCoppaHideRunnable
import app.coppa.consent.DeleteProfileCoppaProgressConsumer
import app.coppa.consent.DeleteProfileListConsumer
import app.coppa.consent.ProfileIdFilter
import app.coppa.consent.ProfileViewModel
import app.coppa.consent.ResultLambdaConsumer
import app.coppa.consent.DeleteProfileErrorHandlerFunction

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallenia.safepath.family.core.data.model.Profile
import app.profile.chooser.adapter.ProfileNameSectionAdapter
import com.valsaro.familycontrols.databinding.ActivityDeleteProfileCoppaConsentBinding
import app.di.ActivityInjector
import com.valsaro.familycontrols.R
import app.ui.util.DispatcherProvider
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import javax.inject.Inject
import unnamed.DeleteProfileCoppaClickListener

class DeleteProfileCoppaConsentActivity : BaseActivity() {
    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access to deleteViewModel, so viewModelFactory must already be injected;
     * onCreate injects before anything reads it, and ViewModelProvider hands back the same
     * instance for this activity across configuration changes.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    val deleteViewModel: ProfileViewModel
        get() = viewModelLazy

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Starts empty and is replaced on each resume where the intent carries the record extra.
     */
    var selectedProfileIds: List<Long> = ArrayList()
    var profiles: ArrayList<Profile> = ArrayList()

    private lateinit var binding: ActivityDeleteProfileCoppaConsentBinding
    lateinit var profileNameAdapter : ProfileNameSectionAdapter

    override fun setupViews() {
        val toolbar = ToolbarBuilder.of(this)
        toolbar.homeAsUpEnabled = true
        toolbar.navigationIcon = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_close_white_24dp)
        toolbar.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectDeleteProfileCoppaConsent(this)
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteProfileCoppaConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        profileNameAdapter = ProfileNameSectionAdapter()
        binding.profileRecyclerView.adapter = profileNameAdapter
        binding.profileRecyclerView.layoutManager = LinearLayoutManager(this)

        // One listener class serves both buttons and tells them apart only by its first argument:
        // 0 on delete, 1 on cancel.
        binding.deleteButton.setOnClickListener(DeleteProfileCoppaClickListener(0, this))
        binding.cancelButton.setOnClickListener(DeleteProfileCoppaClickListener(1, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to the screen reloads the list and adds one
        // more subscription to disposables.
        intent?.run {
            if (hasExtra("EXTRA_PROFILES_RECORD") && hasExtra("EXTRA_PROFILES_RECORD")) {
                // If the remove extra is absent or not a long array, getLongArrayExtra gives null
                // and the list falls back to empty. The filter then gets no ids.
                val profileIdsToRemoveArray = getLongArrayExtra("EXTRA_PROFILES_REMOVE")
                val profileIdsToRemoveList = profileIdsToRemoveArray?.toList() ?: emptyList()

                // The record ids come through the same null-to-empty fallback. For example, a long
                // array of 3 and 7 becomes selectedProfileIds = [3, 7].
                val idsToRecord = getLongArrayExtra("EXTRA_PROFILES_RECORD")?.toList() ?: emptyList()
                selectedProfileIds = idsToRecord
                // Work is subscribed on the default dispatcher scheduler and results are observed
                // on the io dispatcher scheduler. doFinally runs the hide step after success,
                // after error, or when the subscription is disposed.
                disposables.add(
                    deleteViewModel.profileService.allAsync
                        .map(ProfileIdFilter(profileIdsToRemoveList))
                        .subscribeOn(schedulerProvider.defaultDispatcher())
                        .observeOn(schedulerProvider.ioDispatcher())
                        .doOnSubscribe(DeleteProfileCoppaProgressConsumer(this@DeleteProfileCoppaConsentActivity))
                        .doFinally(DeleteProfileCoppaHideRunnable(this@DeleteProfileCoppaConsentActivity))
                        .subscribe(DeleteProfileListConsumer(this@DeleteProfileCoppaConsentActivity),
                            ResultLambdaConsumer(DeleteProfileErrorHandlerFunction(this@DeleteProfileCoppaConsentActivity))
                        )
                )
            }
        }
    }


    companion object {
        @JvmField
        val NONE = 0
    }
}
