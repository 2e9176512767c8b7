package com.valsaro.pr.androidcommon.jwt.decoder

import android.util.Base64
import app.event.payload.TraceSnapshot
import com.google.gson.GsonBuilder
import java.util.Date

/**
 * A decoded JWT: header.payload.signature, the payload read through JwtDeserializer. The
 * signature is not verified; this only reads the claims.
 */
class JwtToken(token: String) {

    val payload: TraceSnapshot

    init {
        val parts = token.split(".")
        if (parts.size != 3) {
            throw DecodeException("The token was expected to have 3 parts, but got ${parts.size}.")
        }
        val json = try {
            String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.", e)
        }
        payload = try {
            GsonBuilder()
                .registerTypeAdapter(TraceSnapshot::class.java, JwtDeserializer())
                .create()
                .fromJson(json, TraceSnapshot::class.java)
        } catch (e: DecodeException) {
            throw e
        } catch (e: Exception) {
            throw DecodeException("The token's payload had an invalid JSON format.", e)
        }
    }

    /**
     * True when the exp claim lies more than leeway seconds in the past; a token without exp never
     * expires.
     */
    fun isExpired(leeway: Long): Boolean {
        require(leeway >= 0) { "The leeway must be a positive value." }
        val expiresAt = payload.timestamp ?: return false
        val now = (System.currentTimeMillis() / 1000) * 1000
        return Date(now - leeway * 1000).after(expiresAt)
    }
}
