package app.selrovo.auth

import auth.feature.RasAuthcodeResponse
import app.auth.fido.AuthFacade
import app.auth.fido.RegistrationEmitter
import app.auth.ras.response.SessionPrefs
import app.error.ErrorCode
import app.error.mapper.ExceptionMapper
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import unnamed.ServerErrorConsumer

/**
 * Turns a dat token into the biometric auth-code request. Any exception thrown while the request
 * is being built ends in an error stream, so the subscriber receives that exception as an error.
 */
internal class SelroVoAuthFlow(private val viewModel: SelroVoViewModel) :
    Function<String, Observable<RasAuthcodeResponse>> {

    override fun apply(dat: String): Observable<RasAuthcodeResponse> {
        // Stored user id goes into the event record
        viewModel.eventRecord.loginId =
            SessionPrefs(viewModel.activity.applicationContext).getString(
                "com.valsaro.userId"
            )
        val deviceId = viewModel.deviceId
        try {
            // Check that the biometric auth classes are present
            val bioLoaded = try {
                // Probed by name first. A missing class at the direct call below would raise
                // NoClassDefFoundError, which catch (e: Exception) does not handle.
                Class.forName("app.auth.fido.AuthFacade")
                true
            } catch (e: ClassNotFoundException) {
                Timber.e(e)
                false
            }
            if (bioLoaded) {
                val authFacade = AuthFacade.getInstance(viewModel.activity)
                val client = authFacade
                    .client
                val regEmitter = RegistrationEmitter(client)
                // Registration runs on its own subscription, separate from the returned stream.
                // Its values are ignored and its errors are reported with code 0.
                io.reactivex.internal.operators.observable.ObservableCreate(regEmitter)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .subscribe(NoOpStringConsumer, ServerErrorConsumer<Throwable>(0, viewModel))
                // Errors from authenticate are reported with code 1 and still reach the
                // subscriber.
                return authFacade.authenticate(
                    viewModel.tokenService,
                    deviceId,
                    dat,
                    true
                )
                    .doOnNext(SelroVoResponseLogger)
                    .doOnError(ServerErrorConsumer<Throwable>(1, viewModel))
            } else {
                // Caught just below, so the caller gets this error through the returned stream.
                throw ExceptionMapper.getInstance()
                    .customError(ErrorCode.BIO_NOT_ENABLED, "BAS not loaded.")
            }
        } catch (e: Exception) {
            Timber.d("Error message: " + e.message)
            return Observable.error(e)
        }
    }
}
