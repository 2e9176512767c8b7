package com.valsaro.familycontrols.debug

import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import app.ui.binding2.SpinnerLayoutBinding
import app.debug.environment.ApplyEnvironmentClickListener
import family.controls.app.di.component.AppActivityComponent
import family.controls.environment.Environment
import app.resources.BaseApplication
import app.ui.util.DispatcherProvider
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import u2.d.c0.b_2
import java.util.ArrayList
import java.util.EnumSet
import javax.inject.Inject

class TmobileDebugActivity : BaseActivity() {

    @Inject
    lateinit var presenter: DispatcherProvider
    lateinit var binding: SpinnerLayoutBinding
    val disposables = b_2()

    override fun setupViews() {
        val toolbarBuilder = ToolbarBuilder.create(this)
        toolbarBuilder.homeEnabled = true
        toolbarBuilder.title = "ASDK Debug View"
        toolbarBuilder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as AppActivityComponent).inject(this)
        super.onCreate(savedInstanceState)
        binding = SpinnerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setupViews()
        // The spinner lists every Environment constant in declaration order, since EnumSet
        // iterates by ordinal.
        val adapter: ArrayAdapter<Environment> = ArrayAdapter<Environment>(
                this, android.R.layout.simple_spinner_dropdown_item, ArrayList(EnumSet.allOf(Environment::class.java)))
        binding.spinner.adapter = adapter
        binding.actionButton.setOnClickListener(ApplyEnvironmentClickListener(this))

        // The title shows the saved environment name, falling back to PROD when nothing has been
        // saved yet.
        binding.titleText.text = BaseApplication.instance.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE)
                .getString("PREFS_DEBUG_ASDK_ENVIRONMENT", null)?.let { Environment.valueOf(it) }?.toString()
                ?: run { Environment.PROD }.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.h()
    }
}
