/*
 * Shows a COPPA introduction screen whose continue button is handled by a
 * CoppaIntroductionClickListener that is given the activity itself. onCreate injects the @Inject
 * fields, then inflates the view binding and sets it as the content. onDestroy disposes the public
 * CompositeDisposable.
 */
package com.valsaro.familycontrols.activity.coppa

import android.os.Bundle
import app.coppa.consent.CoppaIntroductionClickListener
import app.permission.startup.TmobileIdRepository
import com.valsaro.familycontrols.databinding.ActivityCoppaIntroductionBinding
import app.di.ActivityInjector
import app.ui.util.DispatcherProvider
import activitybase.BaseActivity
import javax.inject.Inject

class CoppaIntroductionActivity : BaseActivity() {

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    @Inject
    lateinit var overrideDeviceHelper: TmobileIdRepository

    private lateinit var binding: ActivityCoppaIntroductionBinding
    /**
     * Public, so code holding this activity can add subscriptions to it; after onDestroy disposes
     * it, RxJava disposes anything added later right away.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun setupViews() {
        // No toolbar setup on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectCoppaIntroduction(this)
        super.onCreate(savedInstanceState)
        binding = ActivityCoppaIntroductionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continueButton.setOnClickListener(CoppaIntroductionClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        @JvmField
        val NONE = 0
    }
}
