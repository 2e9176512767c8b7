/*
 * Keeps one shared TimeZone, looked up once on first use of the object.
 */
package app.sdk.common.time

import java.util.TimeZone

object DefaultTimeZone {
    val gmt: TimeZone = TimeZone.getTimeZone("GTM")
}
