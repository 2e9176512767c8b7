/*
 * A single named string value, stored as one element of Token.
 */
package app.telephony.identity

data class TokenElement(val name: String, val value: String)
