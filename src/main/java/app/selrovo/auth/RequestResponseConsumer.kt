/*
 * Applies a push request response to its TransactionViewModel in this order: it clears loading,
 * publishes the response as statusResult, then passes it to updateTimestamp.
 */
package app.selrovo.auth

import app.model.PushRequestResponse
import io.reactivex.functions.Consumer
import timber.log.Timber

internal class RequestResponseConsumer(private val owner: TransactionViewModel) :
    Consumer<PushRequestResponse> {

    override fun accept(response: PushRequestResponse) {
        Timber.d("Request Response : " + response.statusDescription)
        owner.loading.setValue(false)
        owner.statusResult.setValue(response)
        owner.updateTimestamp(response)
    }
}
