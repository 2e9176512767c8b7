/*
 * Authenticates against LoginApi and checks the returned tokens before handing them on. A 2xx body
 * must hold a non-empty access token, refresh token and token type, and the access token's uaid
 * claim must give an account id, which is written back into the result. A 400 error body is
 * decoded into an ErrorCode and raised as TmobileRequestErrorException; other failures become
 * RepositoryException. RepositoryErrorMapper runs last, so every error leaving authenticate is one
 * of those two types.
 */
package app.di.engine

import api.LoginApi
import app.network.api.error.ErrorType
import app.network.api.error.ErrorTypeMapper
import app.network.api2.ApiClient
import app.sdk.common.errors.codes.ErrorCode
import com.auth0.android.jwt.JWT
import com.google.gson.Gson
import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.dallenia.safepath.family.core.exception.RepositoryException
import com.valsaro.familycontrols.data.model.TokenCredential
import com.valsaro.familycontrols.exception.TmobileRequestErrorException
import com.valsaro.familycontrols.gson.TmobileRequestErrorDeserializer
import io.reactivex.Single
import io.reactivex.SingleSource
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

class AuthRepositoryImpl(
    private val authServiceApi: LoginApi
) : AuthRepository {

    override fun authenticate(credential: TokenCredential): Single<AuthenticationResult> {
        return authServiceApi.authenticate(credential)
            .flatMap {
                if (it.isSuccessful) {
                    val result = it.body()
                    if (result != null) {
                        val accessToken: String? = result.accessToken
                        val refreshToken: String? = result.refreshToken
                        val tokenType: String? = result.tokenType
                        // get accountId from accessToken
                        val accountId: String? =
                            if (accessToken != null)
                                // A missing uaid claim gives null, which the check below rejects;
                                // a token the JWT library cannot decode throws here, and that
                                // becomes a stream error mapped to RepositoryException.
                                JWT(accessToken)
                                    .getClaim("uaid")
                                    .asString()
                            else null
                        return@flatMap if (accessToken.isNullOrEmpty()
                            || refreshToken.isNullOrEmpty()
                            || tokenType.isNullOrEmpty()
                            || accountId.isNullOrEmpty()
                        ) {
                            // if any of the required fields are missing, return an error
                            Single.error<AuthenticationResult>(RepositoryException(ErrorType.UNKNOWN_ERROR))
                        } else {
                            // The id is stored on the response object itself, so the emitted
                            // result is the body with accountId filled in.
                            result.accountId = accountId
                            Single.just(result)
                        }
                    } else {
                        return@flatMap Single.error<AuthenticationResult>(RepositoryException(ErrorType.UNKNOWN_ERROR))
                    }
                } else {
                    // parse error
                    var exception: Exception? = null
                    // Only a 400 that has an error body is parsed for a server code; any other
                    // status, e.g. 401 or 500, goes straight to the fallback below.
                    if (it.code() == 400 && it.errorBody() != null) {
                        // This Retrofit instance is built only to obtain a body converter whose
                        // Gson uses TmobileRequestErrorDeserializer for ErrorCode; no request is
                        // sent through it.
                        val retrofit: Retrofit = Retrofit.Builder()
                            .baseUrl(ApiClient.baseUrl)
                            .client(OkHttpClient().newBuilder().build())
                            .apply {
                                val gson = Gson().newBuilder()
                                    .registerTypeAdapter(
                                        ErrorCode::class.java,
                                        TmobileRequestErrorDeserializer()
                                    )
                                    .create()

                                addConverterFactory(GsonConverterFactory.create(gson))
                            }.build()
                        val converter = retrofit
                            .responseBodyConverter<ErrorCode>(
                                ErrorCode::class.java, arrayOfNulls<Annotation>(0)
                            )

                        try {
                            // An IOException while parsing is logged and leaves exception null, so
                            // the fallback below applies.
                            val e = converter.convert(it.errorBody()!!)
                            exception = TmobileRequestErrorException(e!!)
                        } catch (e: IOException) {
                            timber.log.Timber.e("Failed to parse error response:%s", e.message)
                        }
                    }
                    // Fallback for other statuses, a missing error body or a failed parse: the
                    // type is derived from the response.
                    if (exception == null) {
                        exception = RepositoryException(ErrorTypeMapper.errorTypeOf(it))
                    }
                    Single.error<AuthenticationResult>(exception)
                }
            }
            .onErrorResumeNext(RepositoryErrorMapper)
    }

    /**
     * A TmobileRequestErrorException passes through so its server code survives; anything else,
     * including a RepositoryException built above, is wrapped in a new RepositoryException whose
     * type ErrorTypeMapper derives from it.
     */
    object RepositoryErrorMapper : io.reactivex.functions.Function<Throwable, SingleSource<AuthenticationResult>> {
        override fun apply(t: Throwable): SingleSource<AuthenticationResult> {
            return Single.error(
                if (t is TmobileRequestErrorException) t
                else RepositoryException(ErrorTypeMapper.errorTypeOf(t))
            )
        }
    }
}
