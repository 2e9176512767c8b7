/*
 * Converts an Account to the national number of its phone number, as text, for RxJava.
 */
package app.di.store

import com.dallenia.safepath.family.core.data.model.Account
import io.reactivex.functions.Function

class AccountPhoneNumberMapper : Function<Account, String> {
  override fun apply(t: Account): String = t.phoneNumber.nationalNumber.toString()
}
