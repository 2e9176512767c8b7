package app.auth.sim

import android.util.Base64

/**
 * Byte helpers of the SIM (EAP-AKA, RFC 4187) sign-in exchange.
 */

/** The bytes of first followed by the bytes of second. */
fun concatBytes(first: ByteArray, second: ByteArray): ByteArray = first + second

/** The value of a hexadecimal number such as "DB". */
fun parseHexInt(hex: String): Int = Integer.parseInt(hex, 16)

/**
 * An EAP-Response/AKA-Challenge, base64 encoded: the request's identifier, AT_RES with the SIM's
 * RES (its length in bits, padded to whole 4-byte words) and AT_MAC with the given 16 bytes.
 */
fun createEapAkaResponse(res: ByteArray, mac: ByteArray, identifier: Int): String {
    val resPadded = (res.size + 3) / 4 * 4
    val atResLength = 4 + resPadded
    val atMacLength = 4 + 16
    val length = 8 + atResLength + atMacLength
    val packet = ByteArray(length)
    packet[0] = 2 // Response
    packet[1] = identifier.toByte()
    packet[2] = (length shr 8).toByte()
    packet[3] = length.toByte()
    packet[4] = 23 // EAP-AKA
    packet[5] = 1 // AKA-Challenge
    var offset = 8
    packet[offset] = 3 // AT_RES
    packet[offset + 1] = (atResLength / 4).toByte()
    val resBits = res.size * 8
    packet[offset + 2] = (resBits shr 8).toByte()
    packet[offset + 3] = resBits.toByte()
    System.arraycopy(res, 0, packet, offset + 4, res.size)
    offset += atResLength
    packet[offset] = 11 // AT_MAC
    packet[offset + 1] = (atMacLength / 4).toByte()
    System.arraycopy(mac, 0, packet, offset + 4, minOf(mac.size, 16))
    return Base64.encodeToString(packet, Base64.NO_WRAP)
}
