/*
 * Mutable sign-in inputs; lineIndex -1 means no line is selected.
 */
package app.accountholder.callbacks

data class SignInParams(
    var accountId: String? = "",
    var msisdn: String? = "",
    var lineIndex: Int = -1,
    var subscriberDetails: String = "",
    var token: String? = "")
