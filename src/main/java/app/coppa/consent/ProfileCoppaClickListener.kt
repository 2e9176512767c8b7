/*
 * Handles the consent screen's confirm click by logging an analytics event and then comparing the
 * adapter's selected profiles with all of the activity's profiles. When every profile is selected,
 * it grants parental consent for their ids directly, showing the progress dialog and going to the
 * main screen on success. Otherwise it hands off to the delete-profile consent screen, passing the
 * ids to remove and the ids to record as long-array extras.
 */
package app.coppa.consent

import android.content.Intent
import android.view.View
import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity
import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity

class ProfileCoppaClickListener(private val activity: ProfileCoppaConsentActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val profilesToRecord = activity.profiles
        activity.analytics.logEvent("COPPAProfilesBtn")
        val profileCoppaAdapter = activity.profileCoppaAdapter

        // Selection state lives in the adapter, not the activity, so it must be read here at click
        // time.
        val profilesSelected = profileCoppaAdapter.selectedProfiles

        // containsAll uses Profile equality; an empty activity.profiles list always takes this
        // branch, even when nothing is selected.
        if (profilesSelected.containsAll(profilesToRecord)) {
           val profileIds = activity.profileViewModel.collectProfileIds(profilesSelected)
            activity.disposables.add(
                activity.profileViewModel.typeLegalDocumentService.grantParentalConsent(profileIds)
                    .subscribeOn(activity.schedulerProvider.defaultDispatcher())
                    .observeOn(activity.schedulerProvider.ioDispatcher())
                    .doOnSubscribe(ProfileCoppaProgressConsumer(activity))
                    .doFinally(ProfileCoppaHideRunnable(activity))
                    .subscribe(
                        ProfileGoToMainRunnable(ProfileCoppaGoToMainFunction(activity)),
                        ErrorLambdaConsumer(ProfileCoppaErrorFunction(activity))))
        } else {
            // Profiles left unselected are removed, the selected ones get consent recorded
            val profilesToRemove = activity.profileViewModel.collectProfileIds(activity.profiles.minus(profilesSelected))
            // This local shadows the profilesToRecord above, which held every profile, and keeps
            // only the selected ones.
            val profilesToRecord = activity.profileViewModel.collectProfileIds(profilesSelected)
            val intent = Intent(activity, DeleteProfileCoppaConsentActivity::class.java)
            // Both extras are LongArray; profiles with a null id are missing from either array
            // because collectProfileIds drops them.
            intent.putExtra("EXTRA_PROFILES_REMOVE", profilesToRemove.toLongArray())
            intent.putExtra("EXTRA_PROFILES_RECORD", profilesToRecord.toLongArray())
            activity.startActivity(intent)
        }
    }
}
