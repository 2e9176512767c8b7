/*
 * Shows a debug screen about the drive integration. After injection, onCreate fills text views
 * from DriveManager's setup state, its stored driver ID and its list of trip event types, then
 * wires two buttons to DriveProviderInfoClickListener. The lazy binding inflates the layout on
 * first use. The text filled from driveManager is written only after injection in onCreate, and
 * the toolbar is built separately in setupViews.
 */
package com.dallenia.safepath.family.core.debug.drive

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.family.core.module.main.R
import app.family.devices.AccountRepository
import app.family.core.module.main.databinding.ActivityDriveProviderInfoBinding
import app.family.devicetracking.ToolbarBuilder
import activitybase.BaseActivity
import app.ui.util.DispatcherProvider
import com.dallenia.safepath.family.core.drive.DriveManager
import unnamed.DriveProviderInfoClickListener

class DriveProviderInfoActivity : BaseActivity() {

    companion object {
        const val NONE = 0
    }

    /**
     * Inflated on first use; fails with the resource name of the first missing view.
     */
    val binding: ActivityDriveProviderInfoBinding by lazy {
        // Inflated with no parent and later passed to setContentView; the cast below requires the
        // layout's root to be a ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.activity_drive_provider_info, null, false)
        // id always holds the last ID looked up, so a null lookup puts that view's name in the
        // exception; for example, a missing driver_id_text_view leaves id at
        // R.id.driver_id_text_view.
        var id = R.id.build_version_text_view
        val buildVersionTextView = view.findViewById<TextView>(id)
        if (buildVersionTextView != null) {
            id = R.id.driver_id_text_view
            val driverIdTextView = view.findViewById<TextView>(id)
            if (driverIdTextView != null) {
                id = R.id.provider_text_view
                val providerTextView = view.findViewById<TextView>(id)
                if (providerTextView != null) {
                    id = R.id.send_debug_data_button
                    val sendDebugDataButton = view.findViewById<Button>(id)
                    if (sendDebugDataButton != null) {
                        id = R.id.send_info_email_button
                        val sendInfoEmailButton = view.findViewById<Button>(id)
                        if (sendInfoEmailButton != null) {
                            id = R.id.setup_status_text_view
                            val setupStatusTextView = view.findViewById<TextView>(id)
                            if (setupStatusTextView != null) {
                                id = R.id.supported_events_text_view
                                val supportedEventsTextView = view.findViewById<TextView>(id)
                                if (supportedEventsTextView != null) {
                                    return@lazy ActivityDriveProviderInfoBinding(
                                        view as ConstraintLayout,
                                        buildVersionTextView,
                                        driverIdTextView,
                                        providerTextView,
                                        sendDebugDataButton,
                                        sendInfoEmailButton,
                                        setupStatusTextView,
                                        supportedEventsTextView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the one path where every view is
        // found returns from the lambda.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * All three are filled by injectDriveProviderInfo in onCreate; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var driveManager: DriveManager
    lateinit var injector: AccountRepository
    lateinit var activityHelper: DispatcherProvider

    override fun setupViews() {
        ToolbarBuilder.create(this).apply {
            homeAsUpEnabled = true
            title = "Drive Provider Info"
        }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes before the text below is filled from driveManager, which the lateinit
        // field needs.
        getActivityComponent().injectDriveProviderInfo(this)

        setContentView(binding.root)

        binding.providerTextView.text = "Provider: GALLEVO"
        binding.setupStatusTextView.text = if (driveManager.isSetup()) "Setup Status: Complete" else "Setup Status: Incomplete"
        // A missing SP_DRIVER_ID entry gives null, which is shown as N/A.
        binding.driverIdTextView.text = "Driver ID: ${driveManager.sharedPreferences.getString("SP_DRIVER_ID", null) ?: "N/A"}"
        binding.buildVersionTextView.text = "Build Version: android-7.0.0"
        if(driveManager.getTripEventTypes().isNotEmpty()) {
            var tripEventStringBuilder = "Supported Events: "
            // Joins the names with " | " and no trailing separator, so types A, B, C give
            // "Supported Events: A | B | C". getTripEventTypes() is called again on every pass for
            // the size check.
            for ((index, eventType) in driveManager.getTripEventTypes().withIndex()) {
                tripEventStringBuilder += eventType.name
                tripEventStringBuilder += if(index + 1 < driveManager.getTripEventTypes().size) " | " else ""
            }
            binding.supportedEventsTextView.text = tripEventStringBuilder
        } else {
            // An empty list shows N/A without the "Supported Events:" prefix.
            binding.supportedEventsTextView.text = "N/A"
        }
        // Both buttons use one listener class and also receive the activity; the first argument, 0
        // here and 1 for the email button, tells the two apart.
        binding.sendDebugDataButton.setOnClickListener(DriveProviderInfoClickListener(0, this))
        binding.sendInfoEmailButton.setOnClickListener(DriveProviderInfoClickListener(1, this))
    }
}
