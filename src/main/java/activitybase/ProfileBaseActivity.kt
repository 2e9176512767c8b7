/*
 * Base activity that loads the profile whose id arrives in the EXTRA_PROFILE_ID intent extra,
 * leaving profileId at UNSET_VALUE and profile null when the extra is absent. onEvent runs on the
 * main thread and reacts to a PROFILE_DELETED client error by handing transform a
 * DialogBuilderFunction. That function builds a non-cancelable dialog whose OK opens the main
 * activity and finishes this one.
 */
package activitybase

import android.os.Bundle
import app.family.devices.ProfileRepository
import app.model.result.ClientErrorException
import app.resources.StringResources
import app.ui.util.UnsetValues
import com.dallenia.safepath.family.core.data.model.Profile
import org.greenrobot.eventbus.ThreadMode

abstract class ProfileBaseActivity : SecureActivity() {

    lateinit var profileService: ProfileRepository

    lateinit var eventBus: b3.d.a.c

    var profile: Profile? = null
    var profileId: Long = UnsetValues.UNSET_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        profileId = intent.getLongExtra("EXTRA_PROFILE_ID", UnsetValues.UNSET_VALUE)
        if (UnsetValues.UNSET_VALUE != profileId) {
            profile = profileService.getProfile(profileId)
        }
    }

    @b3.d.a.l(threadMode = ThreadMode.MAIN)
    fun onEvent(apiErrorEvent: ClientErrorException) {
        if (apiErrorEvent.tag == "PROFILE_DELETED" && UnsetValues.UNSET_VALUE != profileId && null != profile) {

            // Re-fetching confirms the profile is really gone before interrupting the user.
            if (null == profileService.getProfile(profileId)) {
                transform(DialogBuilderFunction(this, getString(StringResources.item_no_longer_exist_popup_description, profile!!.name)))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        eventBus!!.k(this)
    }

    override fun onStop() {
        super.onStop()
        if (eventBus!!.f(this)) {
            eventBus!!.m(this)
        }
    }
}
