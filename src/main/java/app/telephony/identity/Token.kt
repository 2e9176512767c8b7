/*
 * Groups a mutable list of name-value TokenElement pairs into one token.
 */
package app.telephony.identity

data class Token(val token: ArrayList<TokenElement>)
