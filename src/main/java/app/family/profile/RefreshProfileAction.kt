package app.family.profile

import com.dallenia.safepath.family.core.activity.profile.ProfileDetailsActivity
import io.reactivex.functions.Action

/**
 * Action that logs the refresh and reloads the slider cards of the ProfileDetailsActivity.
 * @param activity The host ProfileDetailsActivity.
 */
class RefreshProfileAction(private val activity: ProfileDetailsActivity) : Action {

    /**
     * Takes no value, so it fits an Rx completion callback; the cards reload on every call.
     */
    override fun run() {
        timber.log.Timber.i("profile & devices refreshed")
        activity.sliderCardsViewContainer.refresh()
    }
}
