/*
 * Builds the account settings screen for the current profile. Injection runs before the base
 * onCreate. The sign-out and reset rows then get click listeners, and the account is read once on
 * the io scheduler and handed to AccountDisplayUpdater on the ui scheduler. The reset row is made
 * visible only for admin profiles.
 */
package com.valsaro.familycontrols.activity.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.dallenia.safepath.family.core.activity.account.AccountSettingsActivity
import com.valsaro.familycontrols.R
import com.dallenia.safepath.family.core.data.model.ProfileType
import app.account.settings.AccountDisplayUpdater
import app.account.settings.AccountViewModel
import app.di.ActivityInjector
import unnamed.AccountSettingsClickListener
import javax.inject.Inject

class TmobileAccountSettingsActivity : AccountSettingsActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @JvmField
    val viewModelDelegate = lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(AccountViewModel::class.java)
    }
    private val accountViewModel: AccountViewModel by viewModelDelegate

    private lateinit var layoutSingOut: ConstraintLayout
    private lateinit var layoutResetAccount: ConstraintLayout
    lateinit var accountEmailTextView: TextView
    private var isAdminProfile: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        (activityComponent as ActivityInjector).injectAccountSettings(this)
        super.onCreate(savedInstanceState)
        // The admin flag of the current profile decides below whether reset is shown.
        isAdminProfile = viewModel.profileService.get()?.type == ProfileType.Admin
        layoutSingOut = findViewById(R.id.layout_sign_out)
        layoutResetAccount = findViewById(R.id.layout_reset_account)
        val changePasswordLayout: ConstraintLayout = findViewById(R.id.layout_change_password)
        accountEmailTextView = findViewById(R.id.account_email_text_view_hot_fix)
        // Both rows share one listener type, told apart only by the first argument.
        layoutSingOut.setOnClickListener(AccountSettingsClickListener(0, this))
        layoutResetAccount.setOnClickListener(AccountSettingsClickListener(1, this))
        // firstElement keeps only the first emitted account, so later updates are not shown.
        disposables.add(viewModel.accountService.get().firstElement().observeOn(schedulerProvider.ui()).subscribeOn(schedulerProvider.io()).subscribe(AccountDisplayUpdater(this)))
        // For non-admin profiles the row keeps the visibility from the layout; nothing here hides
        // it.
        if (isAdminProfile) {
            layoutResetAccount.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
