/*
 * Shows the consent activity's progress indicator whenever an item arrives, and ignores the item
 * itself.
 */
package app.coppa.consent

import com.valsaro.familycontrols.activity.coppa.ProfileCoppaConsentActivity

class CoppaProgressConsumer<T>(val activity: ProfileCoppaConsentActivity) : io.reactivex.functions.Consumer<T> {

    override fun accept(it: T) {
        activity.setProgressVisible(true, null)
    }
}
