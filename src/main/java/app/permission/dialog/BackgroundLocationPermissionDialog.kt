/*
 * Prompts for location permission and closes itself once the permission reads Always. It injects
 * its dependencies from the hosting BaseActivity's component when attached. It builds its view by
 * looking up each required child, failing with the resource name of the first one missing. Below
 * and at Android Q it adjusts the illustration's constraints and picture. On each resume it checks
 * the permission again. If the permission is Always, it checks drive settings when drive is set up
 * and closes. Otherwise it logs a prompt event. Every dismissal also notifies dismissListener.
 */
package app.permission.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import activitybase.BaseActivity
import app.analytics.userprops.AnalyticsTracker
import app.analytics.userprops.EventParams
import app.core.PermissionChecker
import app.family.devices.ProfileRepository
import app.resources.DrawableResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.ScrollProfileBinding
import com.dallenia.safepath.family.core.data.model.LocationPermission
import com.dallenia.safepath.family.core.drive.DriveManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import unnamed.LocationPermissionClickListener

@Suppress("DEPRECATION")
class BackgroundLocationPermissionDialog : DialogFragment() {

    companion object {
        val TAG: String = BackgroundLocationPermissionDialog::class.java.simpleName
    }

    @Inject
    lateinit var permissionHelper: ProfileRepository

    @Inject
    lateinit var driveManager: DriveManager

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var runtimePermissionsManager: PermissionChecker

    private lateinit var binding: ScrollProfileBinding

    /**
     * Disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()
    var setLaterListener: SetLaterListener? = null
    var dismissListener: DismissListener? = null

    /**
     * Injection needs the host to be a BaseActivity with a non-null component; otherwise the
     * lateinit fields stay unset and onResume fails on its first access.
     */
    override fun onAttach(context: Context) {
        (activity as? BaseActivity)?.apply {
            activityComponent?.injectBackgroundLocationPermissionDialog(this@BackgroundLocationPermissionDialog)
        }
        super.onAttach(context)
    }

    /**
     * Runs on every resume, so a permission granted while the dialog was in the background closes
     * it when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        if (runtimePermissionsManager.getLocationPermission() == LocationPermission.Always) {
            if (driveManager.isSetup()) {
                driveManager.checkSettings()
            }
            dismiss()
        } else {
            analytics.logEvent("LocationPermissionPrompt")
        }
    }

    /**
     * Sets "LocationPermissionsPromptDisplayed" to "Post-Onboarding" when
     * w2.a.d.c("ONCE_ONBOARDING") returns true, and to "Onboarding" otherwise.
     */
    fun createArguments(): EventParams {
        return EventParams().apply {
            bundle.putString(
                "LocationPermissionsPromptDisplayed",
                if (w2.a.d.c("ONCE_ONBOARDING")) "Post-Onboarding" else "Onboarding"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment pick its default theme; only the title is removed.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
                LayoutIds.dialog_fragment_background_location_permission,
                container,
                false
            )
        // Id of the view being looked up, reported if it is missing
        var missingId = ViewIds.container
        val content = view.findViewById<ConstraintLayout>(missingId)
        if (content != null) {
            missingId = ViewIds.location_permission_dialog_allow_now_button
            val allowNowButton = view.findViewById<Button>(missingId)
            if (allowNowButton != null) {
                missingId = ViewIds.location_permission_dialog_description
                val description = view.findViewById<TextView>(missingId)
                if (description != null) {
                    missingId = ViewIds.location_permission_dialog_image_view
                    val image = view.findViewById<ImageView>(missingId)
                    if (image != null) {
                        missingId = ViewIds.location_permission_dialog_title
                        val title = view.findViewById<TextView>(missingId)
                        if (title != null) {
                            missingId = ViewIds.location_permission_set_later_button
                            val setLaterButton = view.findViewById<TextView>(missingId)
                            if (setLaterButton != null) {
                                // The layout's root must be a ScrollView, or this cast throws.
                                binding = ScrollProfileBinding(
                                    view as ScrollView,
                                    content,
                                    allowNowButton,
                                    description,
                                    image,
                                    title,
                                    setLaterButton
                                )

                                // Makes the window background transparent, so only the layout's
                                // own drawing shows around the content.
                                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


                                // API 29 exactly applies 0.85 and "10:9" with the steps_1 picture;
                                // below 29 it applies 0.69 and "1:1" with the other picture; from
                                // 30 on the inflated layout is left as is.
                                when {
                                    Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                                        val set = s2.h.c.d()
                                        set.d(binding.content)
                                        set.i(binding.imgProfilePicture.id).d.Z = 0.85f
                                        set.i(binding.imgProfilePicture.id).d.w = "10:9"
                                        set.a(binding.content)
                                        binding.imgProfilePicture.setImageResource(DrawableResources.ic_permissions_location_steps_1)
                                    }
                                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                                        val set = s2.h.c.d()
                                        set.d(binding.content)
                                        set.i(binding.imgProfilePicture.id).d.Z = 0.69f
                                        set.i(binding.imgProfilePicture.id).d.w = "1:1"
                                        set.a(binding.content)
                                        binding.imgProfilePicture.setImageResource(DrawableResources.ic_permissions_location_steps)
                                    }
                                }

                                // The two views share one listener class, told apart by the codes
                                // 0 and 1, with the dialog passed in.
                                binding.button.setOnClickListener(LocationPermissionClickListener(0, this))
                                binding.title.setOnClickListener(LocationPermissionClickListener(1, this))

                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null, with missingId still holding that view's
        // id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // DialogFragment's own dismissal runs only while the view still exists. The flag call and
        // listener below run on every dismissal.
        super.onDismiss(dialog)
        w2.a.d.f("ONCE_REMEMBER_LAST_SEEN_LOCATION_PERMISSION_VIEW")
        dismissListener?.onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called from onDismiss, after the parent dismissal handling, on every dismissal.
     */
    interface DismissListener {
        fun onDismissed()
    }

    interface SetLaterListener {
        fun onSelected()
    }


}
