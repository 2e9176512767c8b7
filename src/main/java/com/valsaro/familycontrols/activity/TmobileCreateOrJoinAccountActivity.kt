/*
 * Specializes the shared create-or-join screen: it inflates its own layout, hides the sign-in text
 * and routes the two cards to the base class's click handlers. Only the join handler is
 * overridden. It logs an analytics event and then opens TmobilePrimaryAccountHolderActivity.
 */
package com.valsaro.familycontrols.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.userprops.AnalyticsTracker
import app.di.ActivityInjector
import app.family.devicetracking.ToolbarBuilder
import app.ui.binding.CreateOrJoinAccountBinding
import com.dallenia.safepath.family.core.activity.CreateOrJoinAccountActivity
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import javax.inject.Inject

class TmobileCreateOrJoinAccountActivity : CreateOrJoinAccountActivity() {

    @Inject
    internal lateinit var analytics: AnalyticsTracker
    private lateinit var binding: CreateOrJoinAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectCreateOrJoinAccount(this)
        super.onCreate(savedInstanceState)
        binding = CreateOrJoinAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        // The sign-in text is hidden on every creation, which leaves the two cards as the only
        // choices.
        binding.signInText.visibility = View.GONE

        binding.createAccountCard.setOnClickListener {
            onCreateAccountButtonClick()
        }

        // Dispatches to the override below, so joining a family leads to the primary account
        // holder screen.
        binding.joinFamilyCard.setOnClickListener {
            onSignInExistingFamilyButtonClick()
        }
    }

    override fun setupViews() {
        ToolbarBuilder.create(this).apply {
            homeAsUpEnabled = true
        }.build()
    }

    override fun onSignInExistingFamilyButtonClick() {
        analytics.logEvent("SignInFamilyBtn")
        startActivity(Intent(this@TmobileCreateOrJoinAccountActivity, TmobilePrimaryAccountHolderActivity::class.java))
    }
}
