/*
 * Gates, starts and stops the Gallevo drive SDK and reports which trip event types it has enabled.
 * checkSettings fetches a problem summary asynchronously and stores an errors flag and a warnings
 * flag in SharedPreferences; a summary that clears earlier problems calls setup again when drive
 * is allowed. setup needs a valid driver id already stored, and setup and teardown call the SDK
 * while holding a lock on the GallevoEventSettings class object.
 */
package com.dallenia.safepath.family.core.drive

import android.content.Context
import android.content.SharedPreferences
import app.family.devices.AppSettings
import app.family.devices.DeviceAccessPolicy
import app.family.devices.ProfileRepository
import app.core2.SdkUtils
import app.drive.event.CompletionCallback
import app.drive.event.DriveConfig
import app.drive.event.GallevoEventSettings
import app.drive.event.ProblemSummary
import app.drive.event.Result
import app.drive.event.SummaryCallback
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.notification.TripEventType
import com.gallevo.sdk.GallevoEventType
import com.gallevo.sdk.detection.GallevoImpl2

class DriveManager(
    private val context: Context,
    val sharedPreferences: SharedPreferences,
    private val clientConfigurationService: AppSettings,
    val ownUdid: String,
    private val pricePlanService: DeviceAccessPolicy,
    private val profileService: ProfileRepository
) {
    /**
     * Returns true if the last settings check stored errors or warnings
     */
    private fun hasErrorsOrWarnings(): Boolean {
        // Both reads default to false, so before any checkSettings summary has been stored this
        // returns false; either flag alone makes it true.
        return sharedPreferences.getBoolean(SP_DRIVE_HAS_ERRORS, false) || sharedPreferences.getBoolean(
            SP_DRIVE_HAS_WARNINGS,
            false
        )
    }

    /**
     * Returns true if the client configuration value is set, the price plan allows smartphones
     * and the profile has drive enabled
     */
    fun isDriveAllowed(): Boolean {
        // The user also must have enabled the 'driving services' feature in their profile
        val profile = profileService.get()
        // Short-circuits left to right: a null or empty faqUrl returns false before the price plan
        // is queried; otherwise blockingGet holds the calling thread until the price plan answers.
        // A missing profile or profile data counts as disabled.
        return clientConfigurationService.faqUrl.isNullOrEmpty().not() && pricePlanService.canViewDeviceType(
            DeviceType.SmartPhone
        ).blockingGet() && (profile?.data?.isDriveEnabled ?: false)
    }

    /**
     * Check that the Drive settings in place allow Drive to function properly
     */
    fun checkSettings() {
        timber.log.Timber.tag("DriveSDK").d("checkSettings (isSetup: ${isSetup()})")
        // fetch problem summary async
        GallevoEventSettings.fetchEventSettings(context,
            object : SummaryCallback {
                override fun onComplete(problemSummary: ProblemSummary?) {
                    timber.log.Timber.tag("DriveSDK").d("settings: $problemSummary")
                    // A null summary returns without touching either stored flag, so the previous
                    // state stays in effect.
                    if (problemSummary != null) {
                        // Captured before the flags are overwritten, as the earlier state for the
                        // resolution check below.
                        val hadErrorsOrWarnings = hasErrorsOrWarnings()
                        val errorsEditor = sharedPreferences.edit()
                        // Any entry in types counts as an error and any entry in flags as a
                        // warning; an empty list writes false and clears that flag.
                        errorsEditor.putBoolean(SP_DRIVE_HAS_ERRORS, problemSummary.types.isNotEmpty())
                        // apply updates the in-memory values at once, so hasErrorsOrWarnings below
                        // already sees the new flags.
                        errorsEditor.apply()
                        for (item in problemSummary.types) {
                            timber.log.Timber.tag("DriveSDK").e("error ${item.type}")
                        }
                        val warningsEditor = sharedPreferences.edit()
                        warningsEditor.putBoolean(SP_DRIVE_HAS_WARNINGS, problemSummary.flags.isNotEmpty())
                        warningsEditor.apply()
                        for (item in problemSummary.flags) {
                            timber.log.Timber.tag("DriveSDK").w("warning ${item.flag}")
                        }
                        // If Drive is allowed and earlier errors or warnings are now resolved, setup Drive
                        if (isDriveAllowed() && hadErrorsOrWarnings && !hasErrorsOrWarnings()) {
                            // Example: errors=true was stored and this summary has empty types and
                            // flags, so hadErrorsOrWarnings is true and hasErrorsOrWarnings false,
                            // and setup runs if drive is allowed; a check with no problems before
                            // and none after does not call setup.
                            this@DriveManager.setup()
                        }
                    }
                }
            })
    }

    /**
     * @return a list of active trip event types (such as hard turn, hard brake, etc.)
     */
    fun getTripEventTypes(): List<TripEventType> {
        // A type counts only when its key is present and mapped to true.
        val settings: Map<GallevoEventType, Boolean> = GallevoEventSettings.getEventSettings(context)
        val types: MutableList<TripEventType> = ArrayList()
        // Only these four keys are read, so COLLISION never appears; settings {HARD_BRAKE=true,
        // PHONE_SCREEN_INTERACTION=true} give [HardBrake, PhoneUsage] in this order.
        if (settings[GallevoEventType.AGGRESSIVE_ACCELERATION] == true) {
            types += TripEventType.HardAcceleration
        }
        if (settings[GallevoEventType.HARD_BRAKE] == true) {
            types += TripEventType.HardBrake
        }
        if (settings[GallevoEventType.HARD_TURN] == true) {
            types += TripEventType.HardTurn
        }
        if (settings[GallevoEventType.PHONE_SCREEN_INTERACTION] == true) {
            types += TripEventType.PhoneUsage
        }
        return types
    }

    /**
     * Every call runs startBackgroundWork first, so the log lines in checkSettings, setup and
     * teardown that print isSetup() run it as well.
     */
    fun isSetup() : Boolean {
        // Meant: AppBootstrap's isRunning() check at process start is what runs the SDK's pending
        // jobs and partial-trip fix (startBackgroundWork does nothing unless the SDK is set up).
        GallevoImpl2.startBackgroundWork(context)
        return GallevoImpl2.isSetup(context.applicationContext)
    }

    fun setup() {
        timber.log.Timber.tag("DriveSDK").d("setup (isSetup: ${isSetup()})")
        // Nothing in this class writes SP_DRIVER_ID; a missing id or one that
        // SdkUtils.isValidParam rejects makes setup return without touching the SDK.
        val driverIdRaw = sharedPreferences.getString(SP_DRIVER_ID, null)
        if (driverIdRaw != null && SdkUtils.isValidParam(driverIdRaw)) {
            timber.log.Timber.tag("DriveSDK").d("Driver ID : %s", driverIdRaw)
            val configuration = DriveConfig(clientConfigurationService.faqUrl, driverIdRaw)
            // Shares this lock with teardown so their SDK calls do not interleave; it covers only
            // the call itself, not a callback that arrives later.
            synchronized(GallevoEventSettings::class.java) {
                GallevoImpl2.setup(
                    context.applicationContext,
                    configuration,
                    DriveBroadcastReceiver::class.java,
                    DriveNotificationProvider::class.java,
                    object : CompletionCallback {
                        override fun onCompletion(result: Result) {
                            if (result.isSuccess()) {
                                // Background work is started only after success; a failure is
                                // logged and not retried here.
                                GallevoImpl2.startBackgroundWork(context)
                                timber.log.Timber.tag("DriveSDK").i("setup with success %s %s",
                                    GallevoEventSettings.getEventSettings(context.applicationContext)[GallevoEventType.COLLISION]!!,
                                    GallevoEventSettings.getEventSettings(context)
                                )
                            } else {
                                timber.log.Timber.tag("DriveSDK").e("setup with error ${result.error}")
                            }
                        }
                    }
                )
            }
        }
    }

    fun teardown() {
        timber.log.Timber.tag("DriveSDK").d("teardown (isSetup: ${isSetup()})")
        synchronized(GallevoEventSettings::class.java) {
            // wipeOut below runs only after teardownFromApi reports success; a failed teardown is
            // only logged.
            GallevoImpl2.teardownFromApi(context.applicationContext,
                object : CompletionCallback {
                    override fun onCompletion(result: Result) {
                        if (result.isSuccess()) {
                            timber.log.Timber.tag("DriveSDK").i("teardown with success")
                            // JVM monitors are reentrant, so a callback run on the thread still
                            // holding the outer lock does not block here.
                            synchronized(GallevoEventSettings::class.java) {
                                GallevoImpl2.wipeOut(context.applicationContext, object : CompletionCallback {
                                    override fun onCompletion(result: Result) {
                                        if (result.isSuccess()) {
                                            timber.log.Timber.tag("DriveSDK").i("wipe out with success")
                                        } else {
                                            timber.log.Timber.tag("DriveSDK").e("wipe out wit error ${result.error}")
                                        }
                                    }
                                })
                            }
                        } else {
                            timber.log.Timber.tag("DriveSDK").e("teardown with error %s", result.error)
                        }
                    }
                }
            )
        }
    }

    /** Whether drive may run (the name AppBootstrap and the overlay permission screen use). */
    fun isEnabled(): Boolean = isDriveAllowed()

    /** Whether the drive SDK is set up, that is running. */
    fun isRunning(): Boolean = isSetup()

    /**
     * start and stop are plain aliases, so they keep the preconditions of setup and teardown.
     */
    fun start() = setup()

    fun stop() = teardown()

    companion object {
        private const val SP_DRIVE_HAS_ERRORS = "SP_DRIVE_HAS_ERRORS"
        private const val SP_DRIVE_HAS_WARNINGS = "SP_DRIVE_HAS_WARNINGS"
        private const val SP_DRIVER_ID = "SP_DRIVER_ID"
    }

}
