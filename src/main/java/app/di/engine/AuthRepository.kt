/*
 * Declares login: exchanging a TokenCredential for an AuthenticationResult delivered as one RxJava
 * value.
 */
package app.di.engine

import com.dallenia.safepath.family.core.data.model.AuthenticationResult
import com.valsaro.familycontrols.data.model.TokenCredential
import io.reactivex.Single

interface AuthRepository {
    fun authenticate(credential: TokenCredential): Single<AuthenticationResult>
}
