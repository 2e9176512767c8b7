package app.di.provider4

import app.network.api.error.ErrorTypeMapper
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity
import io.reactivex.functions.Consumer

internal class InviteErrorConsumer<T>(
        private val activity: TmobilePrivacyStatementInviteActivity
) : Consumer<T> {

    override fun accept(it: T) {
        it as Throwable
        // Routing by error type happens before the throwable is passed to Timber.e.
        activity.findByRequest(ErrorTypeMapper.errorTypeOf(it))
        timber.log.Timber.e(it)
    }
}
