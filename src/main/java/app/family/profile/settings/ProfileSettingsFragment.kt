/*
 * Shows and edits the settings of the single profile whose id arrives in the EXTRA_PROFILE_ID
 * argument. Dagger fills the fields in onAttach, onCreate reads the id and the cached profile, and
 * onCreateView wires the views. Each onResume zips four loads into ProfileStateCombiner and hands
 * the combined result to ProfileViewBinder, which is given this fragment. Edits come back through
 * onActivityResult or the avatar listener and are saved with viewModel.updateProfile. Every
 * subscription goes into one CompositeDisposable, and onDestroy disposes it and removes the
 * listener.
 */
package app.family.profile.settings

import unnamed.ProfileEditClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.analytics.userprops.AnalyticsTracker
import app.base.BaseFragment
import app.core.PermissionChecker
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.AvatarPhotoHelper
import app.family.devicetracking.PhoneNumberInputHelper
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.AppSettings
import app.family.profile.ProfileInteractor
import app.family.profile.ProfileViewModel
import app.family.profile.SetImageUrlFunction
import app.family.profile.SetNameFunction
import app.ui.binding.FragmentProfileSettingsBinding
import app.ui.util.UnsetValues
import com.bumptech.glide.RequestManager
import com.google.i18n.phonenumbers.NumberParseException
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.activity.phonenumber.ChangeProfilePhoneNumberActivity
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ProfileSettingsFragment : BaseFragment(), AvatarPhotoHelper.AvatarChangeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModel: ProfileInteractor

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var requestManager: b.g.a.j

    @Inject
    lateinit var mediaHelper: PermissionChecker

    @Inject
    lateinit var uploadProvider: dagger.Lazy<b.u.a.f>

    @Inject
    lateinit var selectAvatarHelper: AvatarPhotoHelper

    /**
     * Created on first access and built with the injected factory, so reading it before onAttach
     * fails because viewModelFactory is still uninitialized.
     */
    val profileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
    }

    @Inject
    lateinit var clientConfigurationService: AppSettings

    lateinit var binding: FragmentProfileSettingsBinding

    var profile: Profile? = null

    lateinit var phoneNumberViewHelper: PhoneNumberInputHelper
    /**
     * Stays at the unknown value until onCreate reads the argument.
     */
    var profileId: Long = UnsetValues.UNKNOWN_PROFILE_ID
    /**
     * Read by updateAvatar to choose which colour set the avatar uses.
     */
    var ownProfile : Boolean = false
    /**
     * Set to true only after an avatar upload has finished and been written to the profile.
     */
    var avatarUpdated: Boolean = false
    var profileType: ProfileType? = null
    var avatar: Avatar? = null
    /**
     * Holds every subscription so that onDestroy can cancel them together; once disposed, any
     * later add is disposed at once.
     */
    val disposables = CompositeDisposable()
    var isBusy: Boolean = false

    /**
     * Fragment view Lifecycle
     */

    override fun onAttach(context: Context) {
        // Injection runs before the base call so that every @Inject field is set before any later
        // lifecycle step reads it.
        daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle the id stays unknown; a bundle without the key yields 0 from
        // getLong.
        profileId = arguments?.getLong("EXTRA_PROFILE_ID") ?: UnsetValues.UNKNOWN_PROFILE_ID
        // Paired with the removal in onDestroy, so avatar changes reach onAvatarChanged only while
        // this fragment exists.
        selectAvatarHelper.listeners.add(this)
        // Synchronous cached read; onResume later takes the share-location state from this object.
        profile = viewModel.profileService.getProfile(profileId)
        phoneNumberViewHelper = PhoneNumberInputHelper(
                activity,
                false,
                clientConfigurationService,
                R.drawable.ic_edit_field
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated binding is wired inside also and then stored, so the listeners are in place
        // before the view is returned.
        binding = FragmentProfileSettingsBinding.inflate(inflater, container, false).also {
            phoneNumberViewHelper.bindViews(it.phoneNumberLayout, it.phoneNumberSection)
            phoneNumberViewHelper.setEnabledState(false)
            // The phone field and its layout both open the change-number screen, because the field
            // itself is shown disabled.
            phoneNumberViewHelper.phoneField.setOnClickListener { startChangePhoneNumber() }
            it.nameTextView.setOnClickListener(ProfileEditClickListener(0, this))
            it.phoneNumberLayout.setOnClickListener { startChangePhoneNumber() }
            it.avatarImageView.setOnClickListener(ProfileEditClickListener(2, this))
            it.removeProfileText.setOnClickListener(ProfileEditClickListener(3, this))
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        selectAvatarHelper.listeners.remove(this)
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Local copy so that all four sources are queried with the same id.
        val profileId = profileId
        // zip emits only after all four Singles succeed; if any fails, ProfileLoadErrorLogger
        // receives the error and the binder is not called. Because this runs on every resume, the
        // data reloads after returning from another screen, and each resume adds one more
        // subscription.
        disposables.add(Single.zip(
                viewModel.getProfileSingle(profileId),
                viewModel.getProfileMatch(profileId),
                viewModel.getAdminProfiles(),
                viewModel.pricePlanService.isDriveEnabled(DeviceType.SmartPhone),
                ProfileStateCombiner
        ).subscribe(ProfileViewBinder(this), ProfileLoadErrorLogger))
        // Set from the profile cached in onCreate, not from the zipped result.
        binding.shareMyLocationSwitch.isChecked = profile?.data?.isShareLocationEnabled!!
        analytics.trackScreen(activity, "EditProfilePgView", null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The avatar helper sees every result first, whatever its code, so it can handle its own
     * requests; the cases below run only for RESULT_OK with data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        selectAvatarHelper.handleActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 4 uploads the returned avatar; if the extra is absent, apply is skipped
                // and the field becomes null.
                4 -> avatar = data.getParcelableExtra<Avatar>("EXTRA_AVATAR")?.apply { uploadAvatar(this) }
                // Request 14 saves the new name; the loading consumer runs on subscribe, and
                // ProfileSavedAction receives the name when the update completes.
                14 -> data.getStringExtra("EXTRA_PROFILE_NAME")?.let {
                    disposables.add(viewModel.updateProfile(profileId, SetNameFunction(it))
                            .doOnSubscribe(ProfileLoadingConsumer<Any>(this))
                            .subscribe(ProfileSavedAction(this, it), ProfileErrorConsumer<Throwable>(this)))
                }
            }
        }
    }

    override fun onAvatarChanged() {
        uploadAvatar(selectAvatarHelper.avatar)
    }

    override fun setupContent() {
        ToolbarBuilder.create(activity).apply {
            showTitle = true
            title = getString(R.string.profile_settings_toolbar_title)
        }.build()
    }

    /**
     * Updates
     */

    fun setOccupantTypeEnabled(enabled: Boolean) {
        binding.run {
            occupantTypeOptionTextView.isEnabled = enabled
            layoutOccupantType.isEnabled = enabled
            occupantTypeValueTextView.isEnabled = enabled
            occupantTypeValueImageView.isEnabled = enabled
        }
    }

    /**
     * Turns the avatar into a stream through profileViewModel, writes the emitted url into the
     * profile, and only then updates local state. Progress is shown on subscribe and hidden on
     * both success and error.
     */
    fun uploadAvatar(avatar: Avatar) {
        disposables.add(profileViewModel.getDeviceProfileStream(requestManager, avatar)
                .flatMapCompletable {
                    viewModel.updateProfile(
                            profileId,
                            SetImageUrlFunction(it.url)
                    )
                }
                .doOnSubscribe { setProgressVisible(true) }
                .subscribe(Action {
                    analytics.logEvent("EditProfileSuccess")
                    avatarUpdated = true
                    // Qualified because the parameter named avatar shadows the field.
                    this@ProfileSettingsFragment.avatar = avatar
                    AvatarHelper.loadAvatar(requestManager, binding.avatarImageView, avatar)
                    setProgressVisible(false)
                }, Consumer { throwable: Throwable ->
                    setProgressVisible(false)
                    timber.log.Timber.e(throwable)
                }))
    }

    /**
     * A null name leaves the current text unchanged.
     */
    fun updateName(name: String?) {
        if (name != null) {
            binding.nameTextView.text = name
        }
    }

    fun updateAvatar(
            thumbUrl: String?,
            name: String?) {
        activity?.let {
            // The stored avatar is rebuilt from the name alone, even when a thumbnail url is
            // given.
            avatar = AvatarHelper.createAvatar(it, name)
            val primaryColor: Int
            val secondaryColor: Int
            val borderColor: Int
            // The two palettes swap primary and secondary: the own profile uses A then H with
            // border C_50, and any other profile uses H then A with border A_50.
            if (ownProfile) {
                primaryColor = R.color.A
                secondaryColor = R.color.H
                borderColor = R.color.C_50
            } else {
                primaryColor = R.color.H
                secondaryColor = R.color.A
                borderColor = R.color.A_50
            }
            binding.avatarImageView.setBorderColor(borderColor)
            // The two dimensions are the circle radius and the text size for the image drawn from
            // the name.
            AvatarHelper.loadImage(it, requestManager, null, binding.avatarImageView,
                    thumbUrl, name, primaryColor, secondaryColor,
                    resources.getDimension(R.dimen.avatar_circle_small_radius),
                    resources.getDimension(R.dimen.text_subcaption))
        }
    }

    fun setPushNotificationsText(name: String) {
        binding.receiveOwnPushNotificationsSwitch.text = getString(R.string.profile_settings_receive_own_push_notifications, name)
    }

    fun startChangePhoneNumber() {
        val intent = Intent(activity, ChangeProfilePhoneNumberActivity::class.java)
        intent.putExtra("EXTRA_PROFILE_ID", profileId)
        // An empty field or a number that fails to parse both give null, so the change screen may
        // get no number.
        val phonenumber = try {
            if (!phoneNumberViewHelper.isPhoneEmpty) phoneNumberViewHelper.parseNumber() else null
        } catch (e: NumberParseException) {
            null
        }
        intent.putExtra("EXTRA_PHONE_NUMBER", phonenumber)
        // Code 15 has no case in onActivityResult's when; the profile is reloaded by onResume when
        // this fragment returns.
        startActivityForResult(intent, 15)
    }
}
