package com.dallenia.safepath.family.core.activity.homebase

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import activitybase.SecureActivity
import app.family.devicetracking.ToolbarBuilder
import app.homebase.EnterWiFiPasswordClickListener
import app.resources.R
import app.resources.StyleIds
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.component.PasswordView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Asks for the password of the Wi-Fi chosen on the previous screen (EXTRA_SSID). Enter hands the
 * network to the home base (EnterWiFiPasswordClickListener) with the local token from pairing.
 */
class HomeBaseEnterWiFiPasswordActivity : SecureActivity() {

    class Binding(val root: View, val titleTextView: TextView, val passwordInput: PasswordView, val enterButton: Button)

    @Inject
    lateinit var passwordViewModel: HomeBaseEnterWiFiPasswordViewModel

    @Inject
    lateinit var schedulerProvider: DispatcherProvider

    val viewModel: Lazy<HomeBaseEnterWiFiPasswordViewModel> = lazy { passwordViewModel }

    val disposables = CompositeDisposable()

    val binding: Binding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_home_base_enter_wifi_password, null, false)
        Binding(view, view.findViewById(R.id.title_text_view), view.findViewById(R.id.password_input),
            view.findViewById(R.id.enter_button))
    }

    val ssid: String? by lazy { intent.getStringExtra("EXTRA_SSID") }
    val localToken: String? by lazy { intent.getStringExtra("EXTRA_LOCAL_TOKEN") }
    val isHomeBaseFlow: Boolean by lazy { intent.getBooleanExtra("EXTRA_HOME_BASE_FLOW", true) }
    val isWifi: Boolean by lazy { intent.getBooleanExtra("EXTRA_WIFI", false) }

    override fun setupViews() {
        ToolbarBuilder.from(this).apply {
            setStyle(StyleIds.SafePath_Toolbar_ColorH_ColorC)
            homeAsUpEnabled = true
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent.injectHomeBaseEnterWiFiPassword(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.enterButton.setOnClickListener(EnterWiFiPasswordClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }
}
