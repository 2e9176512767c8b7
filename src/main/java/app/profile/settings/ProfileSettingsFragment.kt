/*
 * Screen for editing one profile's name, phone number, avatar and location sharing, and for
 * removing it. onCreate reads the profile id from the arguments, and every request here uses that
 * id. Rx work from this class and from the small listener and consumer classes in this package
 * goes into the shared disposables. Those classes call back into public members here such as
 * setProgressVisible, analytics, setName and updateAvatar. Name edits come back from a dialog
 * through onActivityResult. New avatars arrive either as a picked result there or through the
 * helper listener, and both paths end in saveAvatar.
 */
package app.profile.settings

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
import app.di.ProfileFragmentInjector
import app.family.devicetracking.AvatarHelper
import app.family.devicetracking.AvatarPhotoHelper
import app.family.devicetracking.PhoneNumberInputHelper
import app.family.devicetracking.ToolbarBuilder
import app.family.devices.AppSettings
import app.family.profile.ProfileInteractor
import app.family.profile.ProfileViewModel
import app.family.profile.SetImageUrlFunction
import app.family.profile.SetNameFunction
import app.permission.prompts.ChangeProfileNameDialog
import app.ui.binding.FragmentProfileSettingsBinding
import app.ui.util.UnsetValues
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber
import com.dallenia.safepath.family.core.activity.phonenumber.ChangeProfilePhoneNumberActivity
import com.dallenia.safepath.family.core.data.model.Avatar
import com.dallenia.safepath.family.core.data.model.DeviceType
import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.R
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ProfileSettingsFragment : BaseFragment(), AvatarPhotoHelper.AvatarChangeListener {
  /**
   * Performs the profile reads, updates and deletes on this screen; ProfileViewModel itself comes
   * lazily from viewModelProvider.
   */
  @Inject lateinit var viewModel: ProfileInteractor
  @Inject lateinit var clientConfigurationService: AppSettings
  @Inject lateinit var selectAvatarHelper: AvatarPhotoHelper
  @Inject lateinit var navigator: PermissionChecker
  /**
   * Passed to every avatar load and to the avatar upload stream.
   */
  @Inject lateinit var requestManager: b.g.a.j
  @Inject lateinit var imageLoaderProvider: dagger.Lazy<b.u.a.f>
  @Inject lateinit var analytics: AnalyticsTracker
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
  internal lateinit var binding: FragmentProfileSettingsBinding
  /**
   * Shared with the listener and consumer classes, which add their subscriptions to it; cleared in
   * onDestroy.
   */
  val disposables = CompositeDisposable()
  /**
   * Lazy so the factory, injected in onAttach, exists before the first get; first used by
   * saveAvatar.
   */
  val viewModelProvider: Lazy<ProfileViewModel> = lazy {
    ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)
  }
  lateinit var phoneNumberViewHelper: PhoneNumberInputHelper

  var profileId: Long = UnsetValues.UNKNOWN_PROFILE_ID
  private var avatar: Avatar? = null
  /**
   * Set once a photo avatar is saved; EditNameSuccessAction then leaves the avatar alone instead
   * of redrawing it from the new name.
   */
  var avatarChanged = false
  /**
   * Chooses between the two colour sets in updateAvatar.
   */
  var highContrast = false
  var profile: Profile? = null

  /**
   * Fields are injected before super.onAttach, so they are already set during the base class's
   * attach step and in every later callback.
   */
  override fun onAttach(context: Context) {
    (getDaggerComponent() as ProfileFragmentInjector).injectProfileFragment(this)
    super.onAttach(context)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no arguments bundle this falls back to UNKNOWN_PROFILE_ID, but a bundle without the key
    // yields 0L, since that is the default of Bundle.getLong.
    profileId = arguments?.getLong(EXTRA_PROFILE_ID) ?: UnsetValues.UNKNOWN_PROFILE_ID
    // Registered here and removed in onDestroy, so the helper stops calling onAvatarChanged on a
    // destroyed fragment.
    selectAvatarHelper.listeners.add(this)
    // Read once here; removeProfile returns early while this is null.
    profile = viewModel.profileService.getProfile(profileId)
    phoneNumberViewHelper =
        PhoneNumberInputHelper(activity, false, clientConfigurationService,
            R.drawable.ic_edit_field)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding = FragmentProfileSettingsBinding.inflate(inflater, container, false)
    phoneNumberViewHelper.bindViews(binding.phoneNumberLayout, binding.phoneNumberSection)
    // The field stays disabled: the number is edited only in ChangeProfilePhoneNumberActivity,
    // opened from both the field and its layout.
    phoneNumberViewHelper.setEnabledState(false)
    phoneNumberViewHelper.phoneField.setOnClickListener { openChangePhoneNumber() }
    binding.nameTextView.setOnClickListener { openEditName() }
    binding.phoneNumberLayout.setOnClickListener { openChangePhoneNumber() }
    binding.avatarImageView.setOnClickListener { updateProfilePhoto() }
    binding.removeProfileText.setOnClickListener { removeProfile() }

    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    selectAvatarHelper.listeners.remove(this)
    // Ends any request still running, including those started by the helper classes.
    disposables.clear()
  }

  override fun onResume() {
    super.onResume()
    val profileId = profileId // capture
    val profileSingle = viewModel.getProfileSingle(profileId)
    val profileMatchedSingle = viewModel.getProfileMatch(profileId)
    val adminProfileSingle = viewModel.getAdminProfiles()
    val driveScoreSupportedSingle =
        viewModel.pricePlanService.isDriveScoreSupported(DeviceType.SmartPhone)
    // zip emits only after all four requests succeed, so binding happens once with the full state.
    // If any request fails, only the error consumer runs. This runs on every resume, adding a new
    // subscription each time.
    disposables.add(
        Single.zip(profileSingle, profileMatchedSingle, adminProfileSingle, driveScoreSupportedSingle,
            ProfileStateCombiner).subscribe(
            ProfileBindConsumer(this),
            ProfileLoadErrorConsumer))
    binding.shareMyLocationSwitch.isChecked = profile?.data?.isShareLocationEnabled!!
    analytics.trackScreen(activity, "EditProfilePgView", null)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Null leaves the text already shown.
   */
  fun setName(value: String?) {
    if (value != null) {
      binding.nameTextView.text = value
    }
  }

  fun setOccupantTypeEnabled(enabled: Boolean) {
    binding.occupantTypeOptionTextView.isEnabled = enabled
    binding.layoutOccupantType.isEnabled = enabled
    binding.occupantTypeValueTextView.isEnabled = enabled
    binding.occupantTypeValueImageView.isEnabled = enabled
  }

  /**
   * Called by the avatar helper after it holds a new avatar; that avatar is uploaded and saved.
   */
  override fun onAvatarChanged() {
    saveAvatar(selectAvatarHelper.avatar)
  }

  override fun setupContent() {
    ToolbarBuilder.forActivity(activity).apply {
      homeAsUpEnabled = true
      title = getString(R.string.profile_settings_toolbar_title)
    }.build()
  }

  /**
   * PermissionResultConsumer takes the photo or explains the denial; errors from the request
   * itself are only logged.
   */
  private fun updateProfilePhoto() {
    disposables.add(
        navigator.requestCameraPermission(this)
            .subscribe(PermissionResultConsumer(this), ThrowableLogConsumer))
  }

  private fun openEditName() {
    // Returns silently when the fragment is not attached to an activity.
    val manager = activity?.supportFragmentManager ?: return
    ChangeProfileNameDialog().apply {
      // The dialog starts with the name currently shown. The target fragment and
      // REQUEST_CODE_EDIT_NAME let its result come back to onActivityResult.
      arguments = Bundle().apply { putSerializable(EXTRA_PROFILE_NAME, binding.nameTextView.text.toString()) }
      setTargetFragment(this@ProfileSettingsFragment, REQUEST_CODE_EDIT_NAME)
    }.show(manager, "EditNameDialogFragment")
  }

  private fun openChangePhoneNumber() {
    val intent = Intent(activity, ChangeProfilePhoneNumberActivity::class.java)
    intent.putExtra(EXTRA_PROFILE_ID, profileId)
    // Stays null for an empty field or an unparsable number, so the activity gets a null extra in
    // both cases.
    var phoneNumber: Phonenumber.PhoneNumber? = null
    try {
      if (!phoneNumberViewHelper.isPhoneEmpty) {
        phoneNumber = phoneNumberViewHelper.parseNumber()
      }
    } catch (ignored: NumberParseException) {
      // an unparsable number is passed on as null
    }

    intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
    startActivityForResult(intent, REQUEST_CODE_EDIT_PHONE_NUMBER)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // The avatar helper sees every result first, whatever the codes; the checks below only gate
    // this fragment's own cases.
    selectAvatarHelper.handleActivityResult(requestCode, resultCode, data)
    if (data != null && resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        REQUEST_CODE_SELECT_AVATAR -> {
          // A missing extra leaves avatar null, and nothing is saved.
          avatar = data.getParcelableExtra(EXTRA_AVATAR)
          avatar?.let {
            saveAvatar(it)
          }
        }
        REQUEST_CODE_EDIT_NAME -> {
          val profileNewName = data.getStringExtra(EXTRA_PROFILE_NAME)
          // A result without a name is ignored. Otherwise progress shows on subscribe, and
          // EditNameSuccessAction or UpdateErrorConsumer finishes the request.
          if (profileNewName != null) {
            disposables.add(
                viewModel.updateProfile(profileId, SetNameFunction(profileNewName))
                    .doOnSubscribe(LoadingStartConsumer(this))
                    .subscribe(EditNameSuccessAction(this, profileNewName),
                               UpdateErrorConsumer(this)))
          }
        }
      }
    }
  }

  /**
   * Builds the avatar from text plus an optional URL and stores it as the current avatar.
   * updateAvatar(name, null) gives the name-only avatar used after a rename. Returns early when
   * detached.
   */
  fun updateAvatar(avatarTextResult: String, avatarUrl: String?) {
    val activity = activity ?: return
    val curAvatar = AvatarHelper.createAvatar(activity, avatarUrl)
    avatar = curAvatar
    val strokeColor: Int
    val textColor: Int
    val backgroundColor: Int
    // The two sets swap text and background: normally H text on A, in high contrast A text on H,
    // with a stroke of C_50 instead of A_50.
    if (highContrast) {
      strokeColor = R.color.C_50
      textColor = R.color.A
      backgroundColor = R.color.H
    } else {
      strokeColor = R.color.A_50
      backgroundColor = R.color.A
      textColor = R.color.H
    }
    binding.avatarImageView.setBorderColor(strokeColor)
    AvatarHelper.loadImage(activity, requestManager,
        null, binding.avatarImageView,
        avatarTextResult, avatarUrl,
        textColor,
        backgroundColor,
        resources.getDimension(R.dimen.avatar_circle_small_radius),
        resources.getDimension(R.dimen.text_subcaption))
  }

  /**
   * First runs the upload stream, then writes the returned URL to the profile. Only after both
   * succeed do the stored avatar, avatarChanged and the image view change. Any failure just hides
   * progress and logs.
   */
  private fun saveAvatar(avatar: Avatar) {
    disposables.add(
        viewModelProvider.value.getDeviceProfileStream(requestManager, avatar)
            .flatMapCompletable { fileUrl -> viewModel.updateProfile(profileId, SetImageUrlFunction(fileUrl.url)) }
            .doOnSubscribe { setProgressVisible(true) }
            .subscribe({
                         analytics.logEvent("EditProfileSuccess")
                         avatarChanged = true
                         this.avatar = avatar
                         AvatarHelper.loadAvatar(requestManager, binding.avatarImageView, avatar)
                         setProgressVisible(false)
                       }, {
                         setProgressVisible(false)
                         timber.log.Timber.e(it)
                       }))
  }

  private fun removeProfile() {
    // Does nothing when no profile was loaded in onCreate.
    val profile = profile ?: return
    disposables.add(
        viewModel.deleteProfile(profile).andThen(viewModel.getProfileMatch(profileId))
            .doOnSubscribe(LoadingShowConsumer(this))
            .subscribe(RemoveProfileConsumer(this, profile), ProfileErrorConsumer(this)))
  }

  /**
   * Puts the profile name into the formatted label of the own-push switch.
   */
  fun setReceiveOwnPushText(name: String) {
    binding.receiveOwnPushNotificationsSwitch.text =
        getString(R.string.profile_settings_receive_own_push_notifications, name)
  }

  companion object {
    const val EXTRA_PROFILE_ID = "EXTRA_PROFILE_ID"
    const val EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER"
    const val EXTRA_PROFILE_NAME = "EXTRA_PROFILE_NAME"
    const val EXTRA_AVATAR = "EXTRA_AVATAR"
    /**
     * Request codes that tell the avatar pick, the name dialog and the phone-number activity apart
     * when results arrive.
     */
    const val REQUEST_CODE_SELECT_AVATAR = 4
    const val REQUEST_CODE_EDIT_NAME = 14
    const val REQUEST_CODE_EDIT_PHONE_NUMBER = 15
  }
}
