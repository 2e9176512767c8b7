/*
 * Handles a successful access-token response by marking the token as received in both session
 * events and the auth session, then asking the agent for profile details. The request result is a
 * string and is passed to SubscriptionTypeConsumer. Any failure goes to SubscriptionErrorConsumer,
 * and the progress indicator is shown as soon as the request is subscribed.
 */
package app.accountholder.callbacks

import app.asdk.core.AsdkApi
import app.network.api.error.ErrorType
import auth.feature.AccessTokenResponse
import auth.session.AuthSession
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.valsaro.familycontrols.activity.auth.TmobilePrimaryAccountHolderActivity
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import session.events.SessionEvents

class AccessTokenConsumer(private val activity: TmobilePrimaryAccountHolderActivity,
                          private val asdkAgent: AsdkApi) : Consumer<Any>{
    override fun accept(response: Any) {
        // The cast throws ClassCastException if the emitted item is not an AccessTokenResponse.
        val accessTokenResponse = response as AccessTokenResponse
        SessionEvents.onAccessTokenReceived()
        AuthSession.onAccessTokenReceived()
        timber.log.Timber.i("Request profile user details")
        with(activity) {
            val accessToken = accessTokenResponse.accessToken
            // A missing "id_token.basic" entry casts to null, which sends the flow to the error
            // branch below.
            val idToken = accessToken.getFirstIdToken()["id_token.basic"] as String?
            // an empty id token or current DAT fails the request with a client error
            val profileDetails: Observable<String> =
                if (!idToken.isNullOrEmpty() && !asdkAgent.currentDat.isNullOrEmpty()) {
                    asdkAgent.getProfileDetails(activity, idToken, asdkAgent.currentDat)
                } else {
                    Observable.error(RepositoryException(ErrorType.CLIENT_ERROR))
                }
            // Adding to the activity's disposables ties the request's lifetime to that container.
            disposables.add(profileDetails
                    // add progress indicator
                    .doOnSubscribe(ShowProgressConsumer(this))
                    .subscribe(SubscriptionTypeConsumer(this,
                            asdkAgent, accessToken),
                        SubscriptionErrorConsumer(this, asdkAgent))
            )
        }
    }
}
