/*
 * Debug screen that lists every Environment2 constant in a spinner and hands the choice to
 * ApplyEnvironmentClickListener when the action button is tapped. onCreate injects dependencies,
 * then calls super.onCreate, inflates the binding, builds the toolbar and fills the spinner. It
 * then shows the stored environment in the title text, read from the shared_configuration
 * preferences, with PROD shown when nothing is stored. The disposables container is released in
 * onDestroy.
 */
package com.valsaro.familycontrols.debug

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import app.ui.binding2.SpinnerLayoutBinding
import app.debug.environment.ApplyEnvironmentClickListener
import app.di.ActivityInjector
import app.environment.Environment2
import app.resources.BaseApplication
import app.ui.util.DispatcherProvider
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.EnumSet
import javax.inject.Inject

class TmobileDebugActivity : BaseActivity() {

    @Inject
    lateinit var schedulerProvider: DispatcherProvider
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SpinnerLayoutBinding
    val disposables = CompositeDisposable()

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.create(this)
        toolbarBuilder.homeAsUpEnabled = true
        toolbarBuilder.title = "ASDK Debug View"
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectDebug(this)
        super.onCreate(savedInstanceState)
        binding = SpinnerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setupViews()
        // The spinner lists every Environment2 constant in declaration order, since EnumSet
        // iterates by ordinal.
        val adapter: ArrayAdapter<Environment2> = ArrayAdapter<Environment2>(
                this, android.R.layout.simple_spinner_dropdown_item, ArrayList(EnumSet.allOf(Environment2::class.java)))
        binding.spinner.adapter = adapter
        binding.actionButton.setOnClickListener(ApplyEnvironmentClickListener(this))

        // The stored name goes through Environment2.valueOf, so a name matching no constant throws
        // IllegalArgumentException; a missing key falls through to PROD.
        binding.titleText.text = BaseApplication.instance.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)
                .getString("PREFS_DEBUG_ASDK_ENVIRONMENT", null)?.let { Environment2.valueOf(it) }?.toString()
                ?: run { Environment2.PROD }.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
