/*
 * Parses profile JSON with Gson to choose which extended line to sign in with, and packs that
 * line's billing account code, subscriber type, a position marker, the raw JSON and the msisdn
 * into SignInParams. Separately, updatePhoneNumber fills an account's missing phone number from an
 * msisdn and sends a JSON patch through the account repository. The two public methods share no
 * state beyond the injected Gson and services.
 */
package app.permission.startup

import app.accountholder.callbacks.SignInParams
import app.family.devices.AccountRepository
import app.family.devices.AppSettings
import app.ui.util.DeviceUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.dallenia.safepath.family.core.data.model.Account
import com.valsaro.familycontrols.data.model.Contracts
import com.valsaro.familycontrols.data.model.ExtendedLines
import com.valsaro.familycontrols.data.model.ProfileDetails
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable
import java.util.Locale

/**
 * Reads the subscriber lines of the extended line details and keeps the
 * account phone number in sync with the subscriber's msisdn.
 */
class SubscriberLineUpdater(
        private val clientConfigurationService: AppSettings,
        private val accountService: AccountRepository,
        private val gson: Gson) {

    companion object {

        /**
         * Pairs items by emission order. In the pair, the first account is modified and the second
         * is the other side of the JSON patch.
         */
        private val AccountPairCombiner = BiFunction<Account, Account, Pair<Account, Account>> { a1, a2 -> Pair(a1, a2) }
    }

    /**
     * Determines the subscriber type and the billing account code of a subscriber line.
     *
     * @param subscriberDetails   the JSON string that contains all subscriber details.
     * @param subscriberLineIndex the line index to start the search from.
     * @return the [app.accountholder.callbacks.SignInParams].
     */
    fun findLineInfo(subscriberDetails: String, subscriberLineIndex: Int): SignInParams {
        val details = gson.fromJson(subscriberDetails, ProfileDetails::class.java)

        val lines = details.extendedLines

        var result = SignInParams()

        // With null extendedLines the default SignInParams() is returned unchanged; the same holds
        // when subscriberLineIndex is at or past the end.
        lines?.apply {
            // Only a POSTPAID or blank-type line with an AO role stops the scan. Every other line
            // overwrites result, so the last line examined wins. Example: [no AO, AO PREPAID, AO
            // POSTPAID] starting at 0 yields the third line.
            for (i in subscriberLineIndex until size) {
                // A null customers list or null roles counts as having no AO role.
                val hasRole = lines[i].customers?.firstOrNull { it.customerToBARoles?.contains("AO") == true } != null

                if (!hasRole) {
                    val contracts = Contracts()
                    contracts.subscriberType = "NO_USER_ROLES"
                    result = createLineInfo(lines, i, subscriberDetails, contracts)
                } else {
                    // Prefer a contract without subscriber type or a POSTPAID one, else take the first.
                    var contracts = lines[i].contracts

                    // When there are no contracts, a fresh Contracts() goes through the same type
                    // check below.
                    val subscriberLine = if (contracts != null && contracts.isNotEmpty())
                        contracts.firstOrNull { it.subscriberType.isNullOrEmpty() || it.subscriberType == "POSTPAID" }
                            ?: contracts.first()
                    else
                        Contracts()

                    if (subscriberLine!!.subscriberType.isNullOrEmpty() || subscriberLine.subscriberType == "POSTPAID") {
                        // apply mutates the parsed contract, turning a blank type into POSTPAID
                        // before it is copied into the result.
                        result = createLineInfo(lines, i, subscriberDetails, subscriberLine.apply { subscriberType = "POSTPAID" })
                        break
                    } else {
                        // A non-POSTPAID contract is kept only until a later line replaces it.
                        result = createLineInfo(lines, i, subscriberDetails, subscriberLine)
                    }
                }
            }
        }

        return result
    }

    /**
     * Internal helper method to create [app.accountholder.callbacks.SignInParams].
     *
     */
    private fun createLineInfo(lines: List<ExtendedLines>,
                               lineIndex: Int,
                               signinJsonString: String,
                               subscriberLine: Contracts): SignInParams {
        // The third argument is -1 when the chosen line is the last one; otherwise it is the
        // line's own index. Example: with three lines, index 2 gives -1 and index 1 gives 1.
        return SignInParams(
                lines[lineIndex].billingAccountCode,
                subscriberLine.subscriberType,
                if (lineIndex == lines.size - 1) -1 else lineIndex,
                signinJsonString,
                subscriberLine.msisdn
        )
    }

    fun updatePhoneNumber(msisdn: String?): Completable {
        // zip subscribes to accountService.get() twice and pairs the nth emission of each;
        // flatMapCompletable runs one update per pair.
        return Flowable.zip(accountService.get(), accountService.get(), AccountPairCombiner)
                .flatMapCompletable {
                    // An update happens only when the account has no phone number and msisdn is
                    // non-empty. Otherwise the pair completes at once with no request.
                    if (it.first.phoneNumber == null && !msisdn.isNullOrEmpty()) {
                        timber.log.Timber.i("Account needs to be updated")

                        val accountId = it.first.id
                        val account = it.first

                        try {
                            val phoneNumberUtil = PhoneNumberUtil.getInstance()
                            // The region is the configured country name, or "US" when that name is
                            // null or empty.
                            val phoneNumber = phoneNumberUtil.parse(msisdn, if (clientConfigurationService.getCountryName().isNullOrEmpty()) "US" else clientConfigurationService.getCountryName())

                            account.phoneNumber = phoneNumber
                            account.language = Locale.getDefault().language
                        } catch (e: NumberParseException) {
                            // If parsing fails, neither the phone number nor the language is set,
                            // but the patch below is still sent.
                            timber.log.Timber.w(e)
                        }

                        // The Maybe from authenticate has its value dropped, so only its
                        // completion or error reaches the caller.
                        MaybeIgnoreElementCompletable(accountService.authenticate(accountId, DeviceUtils.createJsonPatch(account, it.second)))
                    } else {
                        timber.log.Timber.i("No need to update phoneNumber:" + it.first.phoneNumber + " msisdn:" + msisdn)

                        CompletableEmpty.INSTANCE
                    }
                }
    }
}
