/*
 * Extends ActivityComponent with one injection method per activity type, each taking a non-null
 * instance of that activity and returning nothing. Every method has its own name instead of
 * overloading a single inject. The caller therefore chooses the target explicitly, and Kotlin
 * never resolves between overloads by the argument's static type. Adding an activity means adding
 * a uniquely named method with its parameter type, which every implementation must then provide.
 */
package app.di

import app.di.component.ActivityComponent
import com.valsaro.familycontrols.TmobileSplashActivity
import com.valsaro.familycontrols.activity.TmobileAboutActivity
import com.valsaro.familycontrols.activity.TmobileCreateOrJoinAccountActivity
import com.valsaro.familycontrols.activity.TmobileSecurityPinActivity
import com.valsaro.familycontrols.activity.account.TmobileAccountSettingsActivity
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import com.valsaro.familycontrols.activity.coppa.CoppaIntroductionActivity
import com.valsaro.familycontrols.activity.coppa.DeleteProfileCoppaConsentActivity
import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity
import com.valsaro.familycontrols.activity.error.TmobileErrorActivity
import com.valsaro.familycontrols.activity.homebase.OverrideHomeBaseConnectSuccessActivity
import com.valsaro.familycontrols.activity.homebase.OverrideHomeBasePairWifiSuccessActivity
import com.valsaro.familycontrols.activity.homebase.TmobileHomeBaseConsentActivity
import com.valsaro.familycontrols.activity.homebase.TmobileHomeBaseIntroductionActivity
import com.valsaro.familycontrols.activity.parentalconsent.BaseParentalConsentActivity
import com.valsaro.familycontrols.activity.parentalconsent.OverrideParentalConsentActivity
import com.valsaro.familycontrols.activity.privacy.BasePrivacyStatementActivity
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity
import com.valsaro.familycontrols.activity.profile.TmobileOwnProfileActivity
import com.valsaro.familycontrols.activity.profile.TmobilePrivilegeChooserActivity
import com.valsaro.familycontrols.debug.TmobileDebugActivity

interface ActivityInjector : ActivityComponent {
    /**
     * Entry point for the debug activity whose spinner, title text and disposables are used by the
     * environment classes.
     */
    fun injectDebug(activity: TmobileDebugActivity)

    fun injectHomeBaseIntroduction(activity: TmobileHomeBaseIntroductionActivity)
    fun injectHomeBaseConnectSuccess(activity: OverrideHomeBaseConnectSuccessActivity)
    fun injectHomeBasePairWifiSuccess(activity: OverrideHomeBasePairWifiSuccessActivity)
    fun injectHomeBaseConsent(activity: TmobileHomeBaseConsentActivity)

    fun injectSplash(activity: TmobileSplashActivity)

    fun injectCreateOrJoinAccount(activity: TmobileCreateOrJoinAccountActivity)

    fun injectAccountSettings(activity: TmobileAccountSettingsActivity)
    fun injectAbout(activity: TmobileAboutActivity)
    fun injectError(activity: TmobileErrorActivity)

    fun injectCoppaIntroduction(activity: CoppaIntroductionActivity)
    fun injectDeleteProfileCoppaConsent(activity: DeleteProfileCoppaConsentActivity)
    fun injectProfileCoppaConsent(activity: ProfileCoppaConsentActivity)

    fun injectPrimaryAccountHolder(activity: TmobilePrimaryAccountHolderActivity)
    fun injectOverrideParentalConsent(activity: OverrideParentalConsentActivity)
    /**
     * Takes the base type BaseParentalConsentActivity, so an instance of that type or any subclass
     * compiles as the argument here.
     */
    fun injectParentalConsent(activity: BaseParentalConsentActivity)
    fun injectPrivacyStatement(activity: TmobilePrivacyStatementActivity)
    /**
     * Like injectParentalConsent, this takes a base type and accepts any
     * BasePrivacyStatementActivity. injectPrivacyStatement and injectPrivacyStatementInvite each
     * accept only their own activity type.
     */
    fun injectBasePrivacyStatement(activity: BasePrivacyStatementActivity)
    fun injectPrivacyStatementInvite(activity: TmobilePrivacyStatementInviteActivity)
    fun injectOwnProfile(activity: TmobileOwnProfileActivity)
    fun injectPrivilegeChooser(activity: TmobilePrivilegeChooserActivity)
    fun injectSecurityPin(activity: TmobileSecurityPinActivity)
}
