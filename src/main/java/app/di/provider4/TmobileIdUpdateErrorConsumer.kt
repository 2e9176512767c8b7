package app.di.provider4

import app.network.api.error.ErrorTypeMapper
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementActivity
import io.reactivex.functions.Consumer

internal class TmobileIdUpdateErrorConsumer<T>(private val activity: TmobilePrivacyStatementActivity) : Consumer<T> {

    override fun accept(it: T) {
        it as Throwable
        timber.log.Timber.e("Failed to update Acme ID: $it")
        // Routing uses the error type; the string form goes to Timber.e.
        activity.findByRequest(ErrorTypeMapper.errorTypeOf(it))
    }
}
